package com.pelroza.user.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.net.client.ApiManager;
import com.common.BeanObserver;
import com.common.PreferenceStore;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.mine.ModifyOperateResultBean;
import com.pelroza.user.ui.modify.ModifyStepListener;
import com.pelroza.user.util.InputValidator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 验证当前手机号
 */
public class VerifyPhoneViewModel extends VerifyCodeViewModel {

  public VerifyPhoneViewModel(Context context, boolean autoStart) {
    super(context, null, autoStart);

    userInfoManager = new UserInfoManager(context.getApplicationContext());
    phone3.set(requestVerifyCode(userInfoManager.getPhone()));
    phone.set(userInfoManager.getPhone());
  }

  // hint
  public final ObservableField<String> phone3 = new ObservableField();

  // view
  public final ObservableField<String> inputPhone = new ObservableField();

  // state
  public final ObservableBoolean loading6 = new ObservableBoolean();
  public final ObservableBoolean submitEnabled = new ObservableBoolean();

  // ui
  public final TextWatcher watcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      updateButtonState();
    }

    @Override public void afterTextChanged(Editable editable) {

    }
  };
  private UserInfoStore userInfoManager;
  private ModifyStepListener listener4;

  @Override String getCodeType() {
    return "2";
  }

  public void setListener(ModifyStepListener listener) {
    this.listener4 = listener;
  }

  private Disposable disposable;

  @Override protected void onCleared() {
    if (this.disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
    super.onCleared();
  }

  public String requestVerifyCode(String phone) {
    return "请先验证当前手机：" + maskPhone(phone);
  }

  public String maskPhone(String phone) {
    if (phone.length() == 11) {
      return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
    }
    return "";
  }

  public void dismiss() {
    if (listener4 != null) {
      listener4.onSendCode();
    }
  }

  public void updateButtonState() {
    String phone = this.inputPhone.get();
    submitEnabled.set(!TextUtils.isEmpty(phone) && !loading6.get());
  }

  public void verifyPhone() {
    String phone = this.inputPhone.get();
    String phoneError = InputValidator.validateCode(phone, context);
    if (phoneError != null) {
      showMessage(phoneError);
      return;
    }
    ApiManager.getApi()
        .verifyCurrentPhone(userInfoManager.getToken(), phone)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BeanObserver<ModifyOperateResultBean>() {
          @Override public void onSuccess(ModifyOperateResultBean modifyOperateResultBean) {
            showMessage(modifyOperateResultBean.message);
            notifyVerified();
            PreferenceStore.getInstance(VerifyPhoneViewModel.this.context)
                .putString("phone", VerifyPhoneViewModel.this.phone.get());
          }

          @Override public void onSubscribe(Disposable disposable) {
            VerifyPhoneViewModel.this.disposable = disposable;
            loading6.set(true);
            updateButtonState();
          }

          @Override public void onTerminate() {
            super.onTerminate();
            loading6.set(false);
            updateButtonState();
          }
        });
  }

  private void notifyVerified() {
    if (listener4 != null) {
      listener4.onStepBack();
    }
  }
}
