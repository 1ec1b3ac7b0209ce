package com.core.bean.avchat;

/**
 * 外链二次加载结果，status为_0000时data为实际地址
 */
public class LoadTwiceBean {

    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
