/*
 * Abstract data-binding holder for the frag_modify_nickname layout. It keeps final references to
 * ten of the layout's views, plus two bindable variables: a ModifyNicknameFragment and a
 * ModifyNicknameViewModel. Each inflate overload funnels into inflateInternal with that layout id,
 * and each bind overload into the base bind call. The returned object is therefore a concrete
 * subclass that implements the two abstract setters. View fields are set only in the constructor
 * and stay fixed afterwards.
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
import com.pelroza.user.ui.modify.ModifyNicknameFragment;
import com.pelroza.user.ui.viewmodel.ModifyNicknameViewModel;

public abstract class FragmentModifyNicknameBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setFragment stores a value; getFragment returns it unchanged.
     */
    @Bindable
    protected ModifyNicknameFragment fragment;
    /**
     * Set only through the subclass's setViewModel; getViewModel returns null before that.
     */
    @Bindable
    protected ModifyNicknameViewModel viewModel;
    @NonNull
    public final AppCompatTextView saveButton;
    @NonNull
    public final AppCompatEditText nicknameInput;
    @NonNull
    public final AppCompatEditText nicknameCounterInput;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView hintView;
    @NonNull
    public final AppCompatTextView clearButton;
    @NonNull
    public final AppCompatTextView counterView;
    @NonNull
    public final AppCompatTextView tipView;
    @NonNull
    public final AppCompatTextView cancelButton;

    /**
     * The argument order fixes which view lands in which field, so a subclass must pass the views
     * in exactly this sequence; two of them are edit texts and the rest are text views.
     */
    protected FragmentModifyNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            AppCompatTextView saveButton, AppCompatEditText nicknameInput, AppCompatEditText nicknameCounterInput,
                                            AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView hintView,
                                            AppCompatTextView clearButton, AppCompatTextView counterView, AppCompatTextView tipView,
                                            AppCompatTextView cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.nicknameInput = nicknameInput;
        this.nicknameCounterInput = nicknameCounterInput;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.clearButton = clearButton;
        this.counterView = counterView;
        this.tipView = tipView;
        this.cancelButton = cancelButton;
    }

    /**
     * Passes the default binding component to the four-argument form, which inflates
     * frag_modify_nickname under root.
     */
    @NonNull
    public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a frag_modify_nickname tree, since bind is called with that
     * layout id and the result is cast to this type.
     */
    public static FragmentModifyNicknameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ModifyNicknameFragment getFragment() {
        return fragment;
    }

    @Nullable
    public ModifyNicknameViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setFragment(@Nullable ModifyNicknameFragment fragment);

    /**
     * Abstract, so the implementing subclass decides whether setting the view model registers
     * observers and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ModifyNicknameViewModel viewModel);

    @Deprecated
    @NonNull
    public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentModifyNicknameBinding) inflateInternal(inflater, R.layout.frag_modify_nickname, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent: root is null and attachToRoot is false, so the caller
        // attaches the returned root view itself.
        return (FragmentModifyNicknameBinding) inflateInternal(inflater, R.layout.frag_modify_nickname, null, false, component);
    }

    @Deprecated
    public static FragmentModifyNicknameBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentModifyNicknameBinding) bind(component, view, R.layout.frag_modify_nickname);
    }
}
