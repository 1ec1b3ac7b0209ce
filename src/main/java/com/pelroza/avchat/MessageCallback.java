/*
 * Single-method listener that is handed one TIMMessage through onMessage.
 */
package com.pelroza.avchat;

import com.tencent.imsdk.TIMMessage;

public interface MessageCallback {
    void onMessage(TIMMessage message);
}
