/*
 * Drives the send-code button of a verification form. A 60-second timer, created on first use,
 * disables the button and writes the remaining seconds into codeText every half second. When it
 * ends, it restores the default label and re-enables the button. Subclasses call validatePhone
 * before requesting a code and startCountdown once the code is sent, and they report messages
 * through showMessage. Clearing the model cancels any running timer before the base class drops
 * the callback.
 */
package com.pelroza.user.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;

import com.pelroza.user.util.InputValidator;

public class CodeCountdownViewModel extends CallbackViewModel {

    static final String defaultText = "获取验证码";
    static final String defaultHint = "";

    /**
     * 默认的验证码文字
     */
    public final ObservableField<String> codeText = new ObservableField<>(getDefaultCodeText());
    /**
     * 按钮是否可用
     */
    public final ObservableBoolean sendEnabled = new ObservableBoolean(true);
    /**
     * 获取验证码的手机号
     */
    public final ObservableField<String> phone = new ObservableField<>();
    /**
     * 消息区域
     */
    public final ObservableField<String> message = new ObservableField<>();

    public final ObservableField<String> countdownHint = new ObservableField<>();

    public final Context context;

    final boolean autoStart;

    private CodeTimer countdownTimer;

    public CodeCountdownViewModel(Context context, String phone, boolean autoStart) {
        this.context = context;
        this.phone.set(phone);
        this.autoStart = autoStart;
    }


    public boolean validatePhone() {
        String error = InputValidator.validatePhone(phone.get(), context);
        if (error != null) {
            showMessage(error);
            return false;
        } else {
            return true;
        }
    }

    void startCountdown() {
        getCountdownTimer().start();
        sendEnabled.set(false);
    }

    /**
     * 倒计时结束
     */
    private void onCountdownFinished() {
        sendEnabled.set(true);
        codeText.set(getDefaultCodeText());
    }

    /**
     * Re-enables the button even when no timer was ever created, and leaves codeText as it was.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        sendEnabled.set(true);
    }

    public String getDefaultCodeText() {
        return defaultText;
    }

    /**
     * Lazily creates one timer of 60000 ms with 500 ms ticks and reuses it for every later
     * countdown.
     */
    public CodeTimer getCountdownTimer() {
        if (countdownTimer == null) {
            countdownTimer = new CodeTimer(60000, 500);
        }
        return countdownTimer;
    }

    public String formatSeconds(long ms) {
        // Whole seconds left after a 250 ms offset and integer division: 59750 ms gives 59500/1000
        // = 59, 1249 ms gives 0, 1250 ms gives 1.
        return (ms - 250) / 1000 + "";
    }

    public void showMessage(String message) {
        this.message.set(message);
        // ObservableField.set does not notify when the same value is set again, so notifyChange
        // makes a repeated message show again.
        this.message.notifyChange();
    }

    @Override
    protected void onCleared() {
        // Stops the timer so no tick or finish updates the fields after the model is cleared.
        cancelCountdown();
        super.onCleared();
    }

    /**
     * Inner class, so its callbacks can write codeText and call onCountdownFinished on the
     * enclosing model.
     */
    private final class CodeTimer extends CountDownTimer {

        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeText.set(formatTick(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            onCountdownFinished();
        }

        private String formatTick(long ms) {
            return formatSeconds(ms);
        }
    }
}
