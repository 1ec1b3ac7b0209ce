/*
 * Declares a single update callback for the chat room screen.
 */
package com.pelroza.avchat.ui.chatroom;

public interface ChatRoomView {

    void update();
}
