package app.im.chat;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public interface ChatEventListener {
    void onNewMessages(List<TIMMessage> messages);

    /** A mute asked through ChatManager.mute took effect; type and userName are the ones given there. */
    void onUserMuted(int type, String userName);
}
