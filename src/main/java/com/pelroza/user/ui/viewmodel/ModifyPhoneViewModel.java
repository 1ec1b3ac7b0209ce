package com.pelroza.user.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.net.client.ApiManager;
import com.common.BeanObserver;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.mine.ModifyOperateResultBean;
import com.pelroza.user.ui.modify.ModifyStepListener;
import com.pelroza.user.util.InputValidator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改手机号
 */
public class ModifyPhoneViewModel extends VerifyCodeViewModel {

  public ModifyPhoneViewModel(Context context, boolean autoStart) {
    super(context, null, autoStart);

    userInfoManager = new UserInfoManager(context.getApplicationContext());
  }

  // view
  public final ObservableField<String> newPhone = new ObservableField();

  // state
  public final ObservableBoolean loading4 = new ObservableBoolean();
  public final ObservableBoolean codeValid = new ObservableBoolean();
  public final ObservableBoolean submitEnabled = new ObservableBoolean();
  private UserInfoStore userInfoManager;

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
  private ModifyStepListener listener3;
  private Disposable disposable;

  @Override String getCodeType() {
    return "3";
  }

  private void requestVerifyCode(String code) {
    userInfoManager.savePhone(code);
    if (listener3 != null) {
      listener3.onPhoneChanged();
    }
  }

  @Override protected void onCleared() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
    super.onCleared();
  }

  public void submit() {
    final String oldPhone = phone.get();
    final String newPhone = this.newPhone.get();
    String errorNewPhone = null;
    String errorOldPhone = InputValidator.validatePhone(oldPhone, context);
    if (errorOldPhone == null) {
      errorNewPhone = InputValidator.validateCode(newPhone, context);
      if (errorNewPhone == null) {
        ApiManager.getApi() //
            .changePhone(userInfoManager.getToken(), oldPhone, newPhone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BeanObserver<ModifyOperateResultBean>() {
              @Override public void onSuccess(ModifyOperateResultBean modifyOperateResultBean) {
                showMessage(modifyOperateResultBean.message);
                requestVerifyCode(oldPhone);
              }

              @Override public void onSubscribe(Disposable disposable) {
                ModifyPhoneViewModel.this.disposable = disposable;
                loading4.set(true);
                updateButtonState();
              }

              @Override public void onTerminate() {
                super.onTerminate();
                ModifyPhoneViewModel.this.disposable = null;
                loading4.set(false);
                updateButtonState();
              }
            });
        return;
      }
    }
    showMessage(errorOldPhone != null ? errorOldPhone : errorNewPhone);
  }

  public void updateButtonState() {
    String oldPhone = phone.get();
    String newPhone = this.newPhone.get();

    codeValid.set(!TextUtils.isEmpty(oldPhone) && !loading4.get());
    submitEnabled.set(
        !TextUtils.isEmpty(oldPhone) && !TextUtils.isEmpty(newPhone) && !loading4.get());
  }

  public void setListener(ModifyStepListener listener) {
    this.listener3 = listener;
  }
}
