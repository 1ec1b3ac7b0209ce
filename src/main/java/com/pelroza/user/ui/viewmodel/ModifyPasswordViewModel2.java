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
import com.pelroza.user.ui.modify.ModifyResultCallback;
import com.pelroza.user.util.InputValidator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改密码
 */
public class ModifyPasswordViewModel2 extends VerifyCodeViewModel {

  public ModifyPasswordViewModel2(Context context, boolean autoStart) {
    super(context, null, autoStart);

    userInfoManager = new UserInfoManager(context.getApplicationContext());
  }

  // view
  public final ObservableField<String> password = new ObservableField();
  public final ObservableField<String> confirmPassword = new ObservableField();

  // state
  public final ObservableBoolean passwordValid = new ObservableBoolean();
  public final ObservableBoolean hintValid = new ObservableBoolean();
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
  private ModifyResultCallback listener2;
  private UserInfoStore userInfoManager;

  @Override String getCodeType() {
    return "1";
  }

  private Disposable disposable;

  @Override protected void onCleared() {
    if (this.disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }

    super.onCleared();
  }

  public void submit() {
    String phone = this.phone.get();
    final String password = this.password.get();
    final String confirmPassword = this.confirmPassword.get();
    String errorPassword = null;
    String errorPhone = InputValidator.validatePhone(phone, context);
    if (errorPhone == null) {
      errorPassword = InputValidator.validateCode(password, context);
      if (errorPassword == null) {
        errorPassword = InputValidator.validatePassword(confirmPassword, context);
        if (errorPassword == null) {
          ApiManager.getApi()
              .changePassword(userInfoManager.getToken(), phone, confirmPassword, password)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BeanObserver<ModifyOperateResultBean>() {
                @Override public void onSubscribe(Disposable disposable) {
                  ModifyPasswordViewModel2.this.disposable = disposable;
                }

                @Override public void onNext(ModifyOperateResultBean modifyOperateResultBean) {
                  super.onNext(modifyOperateResultBean);
                  showMessage(modifyOperateResultBean.message);
                }

                @Override
                public void onSuccess(ModifyOperateResultBean modifyOperateResultBean) {
                  saveResult(confirmPassword, modifyOperateResultBean);
                }

                @Override public void onResultError(ModifyOperateResultBean bean) {
                }
              });
          return;
        }
      }
    }
    showMessage(errorPhone != null ? errorPhone : errorPassword);
  }

  public void updateButtonState() {
    String phone = this.phone.get();
    String password = this.password.get();
    String confirmPassword = this.confirmPassword.get();

    hintValid.set(!TextUtils.isEmpty(phone));
    submitEnabled.set(!TextUtils.isEmpty(phone)
        && !TextUtils.isEmpty(password)
        && !TextUtils.isEmpty(confirmPassword));
  }

  public void setListener(ModifyResultCallback listener) {
    this.listener2 = listener;
  }

  private void saveResult(String password, ModifyOperateResultBean resultBean) {
    userInfoManager.savePassword(password);
    if (listener2 != null) {
      listener2.onModifyResult(resultBean);
    }
  }
}
