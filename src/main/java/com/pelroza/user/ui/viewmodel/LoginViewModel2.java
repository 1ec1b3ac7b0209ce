package com.pelroza.user.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import app.net.client.ApiManager;
import com.common.BeanObserver;
import com.common.app.AppPackageUtils;
import com.core.bean.login.LoginOperateResultBean;
import com.core.bean.login.LoginYZMResultBean;
import com.pelroza.user.util.InputValidator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * 密码登录
 */
public class LoginViewModel2 extends SmsCodeViewModel {
  public LoginViewModel2(Context context, boolean autoStart) {
    super(context, autoStart);
  }

  private static final String USER_AGREEMENT_URL2 = "http://sc.company.example/agreement/user1.html";

  private static final String PRIVACY_POLICY_URL2 = "http://sc.company.example/agreement/user2.html";

  public final ObservableField<String> message3 = new ObservableField();
  public final ObservableField<LoginYZMResultBean> loginResult = new ObservableField();

  public final ObservableBoolean loading5 = new ObservableBoolean();
  public final ObservableBoolean submitEnabled = new ObservableBoolean();

  private Disposable disposable;

  @Override protected void onCleared() {
    if (this.disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
    super.onCleared();
  }

  @Override public void showPrivacyPolicy() {
    if (viewCallback != null) {
      viewCallback.onPasswordSet("隐私政策", PRIVACY_POLICY_URL2);
    }
  }

  @Override public void showUserAgreement() {
    if (viewCallback != null) {
      viewCallback.onPasswordSet("服务协议", USER_AGREEMENT_URL2);
    }
  }

  @Override public void updateButtonState() {
    String phone = this.phone.get();
    String code = this.message3.get();
    submitEnabled.set(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
  }

  public void login() {
    String phone = this.phone.get();
    final String code = this.message3.get();
    String errorPhone = InputValidator.validatePassword(code, context);
    if (errorPhone != null) {
      this.message.set(errorPhone);
      this.message.notifyChange();
      return;
    }

    ApiManager.getApi()
        .login(phone, code)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BeanObserver<LoginOperateResultBean>() {
          @Override public void onSuccess(LoginOperateResultBean loginOperateResultBean) {
            showMessage(loginOperateResultBean.message);
            notifyLoginSuccess();
          }

          @Override public void onSubscribe(Disposable disposable) {
            subscribeLoginStatus();
            LoginViewModel2.this.disposable = disposable;
            loading5.set(true);
          }

          @Override public void onTerminate() {
            loading5.set(false);
          }
        });
  }

  public void subscribeLoginStatus() {
    ApiManager.getApi() //
        .reportLogin(phone.get(), message3.get(), AppPackageUtils.getImei(context),
            AppPackageUtils.getBrand())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Consumer<ResponseBody>() {
          @Override public void accept(ResponseBody responseBodyResponse) throws Exception {
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
          }
        });
  }

  public void notifyLoginSuccess() {
    if (viewCallback != null) {
      viewCallback.onYzmVerified(phone.get(), loginResult.get());
    }
  }
}
