/*
 * A Serializable pair of an int type and a Tencent IM TIMMessage, with plain getters and setters
 * and no further logic.
 */
package com.pelroza.avchat.message;

import com.tencent.imsdk.TIMMessage;

import java.io.Serializable;

public class TimMessageHolder implements Serializable {
    int type;
    TIMMessage message;

    public int getType() {
        return type;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }
}
