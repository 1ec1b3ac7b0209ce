/*
 * Presenter for the chat room screen. It holds a view reference set through setView and a
 * Placeholder model; its constructor and all four StateCallback methods are empty.
 */
package com.pelroza.avchat.ui.chatroom;

import android.content.Context;
import android.os.Bundle;

import com.common.StateCallback;
import com.pelroza.avchat.ui.Placeholder;

public class ChatRoomPresenter implements StateCallback {


    private ChatRoomView view;
    private Placeholder model = new Placeholder();

    public ChatRoomPresenter(Context context) {
    }

    public void setView(ChatRoomView view) {
        this.view = view;
    }

    @Override
    public void onLoad(Bundle bundle) {

    }

    @Override
    public void onSaveState(Bundle bundle) {

    }

    @Override
    public void onRestoreState(Bundle bundle) {

    }

    @Override
    public void onDestroy() {

    }
}
