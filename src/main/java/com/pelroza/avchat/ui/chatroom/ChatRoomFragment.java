/*
 * Supplies a ChatRoomPresenter, built with this fragment's context, to the MVP base fragment.
 */
package com.pelroza.avchat.ui.chatroom;

import com.common.AbsMvpFragment;

public class ChatRoomFragment extends AbsMvpFragment<ChatRoomPresenter>{

    @Override
    protected ChatRoomPresenter createPresenter() {
        return new ChatRoomPresenter(getContext());
    }
}
