package com.live.im;

import com.tencent.imsdk.TIMMessage;

public interface IMSendCallback {
    /** The message went out; free is the flag given to IMHelper.sendMessage. */
    void handleMessage(TIMMessage message, boolean free);

    /** The sender is muted in the group, so the message was refused. */
    void handleMessageBanned(TIMMessage message, String error);
}
