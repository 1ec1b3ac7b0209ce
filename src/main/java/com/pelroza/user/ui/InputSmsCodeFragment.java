/*
 * Drives the SMS code entry step of registration. The arguments carry the phone number, and
 * onCreate starts the countdown and fills in the prompt. When the code view reports complete
 * input, the code goes to SmsRegisterViewModel for verification. Like the password-reset screen,
 * it opens and dismisses the captcha CodeDialog at the view model's request and toasts each change
 * of the view model's message.
 */
package com.pelroza.user.ui;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.app.AppPackageUtils;
import com.common.utils.ToastUtils;
import com.common.widget.vercodeinputview.VerifyCodeView;
import com.pelroza.user.databinding.FragmentInputCodeBinding;
import com.pelroza.user.ui.viewmodel.SmsRegisterViewModel;

public class InputSmsCodeFragment
        extends BaseLoginFragment<SmsRegisterViewModel>
        implements CodeDialogListener {

    private static final String TAG = InputSmsCodeFragment.class.getName();
    /**
     * The key is the class name followed by "phone", e.g.
     * "com.pelroza.user.ui.InputSmsCodeFragmentphone".
     */
    private static final String PHONE_KEY = TAG + "phone";

    FragmentInputCodeBinding binding;

    /**
     * Builds the arguments read back in onCreate; a null phone is stored as is and later appears
     * as "null" in the prompt.
     */
    public static Bundle newArguments(String phone) {
        Bundle bundle = new Bundle(1);
        bundle.putString(PHONE_KEY, phone);
        return bundle;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentInputCodeBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        // A captcha dialog restored with the screen has lost its view model: hand it on again.
        CodeDialog dialog = (CodeDialog) getChildFragmentManager()
                .findFragmentByTag(CodeDialog.class.getName());
        if (dialog != null) {
            dialog.setViewModel(getViewModel());
        }
        return binding.getRoot();
    }

    /**
     * Creates and shows a dialog only when none is registered under the tag; the new dialog gets
     * this view model before it builds its view.
     */
    @Override
    public void showCodeDialog() {
        CodeDialog dialog = (CodeDialog) getChildFragmentManager()
                .findFragmentByTag(CodeDialog.class.getName());

        if (dialog == null) {
            dialog = new CodeDialog();
            dialog.setViewModel(getViewModel());
            dialog.show(getChildFragmentManager(), CodeDialog.class.getName());
        }
    }

    @Override
    public void onCodeConfirmed() {
        // Confirming and cancelling both just dismiss the dialog when it is present.
        DialogFragment dialog = (CodeDialog) getChildFragmentManager()
                .findFragmentByTag(CodeDialog.class.getName());

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        DialogFragment dialog = (CodeDialog) getChildFragmentManager()
                .findFragmentByTag(CodeDialog.class.getName());

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onVerifyResult() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().setViewCallback(this);
        getViewModel().setListener(this);
        getViewModel().message.addOnPropertyChangedCallback(textCallback);
        // Started in onCreate rather than with the view, so rebuilding the view does not restart
        // the countdown.
        getViewModel().startCountdown();

        // Without arguments, the phone and the prompt stay unset.
        Bundle args = getArguments();
        if (args != null) {
            String phone = args.getString(PHONE_KEY);
            getViewModel().phone.set(phone);
            // The prompt is the fixed sent-to text followed by the phone number.
            getViewModel().message2.set("验证码已发送至 " + phone);
        }
    }

    @Override
    public void onDestroy() {
        // The same callback instance registered in onCreate, which is what lets the removal match.
        getViewModel().message.removeOnPropertyChangedCallback(textCallback);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only complete input triggers verification, passing the whole entered code; incomplete
        // input does nothing.
        binding.verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                getViewModel().requestVerifyCode(binding.verifyCodeView.getEditContent());
            }

            @Override
            public void onInputIncomplete() {

            }
        });
    }

    @Override
    protected SmsRegisterViewModel createViewModel() {
        return new SmsRegisterViewModel(getContext(), AppPackageUtils.isDebug());
    }

    /**
     * Kept as one field instance because onCreate and onDestroy must pass the same object. Each
     * property change toasts message.get().
     */
    private Observable.OnPropertyChangedCallback textCallback
            = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ToastUtils.show(getViewModel().message.get());
        }
    };
}
