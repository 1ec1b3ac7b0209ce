/*
 * Gives typed access to the views of the dlg_code layout and holds the VerifyCodeViewModel bound
 * to them. Each static inflate or bind call ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dlg_code and casts the result to this type, so the concrete
 * subclass does the wiring. The shorter overloads only supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.pelroza.user.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.widget.edittext.ClearEditText;
import com.pelroza.user.R;
import com.pelroza.user.ui.viewmodel.VerifyCodeViewModel;

public abstract class DlgCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final ClearEditText codeInput;

  /**
   * Written by the subclass's setViewModel; null means no model is attached, and getViewModel
   * returns that null as is.
   */
  @android.databinding.Bindable
  protected VerifyCodeViewModel viewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding and sets how many observable slots the subclass
   * can register; the view arguments arrive already resolved from the inflated layout.
   */
  protected DlgCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, View divider, AppCompatImageView backButton,
      AppCompatImageView clearButton, ClearEditText codeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.divider = divider;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.codeInput = codeInput;
  }

  /**
   * The subclass decides how a new model reaches the views.
   */
  public abstract void setViewModel(@Nullable VerifyCodeViewModel viewModel);

  @Nullable
  public VerifyCodeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DlgCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DlgCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DlgCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null. The shorter overloads pass DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static DlgCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, root only supplies layout parameters and the new view is
    // returned unattached.
    return (DlgCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dlg_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DlgCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DlgCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dlg_code, null, false, component);
  }

  @Deprecated
  public static DlgCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated dlg_code layout; the binding found for it is cast to
    // this type.
    return (DlgCodeBinding)ViewDataBinding.bind(component, view, R.layout.dlg_code);
  }
}
