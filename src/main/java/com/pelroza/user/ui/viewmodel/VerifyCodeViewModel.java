/*
 * Adds an image-captcha step before an SMS code is sent. validatePhone checks the phone and asks
 * the listener to open the captcha dialog, and loadCaptcha fetches the image and publishes it
 * through the bindable captchaBitmap. onCaptchaConfirm sends the typed captcha with the subclass's
 * code type, and a successful reply starts the inherited countdown. Dialog errors go through
 * showMessage2, which also shows a toast and sets messageVisible; other messages use the inherited
 * showMessage. Subclasses supply getCodeType.
 */
package com.pelroza.user.ui.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.common.BeanObserver;
import com.common.utils.ToastUtils;
import com.core.bean.login.VerCodeResultBean;
import com.pelroza.user.ui.CodeDialogListener;

import java.io.InputStream;

import app.net.client.ApiManager;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import static io.reactivex.schedulers.Schedulers.io;

/**
 * 需要进行图片验证的VM
 */
public abstract class VerifyCodeViewModel extends CodeCountdownViewModel {

    public final ObservableField<String> captcha = new ObservableField<>();
    public final ObservableField<String> captchaMessage = new ObservableField<>();

    public final ObservableBoolean messageVisible = new ObservableBoolean();

    /**
     * Set by captcha loads and code requests alike; each clears it when it ends.
     */
    public final ObservableBoolean loading = new ObservableBoolean();

    /**
     * Receives the dialog events: showCodeDialog, onVerifyResult, onCancel and onCodeConfirmed.
     */
    CodeDialogListener listener;

    public Bitmap captchaBitmap;


    /**
     * codeDisposable tracks the SMS code request and is disposed in onCleared; captchaDisposable
     * tracks the image load and is disposed by cancelCaptchaLoad.
     */
    Disposable codeDisposable;
    Disposable captchaDisposable;


    public VerifyCodeViewModel(Context context, String phone, boolean restoreData) {
        super(context, phone, restoreData);
    }

    /**
     * Scene type sent with each code request, e.g. "1" from ModifyPasswordViewModel.
     */
    abstract String getCodeType();


