package app.im.chat;

import com.tencent.imsdk.TIMMessage;

public interface MessageSendListener {
    /** ignoreCheckResult is the flag given to ChatManager.sendMessage. */
    void onMessageSent(TIMMessage message, boolean ignoreCheckResult);

    void onSendError(TIMMessage message, String errorMessage);
}
