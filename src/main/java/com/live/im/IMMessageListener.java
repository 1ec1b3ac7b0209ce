package com.live.im;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public interface IMMessageListener {
    void onReceiveMessages(List<TIMMessage> messages);
}
