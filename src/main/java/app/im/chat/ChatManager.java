package app.im.chat;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Group chat of a live room: sending, new group messages, muting and appointing managers. One chat screen is
 * registered at a time (the last one, until it unregisters); once it has new messages, no later SDK listener does.
 */
public final class ChatManager {
    private static ChatEventListener eventListener;
    private static ToastListener toastListener;

    static {
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                List<TIMMessage> groupMessages = new ArrayList<>();
                for (TIMMessage msg : msgs) {
                    if (msg.getConversation() != null && msg.getConversation().getType() == TIMConversationType.Group) {
                        groupMessages.add(msg);
                    }
                }
                if (eventListener == null || groupMessages.isEmpty()) {
                    return false;
                }
                eventListener.onNewMessages(groupMessages);
                return true;
            }
        });
    }

    private ChatManager() {
    }

    public static <T extends ChatEventListener & ToastListener> void register(T listener) {
        eventListener = listener;
        toastListener = listener;
    }

    /** Drops the chat screen while it is still the one registered last. */
    public static void unregister(ChatEventListener listener) {
        if (eventListener == listener) {
            eventListener = null;
            toastListener = null;
        }
    }

    public static void sendMessage(String groupId, final TIMMessage message, final MessageSendListener listener,
                                   final boolean ignoreCheckResult) {
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        listener.onSendError(message, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage sent) {
                        listener.onMessageSent(sent, ignoreCheckResult);
                    }
                });
    }

    /** Mutes userId in the group for the given seconds; a refusal is shown through the registered toast listener. */
    public static void mute(String groupId, String userId, long seconds, final int type, final String userName,
                            final ChatEventListener listener) {
        TIMGroupManager.getInstance().modifyMemberInfo(
                new TIMGroupManager.ModifyMemberInfoParam(groupId, userId).setSilence(seconds), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        if (toastListener != null) {
                            toastListener.showToast(desc);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        listener.onUserMuted(type, userName);
                    }
                });
    }

    /** Makes userId a manager (admin) of the group. */
    public static void appoint(String groupId, final String userId, final ManagerCallback callback) {
        TIMGroupManager.getInstance().modifyMemberInfo(new TIMGroupManager.ModifyMemberInfoParam(groupId, userId)
                .setRoleType(TIMGroupMemberRoleType.ROLE_TYPE_ADMIN), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onFailure();
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(userId);
            }
        });
    }
}
