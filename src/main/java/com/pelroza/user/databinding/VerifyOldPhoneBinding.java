/*
 * Declares the typed binding for the frag_verify_old_phone layout: public view fields, the
 * bindable viewModel and fragment variables, and static factories. The inflate and bind methods
 * pass the layout id to ViewDataBinding, which builds the concrete subclass whose setters fill
 * mViewModel and mFragment.
 */
package com.pelroza.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelroza.user.R;
import com.pelroza.user.ui.modify.VerifyOldPhoneFragment;
import com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel;

/**
 * Each view field is final and set once in the constructor from a view found in the layout.
 */
public abstract class VerifyOldPhoneBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatTextView btHint;
    @NonNull
    public final AppCompatImageView close;
    @NonNull
    public final AppCompatTextView confirm;
    @NonNull
    public final AppCompatTextView hint;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final AppCompatEditText phoneEdit;
    @NonNull
    public final AppCompatTextView sendButton;
    @NonNull
    public final AppCompatTextView text1;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected VerifyPhoneViewModel mViewModel;
    @Bindable
    protected VerifyOldPhoneFragment mFragment;

    /**
     * _localFieldCount is the number of observable slots the subclass registers through
     * updateRegistration.
     */
    protected VerifyOldPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView back
        , AppCompatTextView btHint
        , AppCompatImageView close
        , AppCompatTextView confirm
        , AppCompatTextView hint
        , android.view.View divider
        , AppCompatEditText phoneEdit
        , AppCompatTextView sendButton
        , AppCompatTextView text1
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btHint = btHint;
        this.close = close;
        this.confirm = confirm;
        this.hint = hint;
        this.divider = divider;
        this.phoneEdit = phoneEdit;
        this.sendButton = sendButton;
        this.text1 = text1;
        this.toolbar = toolbar;
    }
    /**
     * Implemented by the subclass, which also registers the view model for change events and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel ViewModel);
    @Nullable
    public com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setFragment(@Nullable com.pelroza.user.ui.modify.VerifyOldPhoneFragment Fragment);
    @Nullable
    public com.pelroza.user.ui.modify.VerifyOldPhoneFragment getFragment() {
        return mFragment;
    }
    /**
     * Uses the framework's default DataBindingComponent. root and attachToRoot have their
     * LayoutInflater meaning.
     */
    @NonNull
    public static VerifyOldPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VerifyOldPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this type, so the view must have been inflated from
     * frag_verify_old_phone.
     */
    public static VerifyOldPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VerifyOldPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding that the framework created
        // for it.
        return (VerifyOldPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_verify_old_phone, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static VerifyOldPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (VerifyOldPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_verify_old_phone, null, false, bindingComponent);
    }
    @Deprecated
    public static VerifyOldPhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (VerifyOldPhoneBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.frag_verify_old_phone);
    }
}
