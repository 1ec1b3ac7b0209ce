/*
 * Abstract data-binding holder for the frag_login_yzm layout. It keeps final references to the
 * layout's views and two bindable variables, a LoginYzmFragment and a SmsCodeViewModel, and it
 * supplies static factories. Every inflate overload ends in inflateInternal with that single
 * layout id, and every bind overload ends in the base bind call. Callers therefore get a concrete
 * subclass, and its setters decide what a variable change redraws. The view fields are assigned
 * once in the constructor and never reassigned.
 */
package com.pelroza.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.widget.edittext.ClearEditText;
import com.pelroza.user.R;
import com.pelroza.user.ui.LoginYzmFragment;
import com.pelroza.user.ui.viewmodel.SmsCodeViewModel;

public abstract class FragmentLoginYzmBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView backButton;

    @NonNull
    public final AppCompatTextView hintView;

    @NonNull
    public final ImageView phoneIcon;

    @NonNull
    public final LinearLayout getCodeLayout;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final ClearEditText phoneInput;

    @NonNull
    public final AppCompatTextView resendButton;

    @NonNull
    public final AppCompatTextView voiceCodeButton;

    @NonNull
    public final AppCompatTextView agreementButton;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final View underlineView;
    /**
     * Holds whatever the last setFragment call stored; it is null until then, and getFragment
     * returns it as is.
     */
    @Bindable
    protected LoginYzmFragment fragment;
    /**
     * Written by the subclass's setViewModel; while it is null, the subclass's click handlers do
     * nothing and its bound views show defaults.
     */
    @Bindable
    protected SmsCodeViewModel viewModel;

    /**
     * Subclasses pass the views already found in the inflated tree, in exactly this order;
     * _localFieldCount is the number of observable slots the subclass tracks, which is 3 in
     * FragmentLoginYzmBindingImpl.
     */
    protected FragmentLoginYzmBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatTextView backButton, AppCompatTextView hintView, ImageView phoneIcon,
                                      LinearLayout getCodeLayout, LinearLayout phoneLayout, ClearEditText phoneInput,
                                      AppCompatTextView resendButton, AppCompatTextView voiceCodeButton, AppCompatTextView agreementButton,
                                      AppCompatTextView subtitleView, AppCompatTextView text1, AppCompatTextView text2,
                                      AppCompatTextView titleView, View underlineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.hintView = hintView;
        this.phoneIcon = phoneIcon;
        this.getCodeLayout = getCodeLayout;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.resendButton = resendButton;
        this.voiceCodeButton = voiceCodeButton;
        this.agreementButton = agreementButton;
        this.subtitleView = subtitleView;
        this.text1 = text1;
        this.text2 = text2;
        this.titleView = titleView;
        this.underlineView = underlineView;
    }

    /**
     * Convenience overload that passes the default binding component, so it behaves the same as
     * calling the four-argument form with that component.
     */
    @NonNull
    public static FragmentLoginYzmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view, which must come from frag_login_yzm, since bind is called
     * with that layout id and the result is cast to this type.
     */
    public static FragmentLoginYzmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public LoginYzmFragment getFragment() {
        return fragment;
    }

    @Nullable
    public SmsCodeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract so the subclass decides whether setting this variable schedules a rebind;
     * FragmentLoginYzmBindingImpl only stores it.
     */
    public abstract void setFragment(@Nullable LoginYzmFragment fragment);

    public abstract void setViewModel(@Nullable SmsCodeViewModel viewModel);

    @Deprecated
    @NonNull
    public static FragmentLoginYzmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is given this binding's own layout id.
        return (FragmentLoginYzmBinding) inflateInternal(inflater, R.layout.frag_login_yzm, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginYzmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginYzmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without attaching: root is null and attachToRoot is false, so the caller adds
        // the returned root view itself.
        return (FragmentLoginYzmBinding) inflateInternal(inflater, R.layout.frag_login_yzm, null, false, component);
    }

    @Deprecated
    public static FragmentLoginYzmBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginYzmBinding) bind(component, view, R.layout.frag_login_yzm);
    }
}
