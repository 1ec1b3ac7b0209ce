/*
 * Callbacks that let a screen show, confirm and cancel its code dialog.
 */
package com.pelroza.user.ui;

/**
 * 验证码界面调用的回调方法
 */
public interface CodeDialogListener {

    /**
     * 显示验证码弹窗
     */
    void showCodeDialog();

    void onCodeConfirmed();

    void onCancel();

    void onVerifyResult();
}
