// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk) TIMManager. The IM service can't be had, so the
// service lives in this process: login keeps the user, TIMGroupManager keeps the groups, and a message sent to
// a group is handed to the message listeners of the group's other members.
// A listener belongs to the user logged in when it was added; one added while nobody was logged in, or whose
// user logged out, belongs to the next user who logs in. Logging in as someone else without logging out (as a
// test does to act as another member) leaves the listeners where they are.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<Registration> listeners = new ArrayList<>();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            cb.onError(BaseConstants.ERR_INVALID_PARAMETERS, "identifier and userSig are required");
            return;
        }
        loginUser = identifier;
        for (Registration r : listeners) {
            if (r.owner == null) {
                r.owner = identifier;
            }
        }
        cb.onSuccess();
    }

    public void logout(TIMCallBack cb) {
        for (Registration r : listeners) {
            if (loginUser.equals(r.owner)) {
                r.owner = null;
            }
        }
        loginUser = "";
        cb.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(new Registration(listener, loginUser.isEmpty() ? null : loginUser));
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** Hands a sent group message to the listeners of every other member, in the order they were added. */
    void deliver(String groupId, TIMMessage sent) {
        TIMMessage received = sent.received();
        Set<String> stopped = new HashSet<>();
        for (Registration r : new ArrayList<>(listeners)) {
            String owner = r.owner;
            if (owner == null || owner.equals(sent.getSender()) || stopped.contains(owner)
                    || TIMGroupManager.getInstance().member(groupId, owner) == null) {
                continue;
            }
            if (r.listener.onNewMessages(new ArrayList<>(Collections.singletonList(received)))) {
                stopped.add(owner);
            }
        }
    }

    private static final class Registration {
        final TIMMessageListener listener;
        String owner;

        Registration(TIMMessageListener listener, String owner) {
            this.listener = listener;
            this.owner = owner;
        }
    }
}
