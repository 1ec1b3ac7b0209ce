package com.pelroza.user.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;

import app.net.client.ApiManager;
import com.common.BeanObserver;
import com.common.app.AppPackageUtils;
import com.common.utils.ToastUtils;
import com.core.bean.login.LoginYZMResultBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * SMS 注册 ViewModel
 */
public class SmsRegisterViewModel extends VerifyCodeViewModel {

  public SmsRegisterViewModel(Context context, boolean autoStart) {
    super(context, null, autoStart);
  }

  @Override protected void onCleared() {
    if (this.disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
    super.onCleared();
  }

  private static final String USER_AGREEMENT_URL = "http://sc.company.example/agreement/user1.html";

  private static final String PRIVACY_POLICY_URL = "http://sc.company.example/agreement/user2.html";

  // view
  public final ObservableField<String> message2 = new ObservableField();
  private Disposable disposable;

  public void requestVerifyCode(String code) {
    ToastUtils.show("短信验证码输入完成，开始注册");
    if (TextUtils.isEmpty(code)) {
      showMessage("请输入短信验证码");
      return;
    }
    if (TextUtils.isEmpty(phone.get())) {
      showMessage("未获取到手机号，请稍后重试");
      return;
    }

    ApiManager.getApi()
        .registerBySms(phone.get(), "0", code, AppPackageUtils.getBrand(),
            AppPackageUtils.getImei(context))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BeanObserver<LoginYZMResultBean>() {

          @Override public void onSubscribe(Disposable disposable) {
            SmsRegisterViewModel.this.disposable = disposable;
            loading.set(true);
          }

          @Override public void onNext(LoginYZMResultBean loginYZMResultBean) {
            super.onNext(loginYZMResultBean);
            showMessage(loginYZMResultBean.message);
          }

          @Override public void onSuccess(LoginYZMResultBean loginYZMResultBean) {
            handleResult(loginYZMResultBean);
          }

          @Override public void onResultError(LoginYZMResultBean bean) {
          }

          @Override public void onTerminate() {
            loading.set(false);
          }
        });
  }

  @Override public void startCountdown() {
    super.startCountdown();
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

  private void handleResult(LoginYZMResultBean bean) {
    if (viewCallback != null) {
      viewCallback.onBindSuccess(phone.get(), bean);
    }
    if (bean.data.isRegister()) {
      notifyRegisterSuccess(phone.get(), bean);
    }
  }

  private void notifyRegisterSuccess(String phone, LoginYZMResultBean bean) {
    if (viewCallback != null) {
      viewCallback.onCodeSentWithResult(phone, bean);
    }
  }

  @Override String getCodeType() {
    return "0";
  }

  @Override public String getDefaultCodeText() {
    return "重新发送";
  }

  @Override public String formatSeconds(long millisUntilFinished) {
    // 剩余毫秒数减去 250 毫秒余量后换算为秒
    long millis = (millisUntilFinished - 250) / 1000;
    return "重新发送(" + millis + "s)";
  }
}
