// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk) TIMGroupMemberInfo: a member of a group, with role and mute.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user;
    int role;
    long silenceUntilMillis;

    TIMGroupMemberInfo(String user, int role) {
        this.user = user;
        this.role = role;
    }

    public String getUser() {
        return user;
    }

    public int getRole() {
        return role;
    }

    boolean isSilenced() {
        return silenceUntilMillis > System.currentTimeMillis();
    }
}
