/*
 * Backs a phone-and-password login form through data binding. A text watcher recomputes whether
 * login is enabled on each edit. login validates the phone, then the password, and only if both
 * pass does it send the login request with device identifiers; otherwise it shows the first error.
 * The result goes to the view callback and the server message to the message field, and the
 * subscription is kept so clearing the model can dispose it. Help and link actions only forward to
 * the callback when one is set.
 */
package com.pelroza.user.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.common.BeanObserver;
import com.common.app.AppPackageUtils;
import com.core.bean.login.LoginResultBean;
import com.pelroza.user.util.InputValidator;

import app.net.client.ApiManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import static io.reactivex.schedulers.Schedulers.io;

public class LoginViewModel extends CallbackViewModel {

    private static final String serviceAgreementUrl = "http://sc.service.example/agreement/user1.html";
    private static final String privacyPolicyUrl = "http://sc.service.example/agreement/user2.html";

    /**
     * 手机号
     */
    public final ObservableField<String> phone = new ObservableField<>();
    /**
     * 密码
     */
    public final ObservableField<String> password = new ObservableField<>();
    /**
     * 中间消息
     */
    public final ObservableField<String> message = new ObservableField<>();

    /**
     * Only flipped here; applying it to an EditText is done through setPasswordVisibility.
     */
    public final ObservableBoolean passwordVisible = new ObservableBoolean();

    public final ObservableBoolean loading = new ObservableBoolean();

    public final ObservableBoolean loginEnabled = new ObservableBoolean();

    /**
     * Attach to both the phone and password inputs; each text change recomputes loginEnabled from
     * the current field values.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshLoginButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 只用来获取一下Context就行。
     */
    private Context context;

    /**
     * Holds the login request's subscription so onCleared can dispose it while the request is in
     * flight.
     */
    private Disposable disposable;

    public LoginViewModel(Context context) {
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void togglePasswordVisible() {
        passwordVisible.set(!passwordVisible.get());
    }

    public void login() {
        // Captured in final locals so the observer reports the same phone and password that passed
        // validation.
        final String phone = this.phone.get();
        final String pwd = password.get();

        String errorMessage = InputValidator.validatePhone(phone, context);
        // The phone is checked first and its error wins; the password is checked only when the
        // phone passes.
        if (errorMessage == null) {

            String passwordError = InputValidator.validatePassword(pwd, context);
            // The request runs on the io scheduler and its callbacks arrive on the main thread,
            // where the observable fields are updated.
            if (passwordError == null) {

                // 真正处理登录操作
                ApiManager.getApi().login(this.phone.get(), password.get(), AppPackageUtils.getImei(context), AppPackageUtils.getBrand())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(io())
                        .subscribe(new BeanObserver<LoginResultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Loading is set when the subscription starts and cleared again in
                                // onFinish.
                                disposable = d;
                                loading.set(true);
                            }

                            @Override
                            public void onNext(LoginResultBean value) {
                                // The base handler runs first, then the bean's message is shown;
                                // notifyChange lets a message equal to the previous one show
                                // again.
                                super.onNext(value);
                                message.set(value.message);
                                message.notifyChange();
                            }

                            @Override
                            public void onSuccess(LoginResultBean data) {
                                // Passes the locals captured before the request, not the current
                                // field contents, which the user may have edited since.
                                notifyLoginResult(phone, pwd, data);
                            }

                            @Override
                            public void onResultError(LoginResultBean data) {

                            }

                            @Override
                            public void onFinish() {
                                loading.set(false);
                            }
                        });

                // Returning here skips the error display below; a request in progress reports
                // through its observer instead.
                return;
            } else {
                errorMessage = passwordError;
            }
        }

        // Reached with the phone error, or with the password error when the phone was valid.
        this.message.set(errorMessage);
        this.message.notifyChange();
    }


    public void onHelpClick() {
        // Each callback action here does nothing when no callback is set.
        if (viewCallback != null) {
            viewCallback.showError();
        }
    }

    public void openPrivacyPolicy() {
        if (viewCallback != null) {
            // Hands the privacy policy address to the callback's onPasswordSet.
            viewCallback.onPasswordSet("", privacyPolicyUrl);
        }
    }

    public void onBackClick() {
        if (viewCallback != null) {
            viewCallback.hideLoading();
        }
    }

    public void openUserAgreement() {
        if (viewCallback != null) {
            // Hands the user agreement address to the callback's onPasswordSet.
            viewCallback.onPasswordSet("", serviceAgreementUrl);
        }
    }

    public void refreshLoginButton() {
        String phone = this.phone.get();
        String pwd = password.get();
        // TextUtils.isEmpty treats null as empty, so a field never typed in keeps the button
        // disabled, e.g. phone set and password null gives false.
        loginEnabled.set(!TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(pwd));
    }

    @Override
    protected void onCleared() {
        // Disposing stops the observer, so no loading, message or callback update runs after the
        // model is cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onCleared();
    }

    private void notifyLoginResult(String username, String password, LoginResultBean result) {
        if (viewCallback != null) {
            this.viewCallback.onLoginSuccess(username, password, result);
        }
    }

    /**
     * HideReturnsTransformationMethod shows the text plainly, while PasswordTransformationMethod
     * masks it.
     */
    public void setPasswordVisibility(EditText password, boolean visible) {
        if (visible) {
            password.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            password.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // postInvalidate requests a redraw and may be called from any thread.
        password.postInvalidate();
        // 切换后将EditText光标置于末尾
        Editable content = password.getText();
        // Selection works on a Spannable; the check avoids acting on text of another type.
        if (content instanceof Spannable) {
            Selection.setSelection(content, content.length());
        }
    }
}
