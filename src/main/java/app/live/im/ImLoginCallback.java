package app.live.im;

public interface ImLoginCallback {
    void onLoginSuccess();

    void onLoginFailed(int code, String message);
}
