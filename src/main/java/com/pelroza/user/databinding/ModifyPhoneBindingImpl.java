/*
 * Binds a layout's views to a ModifyPhoneViewModel. Three text views show newPhone, codeText and
 * phone and copy typed text back through inverse listeners. Two views forward clicks to
 * validatePhone and submit, and enabled states follow submitEnabled, codeValid, loading and
 * sendEnabled. Each observable sits in a numbered slot whose handler sets one bit of mDirtyFlags,
 * while setViewModel and invalidateAll set their own bits and request a rebind. executeBindings
 * takes and clears those bits under the instance lock, reads only the values they touch and
 * updates only the affected views.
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
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelroza.user.BR;
import com.pelroza.user.R;
import com.pelroza.user.listener.IndexClickListener;
import com.pelroza.user.ui.modify.ModifyPhoneFragment;
import com.pelroza.user.ui.viewmodel.CodeCountdownViewModel;
import com.pelroza.user.ui.viewmodel.ModifyPhoneViewModel;
import com.pelroza.user.ui.viewmodel.VerifyCodeViewModel;

import tzy.toolbar.CenterTitleToolbar;

/**
 * Receives both view click callbacks through onItemClick, which routes them by index.
 */
public class ModifyPhoneBindingImpl extends ModifyPhoneBinding implements IndexClickListener.ItemClickCallback {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag are placed in fixed slots 5 and 6 of the
        // bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    // Inverse Binding Event Handlers
    private InverseBindingListener mPasswordEditTextListener = new InverseBindingListener() {
        // Copies the password box text back into viewModel.newPhone. The text is dropped when the
        // view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.newPhone
            String callbackArg_0 = TextViewBindingAdapter.getTextString(newPasswordInput);
            // localize variables for thread safety
            // viewModel
            ModifyPhoneViewModel viewModel = ModifyPhoneBindingImpl.this.viewModel;
            // viewModel.newPhone
            ObservableField<String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPhone != null
            boolean viewModelPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.newPhone;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // Setting the field fires onPasswordChanged, which marks bit 0x8. The rebind
                    // that follows calls setText with the same string, and TextViewBindingAdapter
                    // skips that when the text is unchanged, so typing does not loop.
                    viewModelPassword.set((String) (callbackArg_0));
                }
            }
        }
    };
    /**
     * Same write-back for the send-code button text into viewModel.codeText.
     */
    private InverseBindingListener mSendCodeButtonTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.codeText
            String callbackArg_0 = TextViewBindingAdapter.getTextString(hintText);
            // localize variables for thread safety
            // viewModel.codeText
            ObservableField<String> viewModelSendCodeText = null;
            // viewModel
            CodeCountdownViewModel viewModel = ModifyPhoneBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.codeText != null
            boolean viewModelSendCodeTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSendCodeText = viewModel.codeText;

                viewModelSendCodeTextJavaLangObjectNull = (viewModelSendCodeText) != (null);
                if (viewModelSendCodeTextJavaLangObjectNull) {




                    // This write marks bit 0x4 through onSendCodeTextChanged, so the next pass
                    // pushes the same text back into hintText.
                    viewModelSendCodeText.set((String) (callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies the text of confirmPasswordInput back into viewModel.phone each time it changes. With
     * no view model or no phone field, the text is dropped.
     */
    private InverseBindingListener mPhoneEditTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            ObservableField<String> viewModelPhone = null;
            // viewModel
            CodeCountdownViewModel viewModel = ModifyPhoneBindingImpl.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    // This write marks bit 0x10 through onConfirmTextChanged, which leads to a
                    // rebind of confirmPasswordInput.
                    viewModelPhone.set((String) (callbackArg_0));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;
    // Property setters
    @Override
    public void setFragment(@Nullable ModifyPhoneFragment Fragment) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads fragment.
        this.fragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable ModifyPhoneViewModel ViewModel) {
        // Observes the new view model in slot 6, replacing whatever that slot watched before, so
        // the view model's own notifications reach onViewModelChanged.
        updateRegistration(6, ViewModel);


        this.viewModel = ViewModel;
        // Bit 0x40 makes the next executeBindings re-read every view-model field. The lock matters
        // because executeBindings reads and clears mDirtyFlags under the same monitor.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it here, so several setter calls in a row
        // collapse into one pass.
        super.requestRebind();
    }
    // callback impls
    @Override
    public final void onItemClick(int index, View sendView) {
        // Index 1 comes from mCallback11 on hintText, and index 2 from mCallback12 on
        // submitButton. Clicks are ignored while no view model is set.
        switch(index) {
            case 1: {

                VerifyCodeViewModel fViewModel = ModifyPhoneBindingImpl.this.viewModel;
                // fViewModel != null
                boolean fViewModelJavaLangObjectNull = false;



                fViewModelJavaLangObjectNull = ((fViewModel) != (null));
                if (fViewModelJavaLangObjectNull) {




                    fViewModel.validatePhone();
                }
                break;
            }
            case 2: {

                ModifyPhoneViewModel fViewModel = ModifyPhoneBindingImpl.this.viewModel;
                // fViewModel != null
                boolean fViewModelJavaLangObjectNull = false;



                fViewModelJavaLangObjectNull = ((fViewModel) != (null));
                if (fViewModelJavaLangObjectNull) {




                    fViewModel.submit();
                }
                break;
            }
        }
    }

    public ModifyPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped: root 0, confirmPasswordInput 1, hintText 2, newPasswordInput 3,
        // submitButton 4, toolbar 5, divider 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ModifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots, 0 to 7, matching the cases in onFieldChange.
        super(bindingComponent, root, 8
            , (AppCompatTextView) bindings[4]
            , (View) bindings[6]
            , (AppCompatEditText) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatEditText) bindings[1]
            , (CenterTitleToolbar) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, leaving the tags free for
        // other code.
        this.submitButton.setTag(null);
        this.newPasswordInput.setTag(null);
        this.hintText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmPasswordInput.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback11 = new IndexClickListener(this, 1);
        mCallback12 = new IndexClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Returns true from construction on, since mDirtyFlags starts at -1, until an executeBindings
     * pass clears every bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 0x200 alone passes every mask in
            // executeBindings, so other pending bits would add nothing.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 submitEnabled, 1 codeValid, 2
        // codeText, 3 newPhone, 4 phone, 5 loading, 6 the view model, 7 sendEnabled. An unknown
        // slot returns false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((ObservableBoolean) variable, fieldId);
            case 1 :
                return onSecondEnabledChanged((ObservableBoolean) variable, fieldId);
            case 2 :
                return onSendCodeTextChanged((ObservableField<String>) variable, fieldId);
            case 3 :
                return onPasswordChanged((ObservableField<String>) variable, fieldId);
            case 4 :
                return onConfirmTextChanged((ObservableField<String>) variable, fieldId);
            case 5 :
                return onRetryEnabledChanged((ObservableBoolean) variable, fieldId);
            case 6 :
                return onViewModelChanged((ModifyPhoneViewModel) variable, fieldId);
            case 7 :
                return onAgreeChanged((ObservableBoolean) variable, fieldId);
        }
        return false;
    }
    /**
     * Each handler below acts only when fieldId equals BR._all. In that case it sets its slot's
     * bit and returns true, so a rebind follows; any other fieldId returns false and leaves the
     * flags alone.
     */
    private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondEnabledChanged(ObservableBoolean SecondEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSendCodeTextChanged(ObservableField<String> SendCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordChanged(ObservableField<String> Password, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmTextChanged(ObservableField<String> ConfirmText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onRetryEnabledChanged(ObservableBoolean RetryEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(ModifyPhoneViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onAgreeChanged(ObservableBoolean Agree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and zeroes them under the lock. A change arriving during
        // this pass therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ModifyPhoneViewModel viewModel = ModifyPhoneBindingImpl.this.viewModel;
        // viewModel.submitEnabled.get()
        boolean viewModelEnabledGet = false;
        // viewModel.codeValid.get()
        boolean codeValid = false;
        // viewModel.watcher
        TextWatcher viewModelTextWatcher = null;
        // viewModel.codeText.get()
        String viewModelSendCodeTextGet = null;
        // viewModel.newPhone.get()
        String viewModelPasswordGet = null;
        // viewModel.phone.get()
        String viewModelPhoneGet = null;
        // viewModel.loading
        ObservableBoolean retryEnabled = null;
        // viewModel.loading.get()
        boolean retryEnabledGet = false;
        // !viewModel.loading.get()
        boolean notRetryEnabled = false;
        // codeValid && !retryEnabled
        boolean codeValidAndNotRetryEnabled = false;
        // viewModel.sendEnabled.get(), only read while codeValidAndNotRetryEnabled
        boolean sendCodeEnabled = false;


        // Bit map: 0x1 submitEnabled, 0x2 codeValid, 0x4 codeText, 0x8 newPhone, 0x10 phone, 0x20
        // loading, 0x40 view model, 0x80 sendEnabled, 0x200 full rebind; 0x2ff covers all of them.
        // Bits 0x400 to 0x2000 are set only inside this method, to record derived results.
        if ((dirtyFlags & 0x2ffL) != 0) {


            // 0x241 is enabled, viewModel or full rebind. The same bits gate
            // submitButton.setEnabled below.
            if ((dirtyFlags & 0x241L) != 0) {
                    // read viewModel.submitEnabled
                    ObservableBoolean viewModelEnabled = (viewModel != null) ? viewModel.submitEnabled : null;
                    // Registering slot 0 lets a later submitEnabled change mark bit 0x1. With no
                    // view model, null is registered and the button gets false.
                    updateRegistration(0, viewModelEnabled);
                    viewModelEnabledGet = (viewModelEnabled != null) ? viewModelEnabled.get() : false;
            }
            // Mask 0x2e2 groups everything the hintText enabled state depends on: codeValid,
            // loading, sendEnabled, the view model and a full rebind. The result is recorded as
            // 0x2000 for true or 0x1000 for false.
            if ((dirtyFlags & 0x2e2L) != 0) {
                    // read viewModel.codeValid
                    ObservableBoolean viewModelCodeValid = (viewModel != null) ? viewModel.codeValid : null;
                    updateRegistration(1, viewModelCodeValid);
                    codeValid = (viewModelCodeValid != null) ? viewModelCodeValid.get() : false;
                    if (codeValid) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }
            // The watcher is a plain field, not an observable, so it is read without a
            // registration and only on a view-model change or a full rebind.
            if ((dirtyFlags & 0x240L) != 0) {
                    // read viewModel.watcher
                    viewModelTextWatcher = (viewModel != null) ? viewModel.watcher : null;
            }
            if ((dirtyFlags & 0x244L) != 0) {
                    // read viewModel.codeText
                    ObservableField<String> viewModelSendCodeText = (viewModel != null) ? viewModel.codeText : null;
                    updateRegistration(2, viewModelSendCodeText);
                    viewModelSendCodeTextGet = (viewModelSendCodeText != null) ? viewModelSendCodeText.get() : null;
            }
            if ((dirtyFlags & 0x248L) != 0) {
                    // read viewModel.newPhone
                    ObservableField<String> viewModelPassword = (viewModel != null) ? viewModel.newPhone : null;
                    updateRegistration(3, viewModelPassword);
                    viewModelPasswordGet = (viewModelPassword != null) ? viewModelPassword.get() : null;
            }
            if ((dirtyFlags & 0x250L) != 0) {
                    // read viewModel.phone
                    ObservableField<String> viewModelPhone = (viewModel != null) ? viewModel.phone : null;
                    updateRegistration(4, viewModelPhone);
                    viewModelPhoneGet = (viewModelPhone != null) ? viewModelPhone.get() : null;
            }
            // loading is registered in slot 5. notRetryEnabled is its negation and drives both the
            // input boxes and the hintText condition.
            if ((dirtyFlags & 0x260L) != 0) {
                    // read viewModel.loading
                    retryEnabled = (viewModel != null) ? viewModel.loading : null;
                    updateRegistration(5, retryEnabled);
                    retryEnabledGet = (retryEnabled != null) ? retryEnabled.get() : false;
                    notRetryEnabled = !retryEnabledGet;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {

                // read viewModel.loading
                if (viewModel != null) {
                        // Reached only when codeValid was true. It re-reads loading because the
                        // 0x260 block above runs only when loading, the view model or a full
                        // rebind is dirty. Example: if only codeValid changes (0x2) to true,
                        // 0x2000 is set, loading is read here as false, and notRetryEnabled
                        // becomes true.
                        retryEnabled = viewModel.loading;
                }
                updateRegistration(5, retryEnabled);
                if (retryEnabled != null) {
                        retryEnabledGet = retryEnabled.get();
                }
                notRetryEnabled = !retryEnabledGet;
        }
        // batch finished
        if ((dirtyFlags & 0x2e2L) != 0) {
                // When codeValid is false, the loading value is ignored. The outcome is recorded
                // as 0x800 for true or 0x400 for false.
                codeValidAndNotRetryEnabled = (codeValid) ? (notRetryEnabled) : (false);
                if (codeValidAndNotRetryEnabled) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {

                // read viewModel.sendEnabled
                ObservableBoolean viewModelSendCodeEnabled = (viewModel != null) ? viewModel.sendEnabled : null;
                // sendEnabled is read only while codeValid is true and loading is false.
                // Continuing the example, hintText then takes the sendEnabled value.
                updateRegistration(7, viewModelSendCodeEnabled);
                sendCodeEnabled = (viewModelSendCodeEnabled != null) ? viewModelSendCodeEnabled.get() : false;
        }
        // Keeps hintText disabled whenever the combined condition is false, whatever sendEnabled
        // holds.
        if ((dirtyFlags & 0x2e2L) == 0 || !codeValidAndNotRetryEnabled) {
            sendCodeEnabled = false;
        }
        // submitButton follows submitEnabled alone, and gets false when there is no view model.
        if ((dirtyFlags & 0x241L) != 0) {
            // api target 1

            this.submitButton.setEnabled(viewModelEnabledGet);
        }

        // The click listeners and the three inverse text watchers are attached only on a full
        // rebind, since they depend on no view-model value.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            this.submitButton.setOnClickListener(mCallback12);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, mPasswordEditTextListener);
            this.hintText.setOnClickListener(mCallback11);
            TextViewBindingAdapter.setTextWatcher(this.hintText, null, null, null, mSendCodeButtonTextListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, mPhoneEditTextListener);
        }
        // Both input boxes are disabled while loading is true, and enabled when there is no view
        // model.
        if ((dirtyFlags & 0x260L) != 0) {
            // api target 1

            this.newPasswordInput.setEnabled(notRetryEnabled);
            this.confirmPasswordInput.setEnabled(notRetryEnabled);
        }
        // Pushes viewModel.newPhone into newPasswordInput; with no view model the text is set to
        // null.
        if ((dirtyFlags & 0x248L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.newPasswordInput, viewModelPasswordGet);
        }
        // One viewModel.watcher is added to both the password and phone boxes.
        if ((dirtyFlags & 0x240L) != 0) {
            // api target 1

            this.newPasswordInput.addTextChangedListener(viewModelTextWatcher);
            this.confirmPasswordInput.addTextChangedListener(viewModelTextWatcher);
        }
        // The 0x2e2 mask is rechecked here, so hintText is updated in exactly the passes that
        // computed sendCodeEnabled.
        if ((dirtyFlags & 0x2e2L) != 0) {
            // api target 1

            this.hintText.setEnabled(sendCodeEnabled);
        }
        // hintText shows viewModel.codeText, re-set when that field, the view model or a full
        // rebind is dirty.
        if ((dirtyFlags & 0x244L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.hintText, viewModelSendCodeTextGet);
        }
        // confirmPasswordInput shows viewModel.phone, re-set when that field, the view model or a
        // full rebind is dirty.
        if ((dirtyFlags & 0x250L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelPhoneGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for a variable id this binding does not hold. A value of the wrong type
        // for fragment or viewModel makes the cast throw ClassCastException.
        boolean variableSet = true;
            if (BR.fragment == variableId) {
                setFragment((ModifyPhoneFragment) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((ModifyPhoneViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

}
