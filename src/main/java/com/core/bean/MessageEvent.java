package com.core.bean;

import java.io.Serializable;

/**
 * 广播里传递的刷新事件
 */
public class MessageEvent implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
