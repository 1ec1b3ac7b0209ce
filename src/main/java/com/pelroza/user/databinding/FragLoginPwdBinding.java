/*
 * Declares the view fields and bindable variables of the frag_login_pwd layout binding, plus the
 * static factories that inflate or bind that layout. The constructor only stores the views it is
 * given; the concrete subclass maps the layout's views and supplies them in parameter order. The
 * subclass also implements both abstract setters, so it can register the view model and schedule
 * refreshes. Callers get instances through inflate(...) or bind(...), since the constructor is
 * protected.
 */
package com.pelroza.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.widget.edittext.ClearEditText;
import com.pelroza.user.R;
import com.pelroza.user.ui.LoginFragment;
import com.pelroza.user.ui.viewmodel.LoginViewModel;

/**
 * Each public field is a view from the inflated layout, assigned once in the constructor and final
 * from then on.
 */
public abstract class FragLoginPwdBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatTextView backButton;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView loginButton;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  @NonNull
  public final AppCompatTextView userAgreementText;

  @NonNull
  public final AppCompatImageButton passwordVisibilityButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView text1View;

  @NonNull
  public final AppCompatTextView text2View;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView helpText;

  @android.databinding.Bindable
  protected LoginFragment mFragment;

  /**
   * The subclass's executeBindings() reads this field to fill the views.
   */
  @android.databinding.Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for
   * updateRegistration(); FragLoginPwdBindingImpl passes 5.
   */
  protected FragLoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View divider2, AppCompatTextView backButton, AppCompatTextView hintText,
      AppCompatTextView loginButton, LinearLayout loginLayout, LinearLayout phoneLayout,
      ClearEditText phoneInput, ClearEditText passwordInput, AppCompatTextView privacyPolicyText,
      AppCompatTextView userAgreementText, AppCompatImageButton passwordVisibilityButton,
      AppCompatTextView subtitleText, AppCompatTextView text1View, AppCompatTextView text2View,
      AppCompatTextView titleView, AppCompatTextView helpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider2 = divider2;
    this.backButton = backButton;
    this.hintText = hintText;
    this.loginButton = loginButton;
    this.loginLayout = loginLayout;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.passwordInput = passwordInput;
    this.privacyPolicyText = privacyPolicyText;
    this.userAgreementText = userAgreementText;
    this.passwordVisibilityButton = passwordVisibilityButton;
    this.subtitleText = subtitleText;
    this.text1View = text1View;
    this.text2View = text2View;
    this.titleView = titleView;
    this.helpText = helpText;
  }

  /**
   * FragLoginPwdBindingImpl only stores the fragment here and triggers no refresh.
   */
  public abstract void setFragment(@Nullable LoginFragment fragment);

  @Nullable
  public LoginFragment getFragment() {
    return mFragment;
  }

  /**
   * FragLoginPwdBindingImpl registers for changes on the new view model and schedules a refresh.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * These overloads fill in the component from android.databinding.DataBindingUtil.getDefaultComponent() and delegate to the
   * deprecated overloads below.
   */
  @NonNull
  public static FragLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragLoginPwdBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.frag_login_pwd through the given component and returns the
    // binding created for it, cast to this type.
    return (FragLoginPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_login_pwd, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated tree is not attached and gets no layout params from a
    // parent.
    return (FragLoginPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_login_pwd, null, false, component);
  }

  @Deprecated
  public static FragLoginPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (FragLoginPwdBinding)ViewDataBinding.bind(component, view, R.layout.frag_login_pwd);
  }
}
