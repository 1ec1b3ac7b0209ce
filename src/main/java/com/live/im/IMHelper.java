package com.live.im;

import com.tencent.imsdk.BaseConstants;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * IM of the live room screen: login, the room's group and its messages. One message listener at a time
 * (the last one added) hears the messages of the group joined last; once it has them, no later SDK listener does.
 */
public final class IMHelper {
    private static IMMessageListener messageListener;
    private static String joinedGroupId;

    static {
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                List<TIMMessage> roomMessages = new ArrayList<>();
                for (TIMMessage msg : msgs) {
                    TIMConversation conversation = msg.getConversation();
                    if (conversation != null && conversation.getType() == TIMConversationType.Group
                            && conversation.getPeer().equals(joinedGroupId)) {
                        roomMessages.add(msg);
                    }
                }
                if (messageListener == null || roomMessages.isEmpty()) {
                    return false;
                }
                messageListener.onReceiveMessages(roomMessages);
                return true;
            }
        });
    }

    private IMHelper() {
    }

    public static void login(String userId, String userSig, final IMLoginCallback callback) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onLoginError(desc);
            }

            @Override
            public void onSuccess() {
                callback.onLoginSuccess();
            }
        });
    }

    public static void joinGroup(final String groupId, final IMGroupCallback callback) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onJoinGroupFailed(desc);
            }

            @Override
            public void onSuccess() {
                joinedGroupId = groupId;
                callback.onJoinGroupSuccess(groupId);
            }
        });
    }

    public static void quitGroup(final String groupId) {
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                if (groupId.equals(joinedGroupId)) {
                    joinedGroupId = null;
                }
            }
        });
    }

    public static void addMessageListener(IMMessageListener listener) {
        messageListener = listener;
    }

    /** Drops the listener while it is still the one added last. */
    public static void removeMessageListener(IMMessageListener listener) {
        if (messageListener == listener) {
            messageListener = null;
        }
    }

    /** Other send errors than a mute are not reported: the callback has no place for them. */
    public static void sendMessage(String groupId, final TIMMessage message, final IMSendCallback callback,
                                   final boolean free) {
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (code == BaseConstants.ERR_SVR_GROUP_SHUTUP_DENY) {
                            callback.handleMessageBanned(message, desc);
                        }
                    }

                    @Override
                    public void onSuccess(TIMMessage sent) {
                        callback.handleMessage(sent, free);
                    }
                });
    }
}
