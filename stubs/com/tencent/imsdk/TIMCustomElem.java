// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk) TIMCustomElem: an element carrying the app's own bytes.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
