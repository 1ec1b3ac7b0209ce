// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk) TIMGroupManager: the groups of the in-process IM
// service. A live room's group comes into being when it is first joined, the way the backend creates one per
// room: its id is the anchor's user id, and the anchor is its owner. The owner and admins may mute members and
// set roles; only the owner may act on an admin, and nobody on the owner.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, Map<String, TIMGroupMemberInfo>> groups = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            cb.onError(BaseConstants.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            cb.onError(BaseConstants.ERR_INVALID_PARAMETERS, "group id is required");
            return;
        }
        Map<String, TIMGroupMemberInfo> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashMap<>();
            members.put(groupId, new TIMGroupMemberInfo(groupId, TIMGroupMemberRoleType.ROLE_TYPE_OWNER));
            groups.put(groupId, members);
        }
        if (!members.containsKey(user)) {
            members.put(user, new TIMGroupMemberInfo(user, TIMGroupMemberRoleType.ROLE_TYPE_NORMAL));
        }
        cb.onSuccess();
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        TIMGroupMemberInfo member = member(groupId, user);
        if (user.isEmpty()) {
            cb.onError(BaseConstants.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (member == null) {
            cb.onError(BaseConstants.ERR_SVR_GROUP_PERMISSION_DENY, "not a member of the group");
        } else if (member.role == TIMGroupMemberRoleType.ROLE_TYPE_OWNER) {
            cb.onError(BaseConstants.ERR_SVR_GROUP_SUPER_NOT_ALLOW_QUIT, "the owner can't quit the group");
        } else {
            groups.get(groupId).remove(user);
            cb.onSuccess();
        }
    }

    public void getGroupMembersInfo(String groupId, List<String> identifiers,
                                    TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        Map<String, TIMGroupMemberInfo> members = groups.get(groupId);
        if (members == null) {
            cb.onError(BaseConstants.ERR_SVR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        List<TIMGroupMemberInfo> found = new ArrayList<>();
        for (String identifier : identifiers) {
            if (members.containsKey(identifier)) {
                found.add(members.get(identifier));
            }
        }
        cb.onSuccess(found);
    }

    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            cb.onError(BaseConstants.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (!groups.containsKey(param.groupId)) {
            cb.onError(BaseConstants.ERR_SVR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        TIMGroupMemberInfo operator = member(param.groupId, user);
        TIMGroupMemberInfo target = member(param.groupId, param.identifier);
        if (operator == null || target == null || operator.role < TIMGroupMemberRoleType.ROLE_TYPE_ADMIN
                || target.role >= operator.role
                || (param.roleType != null && param.roleType == TIMGroupMemberRoleType.ROLE_TYPE_OWNER)) {
            cb.onError(BaseConstants.ERR_SVR_GROUP_PERMISSION_DENY, "permission denied");
            return;
        }
        if (param.roleType != null) {
            target.role = param.roleType;
        }
        if (param.silenceSeconds != null) {
            target.silenceUntilMillis = param.silenceSeconds > 0
                    ? System.currentTimeMillis() + param.silenceSeconds * 1000L : 0;
        }
        cb.onSuccess();
    }

    TIMGroupMemberInfo member(String groupId, String user) {
        Map<String, TIMGroupMemberInfo> members = groups.get(groupId);
        return members == null ? null : members.get(user);
    }

    public static class ModifyMemberInfoParam {
        final String groupId;
        final String identifier;
        Integer roleType;
        Long silenceSeconds;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public ModifyMemberInfoParam setRoleType(int roleType) {
            this.roleType = roleType;
            return this;
        }

        public ModifyMemberInfoParam setSilence(long silence) {
            this.silenceSeconds = silence;
            return this;
        }
    }
}
