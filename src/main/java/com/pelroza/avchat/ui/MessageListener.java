/*
 * Receives the position, count and message for each message that MessageListAdapter adds.
 */
package com.pelroza.avchat.ui;

import com.tencent.imsdk.TIMMessage;

public interface MessageListener {
    void onMessageInserted(int i, int count, TIMMessage msg);

    void onMessageAppended(int i, int count, TIMMessage msg);
}
