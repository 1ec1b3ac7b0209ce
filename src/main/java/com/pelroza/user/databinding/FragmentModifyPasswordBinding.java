/*
 * Declares the view handles and bindable variables for the frag_modify_password layout, plus the
 * static factories that inflate or bind it; a subclass supplies the setters and the binding logic.
 * The overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated ones, which go through ViewDataBinding and cast the result to this
 * type.
 */
package com.pelroza.user.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelroza.user.ui.modify.ModifyPasswordFragment;
import com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel2;

public abstract class FragmentModifyPasswordBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView submitButton;
    @NonNull
    public final AppCompatEditText oldPasswordInput;
    @NonNull
    public final AppCompatTextView passwordHint;
    @NonNull
    public final AppCompatEditText newPasswordInput;
    @NonNull
    public final AppCompatEditText confirmPasswordInput;

    /**
     * Written by the subclass setters; the getters return the stored value, which is null until a
     * setter runs.
     */
    @android.databinding.Bindable
    protected ModifyPasswordFragment fragment;
    @android.databinding.Bindable
    protected ModifyPasswordViewModel2 viewModel;



    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its observable slots from it;
     * the views arrive already cast from the binding array.
     */
    protected FragmentModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView submitButton, AppCompatEditText oldPasswordInput, AppCompatTextView passwordHint, AppCompatEditText newPasswordInput, AppCompatEditText confirmPasswordInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.oldPasswordInput = oldPasswordInput;
        this.passwordHint = passwordHint;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
    }

    public abstract void setFragment(@Nullable ModifyPasswordFragment Fragment);

    @Nullable
    public ModifyPasswordFragment getFragment() {
        return fragment;
    }

    public abstract void setViewModel(@Nullable ModifyPasswordViewModel2 ViewModel);

    @Nullable
    public ModifyPasswordViewModel2 getViewModel() {
        return viewModel;
    }
    @NonNull
    public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates frag_modify_password with root as the parent; attachToRoot decides whether the
        // new view is added to it.
        return (FragmentModifyPasswordBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.pelroza.user.R.layout.frag_modify_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, layout params on the layout's root are not resolved against any
        // container.
        return (FragmentModifyPasswordBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.pelroza.user.R.layout.frag_modify_password, null, false, bindingComponent);
    }

    public static FragmentModifyPasswordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentModifyPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view; the cast assumes the view came from
        // frag_modify_password.
        return (FragmentModifyPasswordBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.pelroza.user.R.layout.frag_modify_password);
    }
}
