/*
 * Gives typed access to the views of the frag_binding_phone layout and holds two bindable values,
 * a BindingPhoneFragment and a BindingPhoneViewModel. The abstract setters leave it to the
 * subclass how each value affects the views, while the getters only return the stored fields.
 * Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.frag_binding_phone and casts the result; the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelroza.user.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelroza.user.R;
import com.pelroza.user.ui.modify.BindingPhoneFragment;
import com.pelroza.user.ui.viewmodel.BindingPhoneViewModel;

import tzy.toolbar.CenterTitleToolbar;

public abstract class FragBindingPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CenterTitleToolbar toolbar;

  /**
   * Null until setFragment stores a value.
   */
  @android.databinding.Bindable
  protected BindingPhoneFragment fragment;

  /**
   * Null until setViewModel stores one; getViewModel returns whatever was last set.
   */
  @android.databinding.Bindable
  protected BindingPhoneViewModel viewModel;

  /**
   * _localFieldCount sizes the observable slots the subclass may register; the views come already
   * resolved from the inflated layout.
   */
  protected FragBindingPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView phoneText, AppCompatTextView actionText, View divider,
      AppCompatTextView titleText, CenterTitleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneText = phoneText;
    this.actionText = actionText;
    this.divider = divider;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setFragment(@Nullable BindingPhoneFragment fragment);

  @Nullable
  public BindingPhoneFragment getFragment() {
    return fragment;
  }

  public abstract void setViewModel(@Nullable BindingPhoneViewModel viewModel);

  @Nullable
  public BindingPhoneViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on as is, and may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragBindingPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null. The shorter overloads pass DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static FragBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is left
    // unattached.
    return (FragBindingPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_binding_phone, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned unattached.
    return (FragBindingPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_binding_phone, null, false, component);
  }

  @Deprecated
  public static FragBindingPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated frag_binding_phone layout.
    return (FragBindingPhoneBinding)ViewDataBinding.bind(component, view, R.layout.frag_binding_phone);
  }
}
