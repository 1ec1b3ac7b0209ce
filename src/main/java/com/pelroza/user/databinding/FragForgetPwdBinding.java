/*
 * Gives typed access to the fifteen views of the frag_forget_pwd layout, among them four
 * ClearEditText inputs, and holds a bindable ForgetPwdFragment and ModifyPasswordViewModel. The
 * subclass implements the two setters and decides how each value reaches the views; the getters
 * return the stored fields. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.frag_forget_pwd and casts the result, the shorter forms
 * filling in DataBindingUtil.getDefaultComponent().
 */
package com.pelroza.user.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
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
import com.pelroza.user.ui.ForgetPwdFragment;
import com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel;

/**
 * All view fields are final and assigned once in the constructor, so a binding keeps referring to
 * the views of the layout it was inflated or bound from.
 */
public abstract class FragForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final AppCompatTextView sendCodeText;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final ClearEditText codeInput;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final AppCompatImageButton clearPhoneButton;

  @NonNull
  public final AppCompatImageButton togglePasswordButton;

  @NonNull
  public final AppCompatTextView nextText;

  @NonNull
  public final ClearEditText confirmInput;

  /**
   * Null until setFragment stores a value.
   */
  @android.databinding.Bindable
  protected ForgetPwdFragment fragment;

  /**
   * Null until setViewModel stores a value; getViewModel returns whatever was last set.
   */
  @android.databinding.Bindable
  protected ModifyPasswordViewModel viewModel;

  /**
   * Each view argument is stored into its field by position with no checks, so the subclass must
   * pass them in this exact order or the fields are mixed up.
   */
  protected FragForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, View dividerOne, View dividerTwo, View dividerThree,
      View dividerFour, AppCompatTextView sendCodeText, LinearLayout phoneLayout,
      LinearLayout codeLayout, ClearEditText phoneInput, ClearEditText codeInput,
      ClearEditText passwordInput, AppCompatImageButton clearPhoneButton,
      AppCompatImageButton togglePasswordButton, AppCompatTextView nextText,
      ClearEditText confirmInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.sendCodeText = sendCodeText;
    this.phoneLayout = phoneLayout;
    this.codeLayout = codeLayout;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.clearPhoneButton = clearPhoneButton;
    this.togglePasswordButton = togglePasswordButton;
    this.nextText = nextText;
    this.confirmInput = confirmInput;
  }

  public abstract void setFragment(@Nullable ForgetPwdFragment fragment);

  @Nullable
  public ForgetPwdFragment getFragment() {
    return fragment;
  }

  public abstract void setViewModel(@Nullable ModifyPasswordViewModel viewModel);

  @Nullable
  public ModifyPasswordViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on as is, and may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null. The shorter overloads pass DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static FragForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root given and attachToRoot false, root supplies layout parameters only.
    return (FragForgetPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_forget_pwd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned unattached.
    return (FragForgetPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_forget_pwd, null, false, component);
  }

  @Deprecated
  public static FragForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated frag_forget_pwd layout; the binding found for it is
    // cast to this type.
    return (FragForgetPwdBinding)ViewDataBinding.bind(component, view, R.layout.frag_forget_pwd);
  }
}
