// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk) TIMConversationType. Only group chats are served.
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
