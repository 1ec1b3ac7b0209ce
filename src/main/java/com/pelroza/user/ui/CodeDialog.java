/*
 * Shows a captcha dialog whose layout binds to a VerifyCodeViewModel supplied by the host
 * fragment. Each time its view is built the captcha is reloaded, and the load is cancelled when
 * the view is released.
 */
package com.pelroza.user.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.UserDialogFragment;
import com.pelroza.user.databinding.DlgCodeBinding;
import com.pelroza.user.ui.viewmodel.VerifyCodeViewModel;

public class CodeDialog extends UserDialogFragment {
    DlgCodeBinding binding;
    VerifyCodeViewModel viewModel;

    /**
     * Must be called before the view is created, because onCreateView uses viewModel without a
     * null check.
     */
    public void setViewModel(VerifyCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DlgCodeBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // Requested on every view creation, so a recreated dialog shows a fresh captcha.
        viewModel.refreshCaptcha();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops any pending captcha load as soon as the view is released, before the framework
        // tears the view down.
        viewModel.cancelCaptchaLoad();
        super.onDestroyView();
    }
}
