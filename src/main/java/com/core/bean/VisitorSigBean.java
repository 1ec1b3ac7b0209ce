package com.core.bean;

/**
 * 游客登录IM的签名
 */
public class VisitorSigBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String userid;//游客账号
        public String userSig;//游客签名
    }
}
