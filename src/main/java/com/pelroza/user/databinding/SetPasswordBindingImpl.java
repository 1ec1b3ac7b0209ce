/*
 * Connects the set-password layout's views to a LoginViewModel2 through Android data binding.
 * Setting the view model, or a change in one of its observed fields, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and pushes only the
 * affected values into the views. Two inverse listeners work the other way, copying text typed
 * into hintText and phoneEdit back into the view model's phone and message3 fields. Clicks on
 * confirmButton, hintLabel and titleText pass through IndexClickListener into onItemClick, which
 * forwards them to the view model, and all this wiring happens on the full rebind that the
 * constructor requests.
 */
package com.pelroza.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.edittext.ClearEditText;
import com.pelroza.user.BR;
import com.pelroza.user.R;
import com.pelroza.user.listener.IndexClickListener;
import com.pelroza.user.ui.SetPasswordFragment;
import com.pelroza.user.ui.viewmodel.CodeCountdownViewModel;
import com.pelroza.user.ui.viewmodel.LoginViewModel2;

public class SetPasswordBindingImpl extends FragmentSetPasswordBinding implements IndexClickListener.ItemClickCallback {

    /**
     * Null because the layout has no included binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots in the
     * bindings array. Slots 6 to 13 are filled this way, while slots 0 to 5 hold the views that
     * carry binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.mobile_tv, 7);
        sViewsWithIds.put(R.id.ly_phone, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.ly_enter, 10);
        sViewsWithIds.put(R.id.text1, 11);
        sViewsWithIds.put(R.id.text2, 12);
        sViewsWithIds.put(R.id.hint, 13);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Called after each edit of hintText once the full rebind has attached it. It reads the
     * current text and stores it in the view model's phone field. A missing view model or phone
     * field turns the write into a no-op, so text typed before setViewModel is not kept.
     */
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneandroidDatabindingAdaptersTextViewBindingAdapterGetTextString = TextViewBindingAdapter.getTextString(hintText);
            // viewModel
            CodeCountdownViewModel viewModelCodeCountdownViewModel = null;
            // viewModel.phone
            ObservableField<String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelCodeCountdownViewModel = SetPasswordBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModelCodeCountdownViewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModelCodeCountdownViewModel.phone;

                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Once a pass has registered slot 1, setting phone marks bit 0x2, and the next
                    // pass writes the same text back into hintText. TextViewBindingAdapter.setText
                    // leaves a view alone when its text is unchanged, which ends the round trip.
                    viewModelPhone.set(((String) (phoneandroidDatabindingAdaptersTextViewBindingAdapterGetTextString)));
                }
            }
        }
    };
    /**
     * Same round trip for phoneEdit: its text goes into message3, which executeBindings writes
     * back into phoneEdit when bit 0x10 is set.
     */
    private InverseBindingListener codeTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneandroidDatabindingAdaptersTextViewBindingAdapterGetTextString = TextViewBindingAdapter.getTextString(phoneEdit);
            // viewModel
            LoginViewModel2 viewModelLoginViewModel2 = SetPasswordBindingImpl.this.viewModel;
            // viewModel.message3
            ObservableField<String> viewModelMessage3 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModelLoginViewModel2) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMessage3 = viewModelLoginViewModel2.message3;

                viewModelJavaLangObjectNull = (viewModelMessage3) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelMessage3.set(((String) (phoneandroidDatabindingAdaptersTextViewBindingAdapterGetTextString)));
                }
            }
        }
    };
    // dirty bits of the observed fields and variables
    private long mDirtyFlags = -1L;
    /**
     * Built in the constructor and attached only during the full rebind. Each one carries the
     * index that onItemClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener firstCallback;
    @Nullable
    private final android.view.View.OnClickListener secondCallback;
    @Nullable
    private final android.view.View.OnClickListener thirdCallback;

    /**
     * Entry point used by the binding framework. mapBindings walks the view tree under root and
     * fills a 14-slot array, which the private constructor then unpacks.
     */
    public SetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching cases 0 to 4 in onFieldChange. Each
        // cast takes one view from its slot in the bindings array.
        super(bindingComponent, root, 5
        , (AppCompatTextView) bindings[3]
        , (android.view.View) bindings[9]
        , (AppCompatTextView) bindings[13]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[7]
        , (com.common.widget.edittext.ClearEditText) bindings[2]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[6]
        );
        // The binding tags are no longer needed once mapBindings has placed the views, so they are
        // reset to null.
        this.confirmButton.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        this.phoneEdit.setTag(null);
        this.titleText.setTag(null);
        this.hintLabel.setTag(null);
        // Stores this binding on the root view, which is how a later lookup of the binding for
        // that root finds it.
        setRootTag(root);
        // listeners
        firstCallback = new com.pelroza.user.listener.IndexClickListener(this, 2);
        secondCallback = new com.pelroza.user.listener.IndexClickListener(this, 3);
        thirdCallback = new com.pelroza.user.listener.IndexClickListener(this, 1);
        // Replaces the initial -1 with the full-rebind bit 0x40, so the first pass reads every
        // field and also wires listeners and watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough because 0x40 is part of every mask in
            // executeBindings, so it forces each branch to run.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than fragment or viewModel, which tells the caller the
     * variable was not taken. An object of the wrong type for a known id fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.pelroza.user.ui.SetPasswordFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.pelroza.user.ui.viewmodel.LoginViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.pelroza.user.ui.SetPasswordFragment Fragment) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, because
        // executeBindings never reads it.
        this.fragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable com.pelroza.user.ui.viewmodel.LoginViewModel2 ViewModel) {
        // Slot 3 makes the view model itself observable, so its whole-object notifications reach
        // onChangeViewModel. Registering null drops the listener on the previous one.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every read mask, so the next pass re-reads all fields from the new
            // view model and moves each slot's registration onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notification by the slot it was registered under in updateRegistration.
        // Returning true makes the framework request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBusy((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((com.pelroza.user.ui.viewmodel.LoginViewModel2) object, fieldId);
            case 4 :
                return onChangeViewModelMessage((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks a bit only for a whole-object change (BR._all), which is what ObservableBoolean and
     * ObservableField send on set. Any other property id is ignored.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 falls in the 0x4d mask, so a loading5 change recomputes the confirm button's enabled
     * state.
     */
    private boolean onChangeViewModelBusy(ObservableBoolean ViewModelBusy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelroza.user.ui.viewmodel.LoginViewModel2 ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock before touching any view. A change that
        // arrives during the pass therefore sets a fresh bit and gets its own pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/ref handling
        boolean viewModelEnabled = false;
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelMessage3 = null;
        boolean viewModelBusyViewModelEnabledCom = false;
        com.pelroza.user.ui.viewmodel.LoginViewModel2 viewModel = SetPasswordBindingImpl.this.viewModel;

        // 0x5f is the union of the three read masks below, so all reads are skipped when none of
        // their bits is set.
        if ((dirtyFlags & 0x5fL) != 0) {
            // 0x4d covers submitEnabled, loading5, the view model and a full rebind, since the
            // button state depends on both booleans.
            if ((dirtyFlags & 0x4dL) != 0) {
                // read viewModel.submitEnabled
                ObservableBoolean viewModelEnabledField = null;
                if (viewModel != null) {
                    viewModelEnabledField = viewModel.submitEnabled;
                }
                updateRegistration(0, viewModelEnabledField);
                if (viewModelEnabledField != null) {
                    viewModelEnabled = viewModelEnabledField.get();
                }
                // Records the outcome in local-only bits: 0x100 when submitEnabled is true, which
                // alone lets the loading5 read below run, and 0x80 when it is false.
                if (viewModelEnabled) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                // read viewModel.phone
                ObservableField<java.lang.String> viewModelPhone1 = null;
                if (viewModel != null) {
                    viewModelPhone1 = viewModel.phone;
                }
                updateRegistration(1, viewModelPhone1);
                if (viewModelPhone1 != null) {
                    viewModelPhone = viewModelPhone1.get();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                // read viewModel.message3
                ObservableField<java.lang.String> viewModelMessage = null;
                if (viewModel != null) {
                    viewModelMessage = viewModel.message3;
                }
                updateRegistration(4, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessage3 = viewModelMessage.get();
                }
            }
        }
        // loading5 is read, and slot 2 registered, only while submitEnabled is true, and a missing
        // field counts as not loading. Example: submitEnabled true with loading5 true gives false,
        // so the button is disabled.
        if ((dirtyFlags & 0x100L) != 0) {
            // read !viewModel.loading5
            ObservableBoolean viewModelBusy = null;
            if (viewModel != null) {
                viewModelBusy = viewModel.loading5;
            }
            updateRegistration(2, viewModelBusy);
            viewModelBusyViewModelEnabledCom = !(viewModelBusy != null ? viewModelBusy.get() : false);
        }
        // viewModel.submitEnabled ? !viewModel.loading5 : false
        if ((dirtyFlags & 0x4dL) == 0 || !viewModelEnabled) {
            viewModelBusyViewModelEnabledCom = false;
        }

        // batch finished
        if ((dirtyFlags & 0x4dL) != 0) {
            // Example: with submitEnabled false the value stays false whatever loading5 holds,
            // because the loading5 branch never ran.
            confirmButton.setEnabled(viewModelBusyViewModelEnabledCom);
        }
        // Keyed to the full-rebind bit alone, so listeners and watchers are attached once instead
        // of on every field change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.confirmButton.setOnClickListener(thirdCallback);
            // The three null arguments leave the before, on and after text-change hooks empty. The
            // inverse listener is called after each edit to push the text back.
            TextViewBindingAdapter.setTextWatcher(hintText, null, null, null, phoneTextWatcher);
            TextViewBindingAdapter.setTextWatcher(phoneEdit, null, null, null, codeTextWatcher);
            this.titleText.setOnClickListener(secondCallback);
            this.hintLabel.setOnClickListener(firstCallback);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelPhone);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelMessage3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int flag, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.pelroza.user.ui.viewmodel.LoginViewModel2 viewModelLoginViewModel2 = null;
        // Ids: 1 is confirmButton and calls login, 2 is hintLabel and calls showUserAgreement, 3
        // is titleText and calls showPrivacyPolicy. A click before a view model is set does
        // nothing.
        switch(flag) {
            // The view model is read at click time, so a click uses whichever one is set now, not
            // the one from the last rebind.
            case 1: {
                // viewModel
                viewModelLoginViewModel2 = SetPasswordBindingImpl.this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModelLoginViewModel2) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelLoginViewModel2.login();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModelLoginViewModel2 = SetPasswordBindingImpl.this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModelLoginViewModel2) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelLoginViewModel2.showUserAgreement();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModelLoginViewModel2 = SetPasswordBindingImpl.this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModelLoginViewModel2) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelLoginViewModel2.showPrivacyPolicy();
                }
                break;
            }
        }
    }
}
