/*
 * Pairs an int message type, set at construction and changeable later, with optional text that
 * stays null until setMsg is called.
 */
package com.core.bean;

public class EventBusMessageBean {
    int messageType;   // 消息类型
    String msg;

    public EventBusMessageBean(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
