// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk) TIMMessageListener: receives new messages.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returning true stops the messages from reaching the listeners added after this one. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
