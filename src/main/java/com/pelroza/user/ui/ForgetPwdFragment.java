/*
 * Drives the password-reset screen. ModifyPasswordViewModel holds the form state, and this
 * fragment feeds it text changes and visibility toggles. A captcha CodeDialog is opened and closed
 * at the view model's request through the CodeDialogListener methods. Each text change rechecks
 * field lengths to restyle the send-code text and the layout named phoneLayout. Message changes on
 * the view model appear as toasts, through a callback registered in onCreate and removed in
 * onDestroy.
 */
package com.pelroza.user.ui;

import android.content.Context;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.common.app.AppPackageUtils;
import com.common.utils.ToastUtils;
import com.common.widget.edittext.ClearEditText;
import com.common.widget.edittext.OnTextChangedListener;
import com.pelroza.user.R;
import com.pelroza.user.databinding.FragForgetPwdBinding;
import com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel;

public class ForgetPwdFragment
        extends BaseLoginFragment<ModifyPasswordViewModel>
        implements CodeDialogListener, OnTextChangedListener, View.OnClickListener {
    /**
     * Set in createContentView; the listeners and text checks below assume it already holds the
     * inflated view.
     */
    FragForgetPwdBinding binding;

    /**
     * A CodeDialog found under its tag may be an instance the fragment manager created without a
     * view model, so the current one is handed to it before the dialog builds its view.
     */
    private void restoreCodeDialog() {
        CodeDialog dialog = (CodeDialog) getChildFragmentManager()
                .findFragmentByTag(CodeDialog.class.getName());

        if (dialog != null) {
            dialog.setViewModel(getViewModel());
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragForgetPwdBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        restoreCodeDialog();
        return binding.getRoot();
    }

    @Override
    public void onTextChanged() {
        getViewModel().updateSubmitState();
        // A passwordInput length of exactly 11 switches the send-code background to
        // shape_radius_5756a0_26; any other length, including 0, restores shape_13dp_333333.
        if (binding.passwordInput.getText().toString().length() == 11){
            binding.sendCodeText.setBackgroundResource(R.drawable.shape_radius_5756a0_26);
        }else {
            binding.sendCodeText.setBackgroundResource(R.drawable.shape_13dp_333333);
        }

        // All four conditions must hold. For example, lengths 11, 6, 1 and 1 give the opaque
        // active style, while an empty codeInput alone drops phoneLayout to the 0.3 alpha style.
        if (binding.passwordInput.getText().toString().length() == 11 && binding.confirmInput.getText().toString().length() == 6
                && binding.phoneInput.getText().toString().length() > 0 && binding.codeInput.getText().toString().length() > 0) {
            binding.phoneLayout.setBackgroundResource(R.drawable.shape_radius_5756a0_26);
            binding.phoneLayout.setAlpha(1);
        } else {
            binding.phoneLayout.setBackgroundResource(R.drawable.shape_26dp_ffffff);
            binding.phoneLayout.setAlpha((float) 0.3);
        }
    }

    /**
     * Looked up by its class-name tag, so a request made while a dialog is already registered does
     * nothing.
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
        // Confirming and cancelling both just dismiss the dialog if it is still present; a missing
        // dialog is ignored.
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
    public void onClick(View v) {
        // Both branches follow the same sequence: flip the view-model flag, mirror it in the
        // button's activated state, apply it to the field, then hide the keyboard.
        if (v.getId() == R.id.show_hide_pwd1) {
            getViewModel().toggleNewPassword();
            binding.clearPhoneButton.setActivated(getViewModel().newPasswordVisible.get());
            getViewModel().setPasswordVisibility(binding.phoneInput, getViewModel().newPasswordVisible.get());
            hideKeyboard();

        } else if (v.getId() == R.id.show_hide_pwd2) {
            getViewModel().toggleConfirmPassword();
            binding.togglePasswordButton.setActivated(getViewModel().confirmPasswordVisible.get());
            getViewModel().setPasswordVisibility(binding.codeInput, getViewModel().confirmPasswordVisible.get());
            hideKeyboard();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance, before any view exists; the view model reports
        // back through this fragment both as its view callback and as its listener.
        getViewModel().setViewCallback(this);
        getViewModel().setListener(this);
        getViewModel().message.addOnPropertyChangedCallback(textCallback);
    }

    @Override
    public void onDestroy() {
        // Removed with the same instance that was added, so the view model stops toasting for a
        // destroyed fragment.
        getViewModel().message.removeOnPropertyChangedCallback(textCallback);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All four fields share this fragment as their text listener, so any edit reruns the
        // length checks in onTextChanged.
        binding.passwordInput.setOnTextChangedListener(this);
        binding.confirmInput.setOnTextChangedListener(this);
        binding.phoneInput.setOnTextChangedListener(this);
        binding.codeInput.setOnTextChangedListener(this);
        binding.clearPhoneButton.setOnClickListener(this);
        binding.togglePasswordButton.setOnClickListener(this);
        binding.phoneInput.setVisibility(false);
        // Only codeInput and phoneInput get the space filter; setFilters replaces any filters
        // these fields already had.
        disableSpaces(binding.codeInput);
        disableSpaces(binding.phoneInput);
        binding.codeInput.setVisibility(false);
        binding.phoneInput.setVisibility(false);
    }

    /**
     * Uses the decor view's window token; if no decor view exists yet, nothing is hidden. Requires
     * the fragment to be attached to an activity.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected ModifyPasswordViewModel createViewModel() {
        // The debug flag from AppPackageUtils is passed straight through to the view model.
        return new ModifyPasswordViewModel(getContext(), AppPackageUtils.isDebug());
    }

    /**
     * Installs a single filter that strips spaces, so pasting "12 34" inserts "1234".
     */
    public static void disableSpaces(ClearEditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Every space in the incoming text is dropped, whether typed, pasted or styled.
                String text = source.subSequence(start, end).toString();
                if (text.contains(" ")) {
                    return text.replace(" ", "");
                }
                // Returning null tells the framework to accept the source unchanged.
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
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
