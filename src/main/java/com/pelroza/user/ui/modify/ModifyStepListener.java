/*
 * Declares the callbacks a modify flow reports its steps through: sending a code, verification
 * success, phone change and stepping back.
 */
package com.pelroza.user.ui.modify;

public interface ModifyStepListener {
    public void onSendCode();

    public void onVerifySuccess();

    public void onPhoneChanged();

    public void onStepBack();
}
