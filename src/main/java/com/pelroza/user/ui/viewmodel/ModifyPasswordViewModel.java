/*
 * Lets the user reset a password with a phone number, an SMS code and a new password entered
 * twice. The captcha and code steps come from the parent class, with code type "1". submitModify
 * checks phone, code, the new password and whether both password entries match, in that order. It
 * then sends the change and, on success, saves the new password in the user store and calls the
 * view callback. Its own request uses loading2, separate from the inherited loading flag, and it
 * is disposed when the model is cleared.
 */
package com.pelroza.user.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import app.net.client.ApiManager;
import com.common.BeanObserver;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.login.LoginOperateResultBean;
import com.pelroza.user.util.InputValidator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import static io.reactivex.schedulers.Schedulers.io;

/**
 * 修改密码
 */
public class ModifyPasswordViewModel extends VerifyCodeViewModel {

    public final ObservableField<String> verifyCode = new ObservableField<>();
    public final ObservableField<String> newPassword = new ObservableField<>();
    public final ObservableField<String> confirmPassword = new ObservableField<>();
    public final ObservableBoolean newPasswordVisible = new ObservableBoolean();
    public final ObservableBoolean confirmPasswordVisible = new ObservableBoolean();

    /**
     * Separate from the inherited loading flag, which the captcha and code requests set, so the
     * submit request and the code requests don't reset each other's flag.
     */
    public final ObservableBoolean loading2 = new ObservableBoolean();

    public final ObservableBoolean submitEnabled = new ObservableBoolean();

    private UserInfoStore userInfoManager;

    private Disposable disposable;

    /**
     * No phone is passed on, so the phone field starts empty; restoreData becomes the parent's
     * autoStart flag.
     */
    public ModifyPasswordViewModel(Context context, boolean restoreData) {
        super(context, null, restoreData);
        this.userInfoManager = new UserInfoManager(context.getApplicationContext());
    }

    @Override
    String getCodeType() {
        // The scene type sent with each code request from this screen.
        return "1";
    }

    private void onPasswordModified(String password) {
        // The stored password is updated only after the server reported success.
        userInfoManager.savePassword(password);
        if (viewCallback != null) {
            viewCallback.showLoading();
        }
    }

    @Override
    protected void onCleared() {
        // Disposes a running change request before the parent chain disposes the code request,
        // cancels the timer and drops the callback.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onCleared();
    }


    public void toggleNewPassword() {
        newPasswordVisible.set(!newPasswordVisible.get());
    }

    public void toggleConfirmPassword() {
        confirmPasswordVisible.set(!confirmPasswordVisible.get());
    }

    public void submitModify() {
        String phone = this.phone.get();
        String code = verifyCode.get();
        String newPwd = newPassword.get();
        String confirmPassword = this.confirmPassword.get();

        // Each check runs only when the one before it passed, so error holds the first failure:
        // phone, then code, then new password.
        String error = InputValidator.validatePhone(phone, context);
        if (error == null) {
            error = InputValidator.validateCode(code, context);
            if (error == null) {
                error = InputValidator.validatePassword(newPwd, context);
                if (error == null) {
                    // TextUtils.equals compares contents and accepts two nulls, but the new
                    // password has already passed validation here.
                    if (TextUtils.equals(newPwd, confirmPassword)) {
                        ApiManager.getApi().modifyPassword(phone, newPwd, code)
                                .subscribeOn(io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BeanObserver<LoginOperateResultBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposable = d;
                                        loading2.set(true);
                                    }

                                    @Override
                                    public void onNext(LoginOperateResultBean value) {
                                        super.onNext(value);
                                        // The bean's message goes to the shared message area after
                                        // the base handler runs.
                                        showMessage(value.message);
                                    }

                                    @Override
                                    public void onSuccess(LoginOperateResultBean data) {
                                        // newPwd is the value validated at submit time; later
                                        // edits of the field do not change what is saved.
                                        onPasswordModified(newPwd);
                                    }

                                    @Override
                                    public void onResultError(LoginOperateResultBean data) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        loading2.set(false);
                                        // Clearing the reference lets onCleared skip a request
                                        // that has already finished.
                                        disposable = null;
                                    }
                                });
                        return;
                    } else {
                        // A mismatch returns here, so the common showMessage below is reached only
                        // for validator errors.
                        showMessage("两次新密码输入不一致，请重新输入");
                        return;
                    }
                }
            }
        }
        showMessage(error);
    }

    public void updateSubmitState() {
        String phone = this.phone.get();
        String code = verifyCode.get();
        String newPwd = newPassword.get();
        String confirmPassword = this.confirmPassword.get();
        // Enabled only when all four inputs are non-empty, with null counting as empty; content
        // rules are left to submitModify.
        this.submitEnabled.set(
                !TextUtils.isEmpty(phone)
                        && !TextUtils.isEmpty(code)
                        && !TextUtils.isEmpty(newPwd)
                        && !TextUtils.isEmpty(confirmPassword));
    }
}
