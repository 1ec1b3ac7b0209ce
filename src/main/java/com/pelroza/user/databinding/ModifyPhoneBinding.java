/*
 * Declares the views and variables of the frag_modify_phone layout binding, and the static ways to
 * obtain one. The constructor stores the view references the concrete subclass passes in. The
 * factories without a component argument fill in DataBindingUtil's default component and delegate
 * to the component-taking variants, which hand R.layout.frag_modify_phone to the framework.
 * Subclasses supply the two abstract setters.
 */
package com.pelroza.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelroza.user.R;
import com.pelroza.user.ui.modify.ModifyPhoneFragment;
import com.pelroza.user.ui.viewmodel.ModifyPhoneViewModel;

import tzy.toolbar.CenterTitleToolbar;

public abstract class ModifyPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView submitButton;

  @NonNull
  public final View oldPasswordInput;

  @NonNull
  public final AppCompatEditText newPasswordInput;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatEditText confirmPasswordInput;

  @NonNull
  public final CenterTitleToolbar toolbar;

  /**
   * Marked Bindable so changes to them can be announced; the getters return them as stored,
   * possibly null.
   */
  @Bindable
  protected ModifyPhoneFragment fragment;

  @Bindable
  protected ModifyPhoneViewModel viewModel;

  /**
   * _localFieldCount sizes the slots the superclass keeps for observed values; the view references
   * are stored exactly as given.
   */
  protected ModifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView submitButton, View oldPasswordInput, AppCompatEditText newPasswordInput,
      AppCompatTextView hintText, AppCompatEditText confirmPasswordInput,
      CenterTitleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.hintText = hintText;
    this.confirmPasswordInput = confirmPasswordInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ModifyPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ModifyPhoneFragment getFragment() {
    return fragment;
  }

  @Nullable
  public ModifyPhoneViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only if asked, and returns the
    // binding created for it.
    return ViewDataBinding.<ModifyPhoneBinding>inflateInternal(inflater, R.layout.frag_modify_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the inflated root gets no layout params from a parent.
    return ViewDataBinding.<ModifyPhoneBinding>inflateInternal(inflater, R.layout.frag_modify_phone, null, false, component);
  }

  @Deprecated
  public static ModifyPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the framework's bind returns the general binding type for the
    // frag_modify_phone layout found on the view.
    return (ModifyPhoneBinding)bind(component, view, R.layout.frag_modify_phone);
  }

  public abstract void setFragment(@Nullable ModifyPhoneFragment fragment);

  public abstract void setViewModel(@Nullable ModifyPhoneViewModel viewModel);
}
