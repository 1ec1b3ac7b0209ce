package com.pelroza.user.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.utils.ToastUtils;
import com.pelroza.user.util.InputValidator;

/**
 * 手机号短信验证码
 */
public class SmsCodeViewModel extends VerifyCodeViewModel {
  public SmsCodeViewModel(Context context, boolean autoStart) {
    super(context, null, autoStart);
  }

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override protected void onRestoreState(Bundle savedState) {
    super.onRestoreState(savedState);
  }

  public final ObservableBoolean agreed = new ObservableBoolean();

  private static final String USER_AGREEMENT_URL = "http://sc.company.example/agreement/user1.html";

  private static final String PRIVACY_POLICY_URL = "http://sc.company.example/agreement/user2.html";

  public void tryCachedLogin() {
    String errorPhone = InputValidator.validatePhone(phone.get(), context);
    if (errorPhone != null) {
      message.set(errorPhone);
      // 内容相同时也要通知界面
      message.notifyChange();
      return;
    }

    validatePhone();
  }

  public void requestCode() {
    if (viewCallback != null) {
      viewCallback.onCodeSent(phone.get());
      if (autoStart) ToastUtils.show(
          "请去浏览器手动调用 http://api.company.example/base/getCodeYzm_test?mobileNo=xxxxxxxxxxx 获取短信验证码");
    }
  }

  public void cancel() {
    if (viewCallback != null) viewCallback.hideError();
  }

  public void showPrivacyPolicy() {
    if (viewCallback != null) {
      viewCallback.onPasswordSet("隐私政策", PRIVACY_POLICY_URL);
    }
  }

  public void showUserAgreement() {
    if (viewCallback != null) {
      viewCallback.onPasswordSet("服务协议", USER_AGREEMENT_URL);
    }
  }

  public void updateButtonState() {
    String phone = this.phone.get();
    agreed.set(!TextUtils.isEmpty(phone));
  }

  @Override String getCodeType() {
    return "0";
  }
}
