package com.live.im;

public interface IMGroupCallback {
    void onJoinGroupSuccess(String groupId);

    void onJoinGroupFailed(String message);
}
