// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk) TIMMessage: a message made of elements.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements;
    private String sender;
    private boolean self = true;
    private TIMConversation conversation;

    public TIMMessage() {
        elements = new ArrayList<>();
        sender = TIMManager.getInstance().getLoginUser();
    }

    private TIMMessage(TIMMessage sent) {
        elements = sent.elements;
        sender = sent.sender;
        conversation = sent.conversation;
        self = false;
    }

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void markSent(String sender, TIMConversation conversation) {
        this.sender = sender;
        this.conversation = conversation;
    }

    /** The copy that other members receive. */
    TIMMessage received() {
        return new TIMMessage(this);
    }
}
