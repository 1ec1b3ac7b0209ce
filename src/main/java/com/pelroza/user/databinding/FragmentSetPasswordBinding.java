/*
 * Gives typed access to the views of layout frag_set_pwd, along with two bindable variables: a
 * SetPasswordFragment and a LoginViewModel2. The static inflate overloads create the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads attach to a view already
 * inflated from that layout. The overloads without a component argument fill in DataBindingUtil's
 * default component and delegate to the deprecated ones. A subclass has to supply setFragment and
 * setViewModel and pass every view to the protected constructor, which stores each one in a final
 * field.
 */
package com.pelroza.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentSetPasswordBinding extends ViewDataBinding {
    /**
     * Assigned through the subclass's setFragment and returned by getFragment; it stays null until
     * a fragment is set.
     */
    @android.databinding.Bindable
    protected com.pelroza.user.ui.SetPasswordFragment fragment;
    @android.databinding.Bindable
    protected com.pelroza.user.ui.viewmodel.LoginViewModel2 viewModel;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView confirmButton;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView hintLabel;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView errorLabel;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView forgetLabel;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView helpLabel;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView passwordEdit;
    @NonNull
    public final android.widget.LinearLayout sendCodeText;
    @NonNull
    public final android.widget.LinearLayout confirmPasswordEdit;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView hintText;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView tipText;
    @NonNull
    public final com.common.widget.edittext.ClearEditText phoneEdit;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView titleText;

    // region initial

    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component, so
        // every inflate path ends at inflateInternal with layout frag_set_pwd.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public com.pelroza.user.ui.viewmodel.LoginViewModel2 getViewModel() {
        return viewModel;
    }
    @Deprecated
    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The cast holds only when the binding created for frag_set_pwd is of this type. With
        // attachToRoot true, the inflated view is added to root.
        return ((FragmentSetPasswordBinding)ViewDataBinding.inflateInternal(inflater, com.pelroza.user.R.layout.frag_set_pwd, root, attachToRoot, component));
    }
    @Deprecated
    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Passes no parent and attachToRoot false, so the caller must add the returned root view
        // to a hierarchy itself.
        return ((FragmentSetPasswordBinding)ViewDataBinding.inflateInternal(inflater, com.pelroza.user.R.layout.frag_set_pwd, null, false, component));
    }
    @Nullable
    public com.pelroza.user.ui.SetPasswordFragment getFragment() {
        return fragment;
    }
    @Deprecated
    public static FragmentSetPasswordBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The view must be the root of an inflated frag_set_pwd layout; a binding of another type
        // makes the cast throw ClassCastException.
        return (FragmentSetPasswordBinding)ViewDataBinding.bind(component, view, com.pelroza.user.R.layout.frag_set_pwd);
    }
    public static FragmentSetPasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    // endregion

    // region properties
    public abstract void setFragment(@Nullable com.pelroza.user.ui.SetPasswordFragment Fragment);
    
    /**
     * Abstract, so the subclass decides how a new view model is stored and when the views are
     * rebound.
     */
    public abstract void setViewModel(@Nullable com.pelroza.user.ui.viewmodel.LoginViewModel2 ViewModel);
    // endregion

    protected FragmentSetPasswordBinding(Object bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.AppCompatTextView confirmButton
        , android.view.View divider
        , android.support.v7.widget.AppCompatTextView passwordEdit
        , android.widget.LinearLayout sendCodeText
        , android.widget.LinearLayout confirmPasswordEdit
        , android.support.v7.widget.AppCompatTextView hintText
        , android.support.v7.widget.AppCompatTextView tipText
        , com.common.widget.edittext.ClearEditText phoneEdit
        , android.support.v7.widget.AppCompatTextView titleText
        , android.support.v7.widget.AppCompatTextView hintLabel
        , android.support.v7.widget.AppCompatTextView errorLabel
        , android.support.v7.widget.AppCompatTextView forgetLabel
        , android.support.v7.widget.AppCompatTextView helpLabel
    ) {
        // localFieldCount sizes the parent's table of observed fields, so it must cover every slot
        // the subclass registers.
        super(bindingComponent, root, localFieldCount);
        // Views arrive in parameter order, which differs from the field order above, so a subclass
        // must pass them in exactly this order.
        this.confirmButton = confirmButton;
        this.divider = divider;
        this.passwordEdit = passwordEdit;
        this.sendCodeText = sendCodeText;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.hintText = hintText;
        this.tipText = tipText;
        this.phoneEdit = phoneEdit;
        this.titleText = titleText;
        this.hintLabel = hintLabel;
        this.errorLabel = errorLabel;
        this.forgetLabel = forgetLabel;
        this.helpLabel = helpLabel;
    }
}
