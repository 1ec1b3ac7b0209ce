/*
 * Keeps the chat's TIMMessage objects in an in-memory list and reports each addition to a
 * MessageListener. Of the StateCallback hooks, only onDestroy does anything: it drops the
 * listener, so later additions still grow the list but notify no one.
 */
package com.pelroza.avchat.ui;

import android.content.Context;
import android.os.Bundle;

import com.common.StateCallback;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter implements StateCallback {
    protected MessageListener listener;

    public final List<TIMMessage> messages;

    public MessageListAdapter(Context context, MessageListener listener) {
        this.listener = listener;
        messages = new ArrayList<TIMMessage>();
    }

    /**
     * Always appends at the end and returns its argument. A null message is therefore stored, null
     * is returned, and no notification is sent.
     */
    private TIMMessage addToList(TIMMessage message) {
        messages.add(messages.size(), message);
        return message;
    }

    public TIMMessage addMessageAt(TIMMessage info, int index) {
        TIMMessage edit = addToList(info);
        if (edit != null && listener != null) {
            // The first argument is the position the message was added at: the end of the list.
            listener.onMessageInserted(messages.size() - 1, 1, edit);
        }
        return edit;
    }


    @Override
    public void onLoad(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        listener = null;

    }

    public TIMMessage addMessage(TIMMessage message) {
        TIMMessage edit = addToList(message);
        if (edit != null && listener != null) {
            // Passes the size after the add, which is one past the new message's index. For
            // example, a list of 3 becomes 4 and reports 4, while addMessageAt reports 3 in the
            // same case.
            listener.onMessageAppended(messages.size(), 1, edit);
        }
        return edit;
    }

    public List<TIMMessage> getMessages() {
        return messages;
    }
}
