/*
 * SMS code login screen backed by an SmsCodeViewModel, which it also serves as CodeDialogListener.
 * A CodeDialog is kept as a child fragment tagged with its class name. Showing it is skipped when
 * one already exists; confirming dismisses it and then asks the view model to request a code, and
 * cancelling only dismisses it. After the view is re-created, an existing dialog is found by tag
 * and given the current view model again. Message changes are toasted, and phone edits update the
 * view model's button state and the back button's background.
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
import com.common.widget.edittext.OnTextChangedListener;
import com.pelroza.user.R;
import com.pelroza.user.databinding.FragmentLoginYzmBinding;
import com.pelroza.user.ui.viewmodel.SmsCodeViewModel;

/**
 * 验证码登录界面
 */
public class LoginYzmFragment extends BaseLoginFragment<SmsCodeViewModel> implements CodeDialogListener {
    FragmentLoginYzmBinding binding;

    /**
     * Re-attaches the current view model to a dialog the child fragment manager restored under the
     * class-name tag; does nothing when no such dialog is found.
     */
    private void restoreCodeDialog() {
        final CodeDialog dialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (dialog != null) {
            dialog.setViewModel(getViewModel());
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLoginYzmBinding.inflate(inflater, container, false /* attachToRoot */);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        restoreCodeDialog();
        return binding.getRoot();
    }

    @Override
    public void showCodeDialog() {
        // The tag lookup keeps a second dialog from being stacked when this is called while one is
        // already showing.
        if ((CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName()) == null) {
            final CodeDialog yzmDialog = new CodeDialog();
            yzmDialog.setViewModel(getViewModel());
            yzmDialog.show(getChildFragmentManager(), CodeDialog.class.getName());
        }
    }

    @Override
    public void onCodeConfirmed() {
        // Dismisses first, then requests the code, so the request runs whether or not a dialog was
        // still present.
        final DialogFragment fragment = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (fragment != null) {
            fragment.dismiss();
        }
        getViewModel().requestCode();
    }

    @Override
    public void onCancel() {
        final DialogFragment fragment = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onVerifyResult() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment both as the view callback and as the view model's
        // CodeDialogListener.
        getViewModel().setViewCallback(this);
        getViewModel().setListener(this);

        getViewModel().message.addOnPropertyChangedCallback(yzmChangeCallback);
    }

    @Override
    public void onDestroy() {
        getViewModel().message.removeOnPropertyChangedCallback(yzmChangeCallback);
        super.onDestroy();
    }


    /**
     * Shows each change of the view model's message as a toast; added in onCreate and removed in
     * onDestroy.
     */
    private Observable.OnPropertyChangedCallback yzmChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            ToastUtils.show(getViewModel().message.get());
        }
    };


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //输入手机号
        binding.phoneInput.setOnTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                getViewModel().updateButtonState();

                // Only exactly 11 characters select the coloured background; 10 or 12 keep it
                // grey.
                if (binding.phoneInput.getText().toString().length() == 11 ) {
                    binding.backButton.setBackgroundResource(R.drawable.shape_radius_5756a0_26);

                } else {
                    binding.backButton.setBackgroundResource(R.drawable.shape_26dp_aeaeae);

                }
            }
        });
    }


    @Override
    protected SmsCodeViewModel createViewModel() {
        // The app package's debug flag is passed into the view model at construction.
        return new SmsCodeViewModel(getContext(), AppPackageUtils.isDebug());
    }
}