    /**
     * The phone is read when the captcha is confirmed, not when the dialog was opened.
     */
    private void requestVerifyCode(String captchaCode) {
        // 用输入的图片验证码获取手机验证码
        fetchVerifyCode(phone.get(), getCodeType(), captchaCode);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void updateCaptcha(Bitmap bitmap) {
        setCaptchaBitmap(bitmap);
    }

    @Override
    public boolean validatePhone() {
        // On failure the inherited check has already shown its message and the dialog is not
        // opened; the method returns true either way.
        if (super.validatePhone()) {
            // 弹出输入图片验证码对话框
            showMessage2(null);
            // Clears a captcha typed into an earlier dialog, so the new dialog starts empty.
            captcha.set(null);
            if (listener != null) {
                listener.showCodeDialog();
            }
        }
        return true;
    }


    public void onCaptchaConfirm() {
        String captcha = this.captcha.get();
        // An empty entry sends no request and does not notify the listener.
        if (TextUtils.isEmpty(captcha)) {
            showMessage2("");
        } else {
            showMessage2(null);
            if (listener != null) {
                // The listener is told before the request starts; the reply comes later through
                // onCodeConfirmed or showMessage2.
                listener.onVerifyResult();
            }
            requestVerifyCode(captcha);
        }
    }

    public void onCaptchaCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Bindable
    public Bitmap getCaptchaBitmap() {
        return captchaBitmap;
    }

    public void refreshCaptcha() {
        loadCaptcha();
    }


    public void cancelCaptchaLoad() {
        // Acts only on a load still in progress; it clears the image and resets loading, which
        // would otherwise stay set because neither onComplete nor onError will run.
        if (captchaDisposable != null && !captchaDisposable.isDisposed()) {
            captchaDisposable.dispose();
            captchaDisposable = null;
            updateCaptcha(null);
            loading.set(false);
        }
    }

    public void loadCaptcha() {
        String phone = this.phone.get();
        // Each call starts a new load and replaces captchaDisposable with the newest subscription.
        ApiManager.getApi().getCaptcha(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        captchaDisposable = d;
                        loading.set(true);
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        InputStream inputStream = value.byteStream();
                        // BitmapFactory.decodeStream returns null when the bytes do not decode,
                        // which clears the shown captcha.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        updateCaptcha(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 出错后显示错误信息。
                        showMessage2("");
                        loading.set(false);
                    }

                    @Override
                    public void onComplete() {
                        loading.set(false);
                    }
                });

    }

    public void setListener(CodeDialogListener listener) {
        this.listener = listener;
    }

    public void setCaptchaBitmap(Bitmap captchaBitmap) {
        this.captchaBitmap = captchaBitmap;
        // Notifies the binding for the captchaBitmap property read through the @Bindable getter,
        // so views update without re-binding.
        notifyPropertyChanged(com.android.databinding.library.baseAdapters.BR.captchaBitmap);
    }

    private void fetchVerifyCode(String phone, String sceneType, String captchaCode) {
        // The reply arrives on the main thread, where the listener, countdown and message fields
        // are touched.
        ApiManager.getApi().getVerifyCode(phone, sceneType, captchaCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io())
                .subscribe(new BeanObserver<VerCodeResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        codeDisposable = d;
                        loading.set(true);
                    }

                    @Override
                    public void onSuccess(VerCodeResultBean data) {
                        // On success the listener is told first, then the countdown starts and
                        // disables the send button, then the server's message is shown.
                        super.onSuccess(data);
                        if (listener != null) {
                            listener.onCodeConfirmed();
                        }
                        startCountdown();
                        showMessage(data.message);
                    }

                    @Override
                    public void onResultError(VerCodeResultBean data) {
                        // A rejected request shows its message in the dialog's message area rather
                        // than the general one.
                        showMessage2(data.message);
                    }

                    @Override
                    public void onFinish() {
                        loading.set(false);
                    }
                });
    }


    /**
     * Requests a code with the phone alone, without a captcha or scene type in the request.
     * Success does the same as fetchVerifyCode and also shows an AlertDialog built on context.
     */
    private void requestPhoneCode(String phone, String sceneType) {
        ApiManager.getApi().sendPhoneCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io())
                .subscribe(new BeanObserver<VerCodeResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        codeDisposable = d;
                        loading.set(true);
                    }

                    @Override
                    public void onNext(VerCodeResultBean value) {
                        super.onNext(value);
                    }

                    @Override
                    public void onSuccess(VerCodeResultBean data) {
                        super.onSuccess(data);
                        if (listener != null) {
                            listener.onCodeConfirmed();
                        }
                        startCountdown();
                        showMessage(data.message);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("");
                        alertDialog.setCancelable(true);
                        alertDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.create().show();
                    }

                    @Override
                    public void onResultError(VerCodeResultBean data) {
                        showMessage2(data.message);
                    }

                    @Override
                    public void onFinish() {
                        loading.set(false);
                    }
                });
    }

    /**
     * Each message is shown as a toast and stored; messageVisible follows whether the text is
     * empty, with null counting as empty.
     */
    void showMessage2(String message) {
        ToastUtils.show(message);
        this.captchaMessage.set(message);
        this.captchaMessage.notifyChange();
        if (TextUtils.isEmpty(message)) {
            messageVisible.set(false);
        } else {
            messageVisible.set(true);
        }
    }


    @Override
    protected void onCleared() {
        // Disposes only the code request; the parent then cancels the countdown and drops the
        // callback.
        if (codeDisposable != null && !codeDisposable.isDisposed()) {
            codeDisposable.dispose();
            codeDisposable = null;
        }
        super.onCleared();
    }

    /**
     * Same toggle as in LoginViewModel: plain text when visible, masked otherwise, followed by a
     * redraw and moving the cursor.
     */
    public void setPasswordVisibility(EditText password, boolean visible) {
        if (visible) {
            password.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            password.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        password.postInvalidate();
        // 切换后将EditText光标置于末尾
        Editable content = password.getText();
        if (content instanceof Spannable) {
            Selection.setSelection(content, content.length());

        }
    }
}
