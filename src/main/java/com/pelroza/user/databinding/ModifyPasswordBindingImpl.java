/*
 * Connects the views of the modify-password layout to a ModifyPasswordViewModel2 in both
 * directions. Observable fields of the view model are registered in numbered slots. A change sets
 * that slot's dirty bit and requests a rebind, and executeBindings later takes and clears the
 * bits, rereads only the values whose bits are set and writes them into the views. Four inverse
 * listeners copy typed text back into view-model fields, and onItemClick maps click index 1 to
 * validatePhone and index 2 to submit. Click listeners and inverse text watchers are attached only
 * in a full rebind, which the constructor starts through invalidateAll.
 */
package com.pelroza.user.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;

import com.pelroza.user.BR;
import com.pelroza.user.ui.modify.ModifyPasswordFragment;
import com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel2;

/**
 * Binds the modify-password layout to a ModifyPasswordViewModel2. Each observed value has a slot
 * number, and slot n owns dirty bit 1 << n. Bit 0x400 means "rebind everything", and bits 0x800 to
 * 0x4000 record which branch a conditional expression took.
 */
public class ModifyPasswordBindingImpl extends FragmentModifyPasswordBinding implements com.pelroza.user.listener.IndexClickListener.ItemClickCallback {

    /**
     * Both are null because the layout has no included layouts and no views looked up by id alone,
     * so mapBindings gathers only the six tagged views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Root view, taken from bindings[0]; the superclass holds the other five views.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Click listener for passwordHint, set in a full rebind; it is built with index 1, the value
     * onItemClick answers by calling validatePhone.
     */
    @Nullable
    private final android.view.View.OnClickListener mOldCallback2;
    /**
     * Click listener for submitButton, set in a full rebind; it is built with index 2, the value
     * onItemClick answers by calling submit.
     */
    @Nullable
    private final android.view.View.OnClickListener mOldCallback1;

