package app.im.chat;

public interface ManagerCallback {
    /** data is the id of the member the change was made to. */
    void onSuccess(String data);

    void onFailure();
}
