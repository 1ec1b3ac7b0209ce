/*
 * Binds a forgot-password screen's views to a view model's observable fields and forwards two
 * clicks to that view model. Observable changes and setter calls set bits in a shared dirty mask
 * under a lock. executeBindings later takes and clears that mask and refreshes only the views
 * whose bits are set. Five text fields are bound both ways: setText writes each view from a
 * view-model field, and an inverse listener copies typed text back into the same field. Two
 * index-tagged click callbacks route to onItemClick, which chooses the view-model call by index.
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
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

/**
 * Implements the click callback interface so the two IndexClickListener instances built in the
 * constructor can report back here with their index.
 */
public class ForgetPwdBindingImpl extends FragForgetPwdBinding implements com.pelroza.user.listener.IndexClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expressions to their slots in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 7 to 15 hold these plain views, while slots 0 to 6 hold the root and the six views
        // whose tags the constructor clears.
        sViewsWithIds.put(com.pelroza.user.R.id.title, 7);
        sViewsWithIds.put(com.pelroza.user.R.id.ly_phone, 8);
        sViewsWithIds.put(com.pelroza.user.R.id.divider, 9);
        sViewsWithIds.put(com.pelroza.user.R.id.divider1, 10);
        sViewsWithIds.put(com.pelroza.user.R.id.show_hide_pwd1, 11);
        sViewsWithIds.put(com.pelroza.user.R.id.divider2, 12);
        sViewsWithIds.put(com.pelroza.user.R.id.show_hide_pwd2, 13);
        sViewsWithIds.put(com.pelroza.user.R.id.divider3, 14);
        sViewsWithIds.put(com.pelroza.user.R.id.ly_enter, 15);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    /**
     * Both click listeners are created once in the constructor, with indexes 1 and 2, and are
     * attached in executeBindings only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private InverseBindingListener phoneTextListener =
            new InverseBindingListener() {
                // Copies sendCodeText's text into viewModel.codeText whenever the view's text
                // changes, and does nothing if the view model or the field is null. The four
                // listeners below follow the same pattern, each for one view and field pair that
                // executeBindings also writes forward.
                @Override
                public void onChange() {
                    // Inverse of viewModel.codeText.get()
                    String viewModelPhone = TextViewBindingAdapter.getTextString(sendCodeText);
                    // viewModel
                    com.pelroza.user.ui.viewmodel.CodeCountdownViewModel viewModelInstance = viewModel;
                    if (viewModelInstance != null) {
                        // read viewModel.codeText
                        ObservableField<String> viewModelPhone_ = viewModelInstance.codeText;
                        if (viewModelPhone_ != null) {
                            // viewModel.codeText.set(java.lang.String)
                            viewModelPhone_.set(viewModelPhone);
                        }
                    }
                }
            };
    /**
     * Stores phoneInput's text in viewModel.newPassword, which executeBindings writes back to
     * phoneInput under bit 0x40.
     */
    private InverseBindingListener passwordTextListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.newPassword.get()
                    String viewModelNewPassword = TextViewBindingAdapter.getTextString(phoneInput);
                    // viewModel
                    com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel viewModelInstance = viewModel;
                    if (viewModelInstance != null) {
                        // read viewModel.newPassword
                        ObservableField<String> viewModelNewPassword_ = viewModelInstance.newPassword;
                        if (viewModelNewPassword_ != null) {
                            // viewModel.newPassword.set(java.lang.String)
                            viewModelNewPassword_.set(viewModelNewPassword);
                        }
                    }
                }
            };
    /**
     * Stores codeInput's text in viewModel.confirmPassword, which flows back to codeInput under
     * bit 0x4.
     */
    private InverseBindingListener codeTextListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.confirmPassword.get()
                    String viewModelConfirmPassword = TextViewBindingAdapter.getTextString(codeInput);
                    // viewModel
                    com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel viewModelInstance = viewModel;
                    if (viewModelInstance != null) {
                        // read viewModel.confirmPassword
                        ObservableField<String> viewModelConfirmPassword_ = viewModelInstance.confirmPassword;
                        if (viewModelConfirmPassword_ != null) {
                            // viewModel.confirmPassword.set(java.lang.String)
                            viewModelConfirmPassword_.set(viewModelConfirmPassword);
                        }
                    }
                }
            };
    /**
     * Stores passwordInput's text in viewModel.phone, which flows back to passwordInput under bit
     * 0x8.
     */
    private InverseBindingListener confirmTextListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.phone.get()
                    String viewModelCode = TextViewBindingAdapter.getTextString(passwordInput);
                    // viewModel
                    com.pelroza.user.ui.viewmodel.CodeCountdownViewModel viewModelInstance = viewModel;
                    if (viewModelInstance != null) {
                        // read viewModel.phone
                        ObservableField<String> viewModelCode_ = viewModelInstance.phone;
                        if (viewModelCode_ != null) {
                            // viewModel.phone.set(java.lang.String)
                            viewModelCode_.set(viewModelCode);
                        }
                    }
                }
            };
    /**
     * Stores confirmInput's text in viewModel.verifyCode, which flows back to confirmInput under
     * bit 0x2.
     */
    private InverseBindingListener newPasswordTextListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.verifyCode.get()
                    String viewModelVerifyCode = TextViewBindingAdapter.getTextString(confirmInput);
                    // viewModel
                    com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel viewModelInstance = viewModel;
                    if (viewModelInstance != null) {
                        // read viewModel.verifyCode
                        ObservableField<String> viewModelVerifyCode_ = viewModelInstance.verifyCode;
                        if (viewModelVerifyCode_ != null) {
                            // viewModel.verifyCode.set(java.lang.String)
                            viewModelVerifyCode_.set(viewModelVerifyCode);
                        }
                    }
                }
            };
    /**
     * Pending-work mask: bits 0x1 to 0x100 match local field ids 0 to 8 (bit = 1 << id), and 0x400
     * means refresh everything. Bits 0x800 and 0x1000 are set only on the local copy inside
     * executeBindings. The field starts at -1, all bits set, until the constructor's invalidateAll
     * replaces it with 0x400.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root for 16 views, filling the array from binding tags and
     * from sViewsWithIds.
     */
    public ForgetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 9 as the count of local observable slots, matching ids 0 to 8 used by
        // updateRegistration and onFieldChange; each cast takes a view from its slot in the array.
        super(bindingComponent, root, 9
                , (android.support.v7.widget.AppCompatTextView) bindings[6]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[14]
                , (android.support.v7.widget.AppCompatTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[8]
                , (com.common.widget.edittext.ClearEditText) bindings[4]
                , (com.common.widget.edittext.ClearEditText) bindings[5]
                , (com.common.widget.edittext.ClearEditText) bindings[1]
                , (android.support.v7.widget.AppCompatImageButton) bindings[11]
                , (android.support.v7.widget.AppCompatImageButton) bindings[13]
                , (android.support.v7.widget.AppCompatTextView) bindings[7]
                , (com.common.widget.edittext.ClearEditText) bindings[2]
        );
        // Clears the tags that mapBindings used to find these views, now that they are held in
        // fields.
        this.titleText.setTag(null);
        this.sendCodeText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelroza.user.listener.IndexClickListener(this, 1);
        mCallback2 = new com.pelroza.user.listener.IndexClickListener(this, 2);
        // Schedules the first full pass; without it no text, listener or enabled state would be
        // applied.
        invalidateAll();
    }

    /**
     * Sets only the full-refresh bit 0x400 and drops any other pending bits, which is enough
     * because every check in executeBindings includes 0x400.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is pending, including the initial -1 before invalidateAll
     * runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter the data binding library calls with BR ids; it returns false for ids this
     * layout does not declare, so the caller can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.pelroza.user.BR.fragment == variableId) {
            setFragment((com.pelroza.user.ui.ForgetPwdFragment) variable);
        } else if (com.pelroza.user.BR.viewModel == variableId) {
            setViewModel((com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the fragment; it sets no dirty bit and requests no rebind because no expression
     * here reads it.
     */
    @Override
    public void setFragment(@Nullable com.pelroza.user.ui.ForgetPwdFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel ViewModel) {
        // Registers the new view model as local slot 7 so its whole-object notifications reach
        // onChangeViewModel. Bit 0x80 is part of every read check in executeBindings, so all bound
        // fields are re-read from the new instance.
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.pelroza.user.BR.viewModel);
        // notifyPropertyChanged tells observers of this binding about the change, and
        // requestRebind schedules executeBindings.
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires; localFieldId is the slot given to
     * updateRegistration, and a true return asks the library to rebind. Unknown slot ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelVerifyCode((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelCode((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelNewPassword((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModel((com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel) object, fieldId);
            case 8:
                return onChangeViewModelSendEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler marks its own bit only for a whole-object BR._all notification, which is what
     * set() on ObservableBoolean and ObservableField sends. Any other property id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVerifyCode(ObservableField<String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelConfirmPassword(ObservableField<String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCode(ObservableField<String> ViewModelCode, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNewPassword(ObservableField<String> ViewModelNewPassword, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x80, the same bit setViewModel uses, so a whole-object change on the view model
     * re-reads every field.
     */
    private boolean onChangeViewModel(com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel ViewModel, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is inside the 0x590 mask, so a sendEnabled change also re-runs the loading check
     * that decides whether sendEnabled is read at all.
     */
    private boolean onChangeViewModelSendEnabled(android.databinding.ObservableBoolean ViewModelSendEnabled, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingViewModelEnable = false;
        boolean viewModelEnabled = false;
        boolean viewModelSendEnabledDeriveViewModelLoad = false;
        java.lang.String viewModelVerifyCode = null;
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelNewPassword = null;
        java.lang.String viewModelConfirmPassword = null;
        com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel viewModel = this.viewModel;
        java.lang.String viewModelCode = null;
        android.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoading1 = false;
        android.databinding.ObservableBoolean viewModelEnabled_ = null;
        ObservableField<String> viewModelVerifyCode_ = null;
        ObservableField<String> viewModelPhone_ = null;
        ObservableField<String> viewModelConfirmPassword_ = null;
        android.databinding.ObservableBoolean viewModelSendEnabled = null;
        boolean viewModelSendEnabled1 = false;
        ObservableField<String> viewModelCode_ = null;
        ObservableField<String> viewModelNewPassword_ = null;

        // 0x5ff covers bits 0x1 through 0x100 plus 0x400, meaning any reason to read from the view
        // model.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // 0x481 is submitEnabled 0x1, view model 0x80 and full refresh 0x400; after
            // setViewModel the mask holds 0x80, and 0x80 & 0x481 is nonzero, so submitEnabled is
            // re-read.
            if ((dirtyFlags & 0x481L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelEnabled_ = viewModel.submitEnabled;
                }
                // Re-registers slot 0 on every read so that swapping the view model moves the
                // listener onto the new field object. A null field leaves the slot with nothing
                // registered.
                updateRegistration(0, viewModelEnabled_);


                if (viewModelEnabled_ != null) {
                    // read viewModel.submitEnabled.get()
                    viewModelEnabled = viewModelEnabled_.get();
                }
            }
            if ((dirtyFlags & 0x482L) != 0) {

                if (viewModel != null) {
                    // read viewModel.verifyCode
                    viewModelVerifyCode_ = viewModel.verifyCode;
                }
                updateRegistration(1, viewModelVerifyCode_);


                if (viewModelVerifyCode_ != null) {
                    // read viewModel.verifyCode.get()
                    viewModelVerifyCode = viewModelVerifyCode_.get();
                }
            }
            if ((dirtyFlags & 0x488L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelCode_ = viewModel.phone;
                }
                updateRegistration(3, viewModelCode_);


                if (viewModelCode_ != null) {
                    // read viewModel.phone.get()
                    viewModelCode = viewModelCode_.get();
                }
            }
            if ((dirtyFlags & 0x484L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword_ = viewModel.confirmPassword;
                }
                updateRegistration(2, viewModelConfirmPassword_);


                if (viewModelConfirmPassword_ != null) {
                    // read viewModel.confirmPassword.get()
                    viewModelConfirmPassword = viewModelConfirmPassword_.get();
                }
            }
            if ((dirtyFlags & 0x4c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelNewPassword_ = viewModel.newPassword;
                }
                updateRegistration(6, viewModelNewPassword_);


                if (viewModelNewPassword_ != null) {
                    // read viewModel.newPassword.get()
                    viewModelNewPassword = viewModelNewPassword_.get();
                }
            }
            if ((dirtyFlags & 0x4a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeText
                    viewModelPhone_ = viewModel.codeText;
                }
                updateRegistration(5, viewModelPhone_);


                if (viewModelPhone_ != null) {
                    // read viewModel.codeText.get()
                    viewModelPhone = viewModelPhone_.get();
                }
            }
            // 0x590 is loading 0x10, view model 0x80, sendEnabled 0x100 and full refresh 0x400.
            if ((dirtyFlags & 0x590L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(4, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoading1 = viewModelLoading.get();
                }


                // For example, loading false makes this true and sets 0x1000, so sendEnabled is
                // read below. Loading true sets 0x800 instead, so sendEnabled is not read and the
                // send view ends up disabled.
                viewModelLoadingViewModelEnable = !viewModelLoading1;
                if ((dirtyFlags & 0x590L) != 0) {
                    // the send-enabled flag is only read while not loading
                    if (viewModelLoadingViewModelEnable) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
        }

        // Bit 0x1000 comes only from the loading branch above, so sendEnabled is read and slot 8
        // registered only in a pass where loading is false.
        if ((dirtyFlags & 0x1000L) != 0) {

            if (viewModel != null) {
                // read viewModel.sendEnabled
                viewModelSendEnabled = viewModel.sendEnabled;
            }
            updateRegistration(8, viewModelSendEnabled);


            if (viewModelSendEnabled != null) {
                // read viewModel.sendEnabled.get()
                viewModelSendEnabled1 = viewModelSendEnabled.get();
            }
        }


        // With no view model both reads keep their defaults: loading counts as false, so 0x1000 is
        // set, but sendEnabled reads as false, so the result is false.
        if ((dirtyFlags & 0x590L) != 0) {


            // read !viewModel.loading ? viewModel.sendEnabled : false
            viewModelSendEnabledDeriveViewModelLoad = viewModelLoadingViewModelEnable ? viewModelSendEnabled1 : false;
        }
        // titleText is enabled from submitEnabled, which stays false when the view model or the
        // field is null.
        if ((dirtyFlags & 0x481L) != 0) {

            this.titleText.setEnabled(viewModelEnabled);
        }
        // Click listeners and text watchers are attached only when 0x400 is set, so they are
        // installed after construction or after invalidateAll and not on every pass.
        if ((dirtyFlags & 0x400L) != 0) {

            this.titleText.setOnClickListener(mCallback2);
            this.sendCodeText.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(sendCodeText, null, null, null, phoneTextListener);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, passwordTextListener);
            TextViewBindingAdapter.setTextWatcher(codeInput, null, null, null, codeTextListener);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, confirmTextListener);
            TextViewBindingAdapter.setTextWatcher(confirmInput, null, null, null, newPasswordTextListener);
        }
        // Shares the 0x590 mask with the loading block, so the send view's enabled state is
        // recomputed whenever loading, sendEnabled or the view model changes.
        if ((dirtyFlags & 0x590L) != 0) {

            this.sendCodeText.setEnabled(viewModelSendEnabledDeriveViewModelLoad);
        }
        // The forward half of the two-way bindings: each view gets its field's value, or null when
        // the view model or field is null.
        if ((dirtyFlags & 0x4a0L) != 0) {

            TextViewBindingAdapter.setText(this.sendCodeText, viewModelPhone);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {

            TextViewBindingAdapter.setText(this.phoneInput, viewModelNewPassword);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            TextViewBindingAdapter.setText(this.codeInput, viewModelConfirmPassword);
        }
        if ((dirtyFlags & 0x488L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelCode);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            TextViewBindingAdapter.setText(this.confirmInput, viewModelVerifyCode);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onItemClick(int index, android.view.View sourceView) {
        // Dispatches on the index given to IndexClickListener in the constructor: 2 comes from
        // titleText's listener and 1 from sendCodeText's. Any other index does nothing.
        com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel viewModelInstance;
        switch (index) {
            case 2: {
                // viewModel
                viewModelInstance = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // Calls submitModify only when a view model is bound; with none the click is
                // dropped.
                viewModelJavaLangObjectNull = (viewModelInstance) != (null);
                if (viewModelJavaLangObjectNull) {


                    // api method call: ModifyPasswordViewModel.modifyPassword
                    viewModelInstance.submitModify();
                }
                break;
            }
            case 1: {
                // viewModelInstance
                com.pelroza.user.ui.viewmodel.VerifyCodeViewModel viewModelInstance1 = viewModel;
                // viewModelInstance != null
                boolean viewModelInstanceJavaLangObjectNull = false;


                // Reads the same viewModel field through a VerifyCodeViewModel-typed local and
                // calls validatePhone only if it is not null.
                viewModelInstanceJavaLangObjectNull = (viewModelInstance1) != (null);
                if (viewModelInstanceJavaLangObjectNull) {


                    // api method call: VerifyCodeViewModel.sendCheckCode
                    viewModelInstance1.validatePhone();
                }
                break;
            }
        }
    }
}