    /**
     * mapBindings walks root and returns six views, index 0 the root and 1 to 5 the tagged
     * children, which the private constructor unpacks.
     */
    public ModifyPasswordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ModifyPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, 0 to 8, matching the cases in onFieldChange; the
        // casts fix which array index is which view, e.g. index 5 is submitButton.
        super(bindingComponent, root, 9
            , (android.support.v7.widget.AppCompatTextView) bindings[5]
            , (android.support.v7.widget.AppCompatEditText) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.support.v7.widget.AppCompatEditText) bindings[4]
            , (android.support.v7.widget.AppCompatEditText) bindings[1]
            );
        // Clearing each tag removes the layout marker mapBindings used to find the view.
        this.submitButton.setTag(null);
        this.oldPasswordInput.setTag(null);
        this.passwordHint.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newPasswordInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        // Attaches this binding to the root view so it can be recovered from that view later.
        setRootTag(root);
        // listeners
        mOldCallback2 = new com.pelroza.user.listener.IndexClickListener(this, 1);
        // The field initializers, including the inverse listeners, have already run by now;
        // invalidateAll then sets mDirtyFlags to 0x400, replacing its all-ones start value, and
        // requests the first pass.
        mOldCallback1 = new com.pelroza.user.listener.IndexClickListener(this, 2);
        // invalidate all pending bindings
        invalidateAll();
    }

    /**
     * It assigns rather than ORs: every value block in executeBindings tests a mask that includes
     * 0x400, so this one bit reruns them all and older bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including 0x400 from invalidateAll, means executeBindings still has work; the
     * check takes the same lock used to set the bits.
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

    /**
     * Routes a variable by its BR id; false tells the caller this layout has no such variable, and
     * a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((ModifyPasswordFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ModifyPasswordViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the fragment: no slot, no dirty bit and no rebind, since executeBindings never
     * reads it.
     */
    @Override
    public void setFragment(@Nullable ModifyPasswordFragment Fragment) {
        this.fragment = Fragment;
    }

    /**
     * Registers the new view model in slot 7 so its own notifications reach onChangeViewModel;
     * passing null drops that observer. Bit 0x80 then reruns every block that reads a view-model
     * field, e.g. the 0x481 block for submitEnabled.
     */
    @Override
    public void setViewModel(@Nullable ModifyPasswordViewModel2 ViewModel) {
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that its viewModel property changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches a change from slot n, as registered by updateRegistration, to the handler that
     * sets bit 1 << n. Slot 8 is sendEnabled, registered only on the hintValid-true,
     * passwordValid-false path. Unknown slots return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSecondEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeOldPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeNewPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeHintText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeConfirmPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeInputEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((ModifyPasswordViewModel2) object, fieldId);
            case 8 :
                return onChangeFlag((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all, the id ObservableBoolean.set sends) marks bit 0x1, and
     * true asks the framework to rebind; any other field id is ignored. The following handlers
     * work the same way with their own bit.
     */
    private boolean onChangeSubmitEnabled(android.databinding.ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondEnabled(android.databinding.ObservableBoolean ViewModelSecondEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldPassword(android.databinding.ObservableField<java.lang.String> ViewModelOldPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewPassword(android.databinding.ObservableField<java.lang.String> ViewModelNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintText(android.databinding.ObservableField<java.lang.String> ViewModelHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmPassword(android.databinding.ObservableField<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputEnabled(android.databinding.ObservableBoolean ViewModelInputEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the view model, only a change of the whole object sets 0x80; a notification naming one
     * property returns false and triggers no rebind here.
     */
    private boolean onChangeViewModel(ModifyPasswordViewModel2 ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 lies inside mask 0x5c2, so a sendEnabled change recomputes passwordHint's enabled
     * state.
     */
    private boolean onChangeFlag(android.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one rebinding pass. It snapshots the pending bits, reads each observable only when one
     * of its bits is set, re-registers it in its slot, then writes only the views whose masks
     * match. Every value mask includes 0x80 and 0x400 plus the bits of the values its expression
     * reads.
     */
    @Override
    protected void executeBindings() {
        // The pending bits are copied and cleared under the lock, so a change arriving mid-pass
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSubmitEnabledGet = false;
        TextWatcher viewModelWatcher = null;
        // Read once so the whole pass works on one view model even if setViewModel runs meanwhile.
        com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel2 viewModel = ModifyPasswordBindingImpl.this.viewModel;
        boolean viewModelHintValidGet = false;
        boolean viewModelInputEnabledGet = false;
        boolean viewModelSendEnabledGet = false;
        java.lang.String viewModelCodeTextGet = null;
        android.databinding.ObservableBoolean viewModelPasswordValid = null;
        android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
        java.lang.String viewModelConfirmPasswordGet = null;
        boolean viewModelPasswordValidGet = false;
        boolean viewModelHintValidInputEnabled = false;
        boolean passwordHintEnabled = false;
        android.databinding.ObservableBoolean viewModelSendEnabled = null;
        java.lang.String viewModelPhoneGet = null;
        android.databinding.ObservableBoolean viewModelSubmitEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        android.databinding.ObservableBoolean viewModelHintValid = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelCodeText = null;

        // 0x5ff is the union of slot bits 0 to 8 and 0x400; when none is set, none of the direct
        // reads below is needed.
        if ((dirtyFlags & 0x5ffL) != 0) {


            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.submitEnabled;
                    }
                    // Registration runs even when the field is null, so a replaced or cleared view
                    // model stops being observed in this slot; the boolean then stays false.
                    updateRegistration(0, viewModelSubmitEnabled);


                    if (viewModelSubmitEnabled != null) {
                        // read ViewModel.submitEnabled.get()
                        viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                    }
            }
            // The mask for hintValid also holds passwordValid (0x40) and sendEnabled (0x100),
            // because passwordHint's enabled expression combines all three and must be recomputed
            // when any of them changes.
            if ((dirtyFlags & 0x5c2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.hintValid
                        viewModelHintValid = viewModel.hintValid;
                    }
                    updateRegistration(1, viewModelHintValid);


                    if (viewModelHintValid != null) {
                        // read ViewModel.hintValid.get()
                        viewModelHintValidGet = viewModelHintValid.get();
                    }

                // Branch bits go only into the local copy and never into mDirtyFlags, so they
                // steer the rest of this pass and are gone afterwards.
                if (viewModelHintValidGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // The watcher is read only for a new view model or a full rebind; it has no slot and
            // is not observed.
            if ((dirtyFlags & 0x480L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.watcher
                        viewModelWatcher = viewModel.watcher;
                    }
            }
            // codeText, slot 2, feeds passwordHint's text.
            if ((dirtyFlags & 0x484L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.codeText
                        viewModelCodeText = viewModel.codeText;
                    }
                    updateRegistration(2, viewModelCodeText);

                if (viewModelCodeText != null) {
                    // read ViewModel.codeText.get()
                    viewModelCodeTextGet = viewModelCodeText.get();
                }
            }
            // password, slot 3, feeds oldPasswordInput's text.
            if ((dirtyFlags & 0x488L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(3, viewModelPassword);

                if (viewModelPassword != null) {
                    // read ViewModel.password.get()
                    viewModelPasswordValue = viewModelPassword.get();
                }
            }
            // confirmPassword, slot 4, feeds newPasswordInput's text.
            if ((dirtyFlags & 0x490L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.confirmPassword
                        viewModelConfirmPassword = viewModel.confirmPassword;
                    }
                    updateRegistration(4, viewModelConfirmPassword);

                if (viewModelConfirmPassword != null) {
                    // read ViewModel.confirmPassword.get()
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                }
            }
            // phone, slot 5, feeds confirmPasswordInput's text.
            if ((dirtyFlags & 0x4a0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(5, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read ViewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            // passwordValid, slot 6, is negated to enable the old-password and confirm-password
            // inputs; passwordValid true gives false and disables both.
            if ((dirtyFlags & 0x4c0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.passwordValid
                        viewModelPasswordValid = viewModel.passwordValid;
                    }
                    updateRegistration(6, viewModelPasswordValid);


                    if (viewModelPasswordValid != null) {
                        // read ViewModel.passwordValid.get()
                        viewModelPasswordValidGet = viewModelPasswordValid.get();
                    }


                // read !ViewModel.passwordValid.get()
                viewModelInputEnabledGet = !viewModelPasswordValidGet;
            }
        }
        // The ternary below needs passwordValid only on its true branch, so this covers hintValid
        // being true when no passwordValid bit was set; with hintValid false, passwordValid is
        // never read.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.passwordValid
                    viewModelPasswordValid = viewModel.passwordValid;
                }
                updateRegistration(6, viewModelPasswordValid);


                if (viewModelPasswordValid != null) {
                    // read ViewModel.passwordValid.get()
                    viewModelPasswordValidGet = viewModelPasswordValid.get();
                }


            // read !ViewModel.passwordValid.get()
            viewModelInputEnabledGet = !viewModelPasswordValidGet;
        }
        // Evaluates hintValid ? !passwordValid : false. With hintValid true and passwordValid
        // false the result is true and sets 0x1000; with hintValid false it is false and sets
        // 0x800 without consulting passwordValid.
        if ((dirtyFlags & 0x5c2L) != 0) {

                // read ViewModel.hintValid.get() ? !ViewModel.passwordValid.get() : false
                viewModelHintValidInputEnabled = viewModelHintValidGet ? viewModelInputEnabledGet : false;

            if (viewModelHintValidInputEnabled) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        // sendEnabled is read and observed in slot 8 only on the 0x1000 branch. On the false
        // branch its slot is left as it was, and the value stays false.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.sendEnabled
                    viewModelSendEnabled = viewModel.sendEnabled;
                }
                updateRegistration(8, viewModelSendEnabled);


                if (viewModelSendEnabled != null) {
                    // read ViewModel.sendEnabled.get()
                    viewModelSendEnabledGet = viewModelSendEnabled.get();
                }
        }
        if ((dirtyFlags & 0x5c2L) != 0) {
            // Final enabled state of passwordHint: it is true only when hintValid is true,
            // passwordValid is false and sendEnabled is true.
            passwordHintEnabled = viewModelHintValidInputEnabled ? viewModelSendEnabledGet : false;
        }
        // batch finished
        if ((dirtyFlags & 0x481L) != 0) {

            // View writes start here. Each write uses the same mask as the read that produced its
            // value, so a view is touched only when its input may have changed.
            this.submitButton.setEnabled(viewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Click listeners and inverse text watchers depend on no observable value, so they are
            // set only on a full rebind.
            this.submitButton.setOnClickListener(mOldCallback1);
            // Each text view reports edits to the inverse listener for its bound field:
            // oldPasswordInput to password, passwordHint to codeText, newPasswordInput to
            // confirmPassword and confirmPasswordInput to phone.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPasswordCallback);
            this.passwordHint.setOnClickListener(mOldCallback2);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordHint, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hintCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordCallback);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {

            this.oldPasswordInput.setEnabled(viewModelInputEnabledGet);
            this.confirmPasswordInput.setEnabled(viewModelInputEnabledGet);
        }
        if ((dirtyFlags & 0x488L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is already equal,
            // which keeps the inverse listener's write from looping back.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.oldPasswordInput, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            // The same view-model watcher is added to all three inputs whenever the view model is
            // replaced or all bindings rerun.
            this.oldPasswordInput.addTextChangedListener(viewModelWatcher);
            this.newPasswordInput.addTextChangedListener(viewModelWatcher);
            this.confirmPasswordInput.addTextChangedListener(viewModelWatcher);
        }
        if ((dirtyFlags & 0x5c2L) != 0) {

            this.passwordHint.setEnabled(passwordHintEnabled);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordHint, viewModelCodeTextGet);
        }
        if ((dirtyFlags & 0x490L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordInput, viewModelConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelPhoneGet);
        }
    }
    // Listener Stub Implementations
    private android.databinding.InverseBindingListener oldPasswordCallback = new android.databinding.InverseBindingListener() {
        // Copies oldPasswordInput's text into viewModel.password and does nothing if the view
        // model or the field is null. The set fires slot 3, which reruns the 0x488 block and
        // writes the same text back.
        @Override
        public void onChange() {
            // Inverse of ViewModel.password.get()
            //         is ViewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(oldPasswordInput);
            // localize variables for thread safety
            // ViewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // ViewModel
            com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel2 viewModel = ModifyPasswordBindingImpl.this.viewModel;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // ViewModel.password != null
                boolean viewModelPasswordJavaLangObjectNull = false;

                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies passwordHint's text into viewModel.codeText under the same null checks; the set marks
     * slot 2 (0x4).
     */
    private android.databinding.InverseBindingListener newPasswordCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.codeText.get()
            //         is ViewModel.codeText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordHint);
            // localize variables for thread safety
            // ViewModel.codeText
            android.databinding.ObservableField<java.lang.String> viewModelCodeText = null;
            // ViewModel.codeText != null
            boolean viewModelCodeTextJavaLangObjectNull = false;
            // ViewModel
            com.pelroza.user.ui.viewmodel.CodeCountdownViewModel viewModel = ModifyPasswordBindingImpl.this.viewModel;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCodeText = viewModel.codeText;

                viewModelCodeTextJavaLangObjectNull = (viewModelCodeText) != (null);
                if (viewModelCodeTextJavaLangObjectNull) {




                    viewModelCodeText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies newPasswordInput's text into viewModel.confirmPassword (slot 4, bit 0x10) under the
     * same null checks.
     */
    private android.databinding.InverseBindingListener hintCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.confirmPassword.get()
            //         is ViewModel.confirmPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(newPasswordInput);
            // localize variables for thread safety
            // ViewModel.confirmPassword
            android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
            // ViewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            // ViewModel
            com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel2 viewModel = ModifyPasswordBindingImpl.this.viewModel;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelConfirmPassword = viewModel.confirmPassword;

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies confirmPasswordInput's text into viewModel.phone (slot 5, bit 0x20) under the same
     * null checks.
     */
    private android.databinding.InverseBindingListener confirmPasswordCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.phone.get()
            //         is ViewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // localize variables for thread safety
            // ViewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // ViewModel
            com.pelroza.user.ui.viewmodel.CodeCountdownViewModel viewModel = ModifyPasswordBindingImpl.this.viewModel;
            // ViewModel.phone
            android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // callbacks
    @Override
    public final void onItemClick(int flag, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean viewModelJavaLangObjectNull;
        // ViewModel
        com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel2 viewModel = ModifyPasswordBindingImpl.this.viewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull1;
        // ViewModel
        com.pelroza.user.ui.viewmodel.VerifyCodeViewModel viewModel1 = ModifyPasswordBindingImpl.this.viewModel;

        // Index 1 calls validatePhone and index 2 calls submit; any other value does nothing. Both
        // local variables hold the same field, read once at entry.
        switch(flag) {
            case 1: {

                // A click while no view model is set is ignored.
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel1.validatePhone();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.submitEnabled
        flag 1 (0x2L): viewModel.hintValid
        flag 2 (0x4L): viewModel.codeText
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.confirmPassword
        flag 5 (0x20L): viewModel.phone
        flag 6 (0x40L): viewModel.passwordValid
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): viewModel.sendEnabled
        flag 10 (0x400L): all bindings
        flag 11 (0x800L): viewModel.hintValid ? !viewModel.passwordValid : false is false
        flag 12 (0x1000L): viewModel.hintValid ? !viewModel.passwordValid : false is true
        flag 13 (0x2000L): viewModel.hintValid is false
        flag 14 (0x4000L): viewModel.hintValid is true
    flag mapping end*/
}
