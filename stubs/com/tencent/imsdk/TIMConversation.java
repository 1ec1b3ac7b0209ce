// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk) TIMConversation: sends to a group of the in-process
// service kept by TIMGroupManager, answered on the main thread after the call returns; a muted member or a
// non-member is refused.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Sent by the user logged in now; answers, as the SDK does after the network round trip, once this call has
     * returned, on the main thread.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final String user = TIMManager.getInstance().getLoginUser();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                send(user, msg, cb);
            }
        });
    }

    private void send(String user, TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        if (user.isEmpty()) {
            cb.onError(BaseConstants.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMGroupMemberInfo member = TIMGroupManager.getInstance().member(peer, user);
        if (member == null) {
            cb.onError(BaseConstants.ERR_SVR_GROUP_PERMISSION_DENY, "not a member of the group");
            return;
        }
        if (member.isSilenced()) {
            cb.onError(BaseConstants.ERR_SVR_GROUP_SHUTUP_DENY, "you have been forbidden to speak");
            return;
        }
        msg.markSent(user, this);
        cb.onSuccess(msg);
        TIMManager.getInstance().deliver(peer, msg);
    }
}
