package app.im.chat;

public interface ToastListener {
    void showToast(String text);
}
