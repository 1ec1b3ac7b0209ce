// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk) TIMConversation: sends to a group of the in-process
// service kept by TIMGroupManager; a muted member or a non-member is refused.
package com.tencent.imsdk;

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

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String user = TIMManager.getInstance().getLoginUser();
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
