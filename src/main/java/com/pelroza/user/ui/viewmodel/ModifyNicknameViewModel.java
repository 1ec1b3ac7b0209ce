package com.pelroza.user.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.net.client.ApiManager;
import com.common.BeanObserver;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.mine.ModifyNicknamePreparedBean;
import com.core.bean.mine.ModifyOperateResultBean;
import com.pelroza.user.util.InputValidator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改昵称
 */
public class ModifyNicknameViewModel extends VerifyCodeViewModel {

  public ModifyNicknameViewModel(Context context, boolean autoStart) {
    super(context, null, autoStart);

    userInfoManager = new UserInfoManager(context.getApplicationContext());
    phone.set(userInfoManager.getPhone());
  }

  public final ObservableField<String> nickname = new ObservableField();
  public final ObservableField<String> costHint = new ObservableField();

  // view
  public final ObservableField<String> phone2 = new ObservableField();
  public final ObservableField<String> verifyCode = new ObservableField();

  // state
  public final ObservableBoolean loading3 = new ObservableBoolean();
  public final ObservableBoolean phoneValid = new ObservableBoolean();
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

  // result
  public final ObservableField<ModifyOperateResultBean> operateResult = new ObservableField();
  private UserInfoStore userInfoManager;
  private Disposable checkSubscription;

  public void submit() {
    String newNickname = phone2.get();
    String code = verifyCode.get();
    String errorPassword = null;
    String errorPhone = InputValidator.validateNickname(newNickname, context);
    if (errorPhone == null) {
      errorPassword = InputValidator.validateCode(code, context);
      if (errorPassword == null) {
        fetchVerifyCode(userInfoManager.getToken(), code, newNickname);
        return;
      }
    }
    showMessage(errorPhone != null ? errorPhone : errorPassword);
  }

  public void updateButtonState() {
    String newNickname = phone2.get();
    String code = verifyCode.get();

    phoneValid.set(!TextUtils.isEmpty(newNickname));
    submitEnabled.set(!TextUtils.isEmpty(newNickname) && !TextUtils.isEmpty(code));
  }

  public void modifyNickname() {
    ApiManager.getApi()
        .prepareNickname(userInfoManager.getToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BeanObserver<ModifyNicknamePreparedBean>() {
          @Override public void onSubscribe(Disposable disposable) {
            nicknameSubscription = disposable;
            loading3.set(true);
          }

          @Override public void onTerminate() {
            super.onTerminate();
            loading3.set(false);
          }

          @Override public void onSuccess(ModifyNicknamePreparedBean modifyNicknamePreparedBean) {
            String nickName = modifyNicknamePreparedBean.data.nickName;
            nickname.set("昵称：" + nickName);
            costHint.set("本次修改昵称需花费" + modifyNicknamePreparedBean.data.spendMoney + "金币");
            try {
              needsPayment = !TextUtils.isEmpty(modifyNicknamePreparedBean.data.spendMoney)
                  && Integer.parseInt(modifyNicknamePreparedBean.data.spendMoney) > 0;
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onResultError(ModifyNicknamePreparedBean modifyNicknamePreparedBean) {
            ModifyNicknameViewModel.this.showMessage2(modifyNicknamePreparedBean.message);
          }
        });
  }

  @Override String getCodeType() {
    return "4";
  }

  public boolean needsPayment;
  private Disposable nicknameSubscription;

  @Override protected void onCleared() {
    if (nicknameSubscription != null && !nicknameSubscription.isDisposed()) {
      nicknameSubscription.dispose();
      nicknameSubscription = null;
    }
    if (checkSubscription != null && !checkSubscription.isDisposed()) {
      checkSubscription.dispose();
      checkSubscription = null;
    }
    super.onCleared();
  }

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  private void fetchVerifyCode(String token, final String code, final String newNickname) {
    ApiManager.getApi()
        .submitNickname(token, code, newNickname)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BeanObserver<ModifyOperateResultBean>() {
          @Override public void onSubscribe(Disposable disposable) {
            checkSubscription = disposable;
          }

          @Override public void onTerminate() {
            super.onTerminate();
          }

          @Override public void onSuccess(ModifyOperateResultBean modifyOperateResultBean) {
            showMessage(modifyOperateResultBean.message);
            saveResult(newNickname, modifyOperateResultBean);
          }
        });
  }

  private void saveResult(String newNickname, ModifyOperateResultBean resultBean) {
    userInfoManager.saveNickname(newNickname);
    operateResult.set(resultBean);
  }
}
