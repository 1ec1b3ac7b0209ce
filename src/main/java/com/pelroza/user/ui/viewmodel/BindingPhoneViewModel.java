/*
 * Shows the bound phone number in masked form and passes a confirmation on to a step listener. The
 * constructor reads the stored phone once and masks it. The listener must be set before confirm
 * does anything, and it is dropped when the model is cleared.
 */
package com.pelroza.user.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;

import com.common.BaseViewModel;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.pelroza.user.ui.modify.ModifyStepListener;

/**
 * 手机号绑定
 */
public class BindingPhoneViewModel extends BaseViewModel {

    /**
     * 脱敏后的手机号信息
     */
    public final ObservableField<String> maskedPhone = new ObservableField<>();

    private ModifyStepListener listener;

    private UserInfoStore userInfoManager;

    /**
     * The mask is computed only here, so a phone number changed in the store later is not
     * reflected.
     */
    public BindingPhoneViewModel(Context context) {
        this.userInfoManager = new UserInfoManager(context.getApplicationContext());
        maskedPhone.set(maskPhone(userInfoManager.getPhone()));
    }

    public void setListener(ModifyStepListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        this.listener = null;
    }

    /**
     * 确认手机号码
     */
    public void confirm() {
        if (listener != null) {
            listener.onVerifySuccess();
        }
    }


    /**
     * 形式如：133****1234，去掉中间部分
     *
     * @param phone 原始手机号信息
     * @return 脱敏后的手机号信息
     */
    public String maskPhone(String phone) {
        // Only an eleven-character number is masked, e.g. "13312341234" gives "133****1234"; any
        // other length yields an empty string.
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
        }
        return "";
    }
}
