/*
 * Declares the abstract binding for the frag_input_code layout. It holds the fragment and
 * view-model variables, a code-input view and nine text views, plus static factories that inflate
 * or bind that layout. A concrete subclass supplies the two setters, and the library's
 * inflateInternal and bind choose that class from the layout id.
 */
package com.pelroza.user.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelroza.user.R;

/**
 * 输入验证码
 */

public abstract class FragmentInputCodeBinding extends android.databinding.ViewDataBinding {
    /**
     * Bindable, so the library can read and notify these variables; the abstract setters below are
     * the only way to change them.
     */
    @android.databinding.Bindable
    protected com.pelroza.user.ui.InputSmsCodeFragment fragment;
    @android.databinding.Bindable
    protected com.pelroza.user.ui.viewmodel.SmsRegisterViewModel viewModel;
    // views
    @NonNull
    public final com.common.widget.vercodeinputview.VerifyCodeView verifyCodeView;

    /**
     * Receives views the concrete subclass has already taken from the layout, and hands the count
     * of observable slots that subclass uses to the base class.
     */
    protected FragmentInputCodeBinding(Object bindingComponent, View root, int localFieldCount
            , com.common.widget.vercodeinputview.VerifyCodeView verifyCodeView
            , AppCompatTextView text1
            , AppCompatTextView text2
            , AppCompatTextView text3
            , AppCompatTextView text4
            , AppCompatTextView text5
            , AppCompatTextView text6
            , AppCompatTextView text7
            , AppCompatTextView text8
            , AppCompatTextView tvTip
    ) {
        super(bindingComponent, root, localFieldCount);
        this.verifyCodeView = verifyCodeView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.tvTip = tvTip;
    }
    @NonNull
    public final AppCompatTextView text1;
    @NonNull
    public final AppCompatTextView text2;
    @NonNull
    public final AppCompatTextView text3;
    @NonNull
    public final AppCompatTextView text4;
    @NonNull
    public final AppCompatTextView text5;
    @NonNull
    public final AppCompatTextView text6;
    @NonNull
    public final AppCompatTextView text7;
    @NonNull
    public final AppCompatTextView text8;
    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * Returns whatever the setter last stored, or null before the first call.
     */
    @Nullable
    public com.pelroza.user.ui.InputSmsCodeFragment getFragment() {
        return fragment;
    }

    @Nullable
    public com.pelroza.user.ui.viewmodel.SmsRegisterViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setFragment(@Nullable com.pelroza.user.ui.InputSmsCodeFragment fragment);

    public abstract void setViewModel(@Nullable com.pelroza.user.ui.viewmodel.SmsRegisterViewModel viewModel);

    /**
     * Uses the default binding component from DataBindingUtil; the overload that takes a component
     * explicitly is deprecated.
     */
    @NonNull
    public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.frag_input_code and returns the binding generated for
        // it, which is cast to this type.
        return (FragmentInputCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_input_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (FragmentInputCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_input_code, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from frag_input_code instead of inflating a new one, using the
     * default component.
     */
    public static FragmentInputCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInputCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentInputCodeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.frag_input_code);
    }
}
