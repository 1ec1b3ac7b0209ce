/*
 * Connects a ModifyNicknameViewModel to the views of its layout in both directions. A change to
 * any observable field the view model exposes reaches onFieldChange, which sets a bit in the
 * shared dirtyFlags word, and the base class then requests a rebind. executeBindings snapshots and
 * clears that word, reads only the fields whose bits are set, and pushes their values into the
 * views. In the other direction, the five InverseBindingListener fields copy a view's text back
 * into the matching ObservableField after each edit, and two IndexClickListener instances forward
 * clicks to onItemClick, which calls into the view model. Until setViewModel supplies a view
 * model, every bound value falls back to null or false.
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
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import com.pelroza.user.BR;
import com.pelroza.user.listener.IndexClickListener;
import com.pelroza.user.ui.modify.ModifyNicknameFragment;
import com.pelroza.user.ui.viewmodel.CodeCountdownViewModel;
import com.pelroza.user.ui.viewmodel.ModifyNicknameViewModel;
import com.pelroza.user.ui.viewmodel.VerifyCodeViewModel;

public class FragmentModifyNicknameBinding2 extends FragmentModifyNicknameBinding implements IndexClickListener.ItemClickCallback {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id but no binding expression; mapBindings puts them in slots 7 to 10
        // of its array, after the root and the six bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelroza.user.R.id.rule_tile, 7);
        sViewsWithIds.put(com.pelroza.user.R.id.rule, 8);
        sViewsWithIds.put(com.pelroza.user.R.id.warm_tip_title, 9);
        sViewsWithIds.put(com.pelroza.user.R.id.warm_tip, 10);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Reads nicknameInput's text and stores it in viewModel.verifyCode, and does nothing while the
     * view model or that field is null; executeBindings installs it on nicknameInput on its first
     * pass.
     */
    private InverseBindingListener oldPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nicknameInput);
            // localize variables for thread safety
            // viewModel
            ModifyNicknameViewModel viewModel = FragmentModifyNicknameBinding2.this.viewModel;
            // viewModel.verifyCode != null
            boolean viewModelOldPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOldPasswordJavaLangObjectNull = (viewModel.verifyCode) != (null);
                if (viewModelOldPasswordJavaLangObjectNull) {




                    // set() notifies local field 5 (bit 0x20), so a rebind follows and writes this
                    // same text back through TextViewBindingAdapter.setText, which leaves the view
                    // alone when the content is unchanged, so the round trip stops there.
                    viewModel.verifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Created in the constructor with click id 2 and attached to saveButton, so a tap reaches
     * onItemClick case 2.
     */
    @Nullable
    private final View.OnClickListener submitClickListener;
    /**
     * Copies nicknameCounterInput's text into viewModel.phone2 (local field 3, bit 0x8) after each
     * edit; a null view model or field makes it a no-op.
     */
    private InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone2.get()
            //         is viewModel.phone2.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nicknameCounterInput);
            // localize variables for thread safety
            // viewModel.phone2 != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;
            // viewModel
            ModifyNicknameViewModel viewModel = FragmentModifyNicknameBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone2
            ObservableField<java.lang.String> viewModelPhone2 = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhone2 = viewModel.phone2;

                viewModelNewPasswordJavaLangObjectNull = (viewModelPhone2) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {




                    viewModelPhone2.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Created with click id 1 and attached to titleView, so a tap reaches onItemClick case 1.
     */
    @Nullable
    private final View.OnClickListener toggleClickListener;
    /**
     * Copies titleView's text into viewModel.codeText (local field 4, bit 0x10) after each change.
     */
    private InverseBindingListener nicknameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.codeText.get()
            //         is viewModel.codeText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(titleView);
            // localize variables for thread safety
            // viewModel.codeText != null
            boolean viewModelNicknameJavaLangObjectNull = false;
            // viewModel.codeText
            ObservableField<java.lang.String> viewModelNickname = null;
            // viewModel
            CodeCountdownViewModel viewModel = FragmentModifyNicknameBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelNickname = viewModel.codeText;

                viewModelNicknameJavaLangObjectNull = (viewModelNickname) != (null);
                if (viewModelNicknameJavaLangObjectNull) {




                    viewModelNickname.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies subtitleView's text into viewModel.nickname (local field 8, bit 0x100).
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickname.get()
            //         is viewModel.nickname.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(subtitleView);
            // localize variables for thread safety
            // viewModel.nickname != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            ModifyNicknameViewModel viewModel = FragmentModifyNicknameBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nickname
            ObservableField<java.lang.String> viewModelPassword = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.nickname;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies counterView's text into viewModel.costHint (local field 1, bit 0x2).
     */
    private InverseBindingListener confirmWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.costHint.get()
            //         is viewModel.costHint.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(counterView);
            // localize variables for thread safety
            // viewModel.costHint != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            // viewModel
            ModifyNicknameViewModel viewModel = FragmentModifyNicknameBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.costHint
            ObservableField<java.lang.String> viewModelConfirmPassword = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelConfirmPassword = viewModel.costHint;

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Bits of the bound values that must be re-read; all set until the first rebind
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated tree into an 11-slot array: slot 0 is the root layout, 1 to 6
     * are the bound views, and 7 to 10 are the id-only views listed above.
     */
    public FragmentModifyNicknameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentModifyNicknameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots this binding tracks, matching ids 0 to 9 in
        // onFieldChange; the views are passed in the base constructor's order, not slot order.
        super(bindingComponent, root, 10
                , (android.support.v7.widget.AppCompatTextView) bindings[6]
                , (android.support.v7.widget.AppCompatEditText) bindings[5]
                , (android.support.v7.widget.AppCompatEditText) bindings[3]
                , (android.support.v7.widget.AppCompatTextView) bindings[4]
                , (android.support.v7.widget.AppCompatTextView) bindings[1]
                , (android.support.v7.widget.AppCompatTextView) bindings[8]
                , (android.support.v7.widget.AppCompatTextView) bindings[7]
                , (android.support.v7.widget.AppCompatTextView) bindings[2]
                , (android.support.v7.widget.AppCompatTextView) bindings[10]
                , (android.support.v7.widget.AppCompatTextView) bindings[9]
        );
        // Clears the binding tags mapBindings used to find each view, leaving the tags free for
        // other uses.
        this.saveButton.setTag(null);
        this.nicknameInput.setTag(null);
        this.nicknameCounterInput.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.counterView.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        toggleClickListener = new IndexClickListener(this, 1);
        // Click ids route through onItemClick: id 1 (titleView) calls validatePhone and id 2
        // (saveButton) calls submit.
        submitClickListener = new IndexClickListener(this, 2);
        // Sets the 0x800 bit so the first executeBindings reads every value and also does the
        // one-time listener setup.
        invalidateAll();
    }

    /**
     * Slot 7 is the view model object itself. Only a BR._all notification marks 0x80, and because
     * every section mask in executeBindings includes 0x80, that re-reads every value;
     * notifications for a single property return false and are ignored.
     */
    private boolean onChangeViewModel(ModifyNicknameViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * ObservableField and ObservableBoolean report set() as BR._all, so each field change arrives
     * here. This handles local field 0, viewModel.submitEnabled.
     */
    private boolean onChangeViewModelCanSubmit(ObservableBoolean ViewModelCanSubmit, int fieldId) {
        // Returning true tells the base class this binding is now dirty so it schedules a rebind;
        // any other fieldId returns false and leaves dirtyFlags as is.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is viewModel.costHint; bit 0x2 drives counterView's text.
     */
    private boolean onChangeViewModelOldPassword(ObservableField<java.lang.String> ViewModelOldPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 9, viewModel.sendEnabled.
     */
    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        // Bit 0x200 is part of mask 0xac4, so a change here re-evaluates titleView's enabled
        // state.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is viewModel.phone2; bit 0x8 drives nicknameCounterInput's text.
     */
    private boolean onChangeViewModelInput(ObservableField<java.lang.String> ViewModelInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 is viewModel.codeText; bit 0x10 drives titleView's text.
     */
    private boolean onChangeViewModelHint(ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 is viewModel.verifyCode; bit 0x20 drives nicknameInput's text.
     */
    private boolean onChangeViewModelNewPassword(ObservableField<java.lang.String> ViewModelNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6 is viewModel.loading; bit 0x40 enables or disables both inputs and, through
     * mask 0xac4, titleView.
     */
    private boolean onChangeViewModelIsValid(ObservableBoolean ViewModelIsValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is viewModel.phoneValid; bit 0x4 feeds titleView's enabled state.
     */
    private boolean onChangeViewModelIsEditable(ObservableBoolean ViewModelIsEditable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8 is viewModel.nickname; bit 0x100 drives subtitleView's text.
     */
    private boolean onChangeViewModelConfirmPassword(ObservableField<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable ModifyNicknameFragment Fragment) {
        // executeBindings never reads the fragment, so storing it sets no dirty bit and requests
        // no rebind.
        this.fragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable ModifyNicknameViewModel ViewModel) {
        // Re-points slot 7's listener at the new object, or drops it for null, before the field is
        // replaced; bit 0x80 then makes the next pass re-read and re-register every field from the
        // new view model.
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // Lets anything observing this binding see that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (BR.fragment == variableId) {
            setFragment((ModifyNicknameFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ModifyNicknameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit at all, including the initial all-ones value, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only 0x800 remains; every section mask contains 0x800,
            // so the next pass still re-reads everything.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slot ids passed to updateRegistration in executeBindings and
        // setViewModel; an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCanSubmit((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelOldPassword((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelIsEditable((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelInput((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelHint((ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelNewPassword((ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelIsValid((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModel((ModifyNicknameViewModel) object, fieldId);
            case 8:
                return onChangeViewModelConfirmPassword((ObservableField<java.lang.String>) object, fieldId);
            case 9:
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field; bits 0x1000 and above are added only to this copy and
        // never reach the field.
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits and is picked up by the next rebind rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ModifyNicknameViewModel viewModel = FragmentModifyNicknameBinding2.this.viewModel;
        // viewModel.submitEnabled.get()
        boolean viewModelCanSubmitGet = false;
        // viewModel.costHint.get()
        java.lang.String viewModelCostHintGet = null;
        // viewModel.phoneValid.get()
        boolean viewModelPhoneValidGet = false;
        // viewModel.watcher
        TextWatcher viewModelTextWatcher = null;
        // viewModel.phone2.get()
        java.lang.String viewModelPhone2Get = null;
        // viewModel.codeText.get()
        java.lang.String viewModelCodeTextGet = null;
        // viewModel.verifyCode.get()
        java.lang.String viewModelVerifyCodeGet = null;
        // viewModel.loading
        ObservableBoolean viewModelLoading = null;
        // viewModel.loading.get()
        boolean viewModelLoadingGet = false;
        // !viewModel.loading.get()
        boolean viewModelLoadingNot = false;
        // viewModel.nickname.get()
        java.lang.String viewModelNicknameGet = null;
        // viewModel.phoneValid.get() ? !viewModel.loading.get() : false
        boolean viewModelPhoneValidAndNotLoading = false;
        // viewModel.sendEnabled.get()
        boolean viewModelSendCodeEnabledGet = false;
        // enabled state of the send-code view
        boolean sendCodeViewEnabled = false;

        // 0xbff covers each slot bit from 0x1 to 0x200 plus 0x800; the derived bits 0x1000 to
        // 0x8000 are not set yet at this point.
        if ((dirtyFlags & 0xbffL) != 0) {

            // Each section mask is its own slot bit OR 0x80 (new view model) OR 0x800
            // (invalidateAll); for example 0x881 reads submitEnabled.
            if ((dirtyFlags & 0x881L) != 0) {
                // viewModel.submitEnabled
                ObservableBoolean viewModelCanSubmit = null;
                if (viewModel != null) {
                    viewModelCanSubmit = viewModel.submitEnabled;
                }
                // Registering null clears the listener on whatever field was in slot 0 before, so
                // a replaced or missing field stops triggering rebinds.
                updateRegistration(0, viewModelCanSubmit);
                if (viewModelCanSubmit != null) {
                    viewModelCanSubmitGet = viewModelCanSubmit.get();
                }
            }
            if ((dirtyFlags & 0x882L) != 0) {
                // viewModel.costHint
                ObservableField<java.lang.String> viewModelCostHint = null;
                if (viewModel != null) {
                    viewModelCostHint = viewModel.costHint;
                }
                updateRegistration(1, viewModelCostHint);
                if (viewModelCostHint != null) {
                    viewModelCostHintGet = viewModelCostHint.get();
                }
            }
            // 0xac4 is 0x800 | 0x200 | 0x80 | 0x40 | 0x4, so titleView's enabled state is
            // recomputed when phoneValid, loading or sendEnabled changes.
            if ((dirtyFlags & 0xac4L) != 0) {
                // viewModel.phoneValid
                ObservableBoolean viewModelPhoneValid = null;
                if (viewModel != null) {
                    viewModelPhoneValid = viewModel.phoneValid;
                }
                updateRegistration(2, viewModelPhoneValid);
                if (viewModelPhoneValid != null) {
                    viewModelPhoneValidGet = viewModelPhoneValid.get();
                }
                // Records which branch the later ternary takes: 0x2000 means loading must be read,
                // 0x1000 means the result is false without it.
                if (viewModelPhoneValidGet) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // watcher is a plain field, not an observable, so it is only read when the view model
            // changes or on invalidateAll.
            if ((dirtyFlags & 0x880L) != 0 && viewModel != null) {
                viewModelTextWatcher = viewModel.watcher;
            }
            if ((dirtyFlags & 0x888L) != 0) {
                // viewModel.phone2
                ObservableField<java.lang.String> viewModelPhone2 = null;
                if (viewModel != null) {
                    viewModelPhone2 = viewModel.phone2;
                }
                updateRegistration(3, viewModelPhone2);
                if (viewModelPhone2 != null) {
                    viewModelPhone2Get = viewModelPhone2.get();
                }
            }
            if ((dirtyFlags & 0x890L) != 0) {
                // viewModel.codeText
                ObservableField<java.lang.String> viewModelCodeText = null;
                if (viewModel != null) {
                    viewModelCodeText = viewModel.codeText;
                }
                updateRegistration(4, viewModelCodeText);
                if (viewModelCodeText != null) {
                    viewModelCodeTextGet = viewModelCodeText.get();
                }
            }
            if ((dirtyFlags & 0x8a0L) != 0) {
                // viewModel.verifyCode
                ObservableField<java.lang.String> viewModelVerifyCode = null;
                if (viewModel != null) {
                    viewModelVerifyCode = viewModel.verifyCode;
                }
                updateRegistration(5, viewModelVerifyCode);
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCodeGet = viewModelVerifyCode.get();
                }
            }
            // Needed here for the two inputs' enabled state.
            if ((dirtyFlags & 0x8c0L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(6, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                viewModelLoadingNot = !viewModelLoadingGet;
            }
            if ((dirtyFlags & 0x980L) != 0) {
                // viewModel.nickname
                ObservableField<java.lang.String> viewModelNickname = null;
                if (viewModel != null) {
                    viewModelNickname = viewModel.nickname;
                }
                updateRegistration(8, viewModelNickname);
                if (viewModelNickname != null) {
                    viewModelNicknameGet = viewModelNickname.get();
                }
            }
        }
        // Supplies !loading for the AND when only phoneValid changed; for example with just 0x4
        // set the 0x8c0 block is skipped, but a true phoneValid sets 0x2000 and loading is read
        // here.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            }
            updateRegistration(6, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            }
            viewModelLoadingNot = !viewModelLoadingGet;
        }
        if ((dirtyFlags & 0xac4L) != 0) {
            // Example: phoneValid true and loading false give true and set 0x8000; loading true
            // gives false and sets 0x4000.
            viewModelPhoneValidAndNotLoading = viewModelPhoneValidGet ? viewModelLoadingNot : false;
            if (viewModelPhoneValidAndNotLoading) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
        // sendEnabled is read, and slot 9 registered, only when the first two conditions hold;
        // otherwise the AND is already false.
        if ((dirtyFlags & 0x8000L) != 0) {
            // viewModel.sendEnabled
            ObservableBoolean viewModelSendCodeEnabled = null;
            if (viewModel != null) {
                viewModelSendCodeEnabled = viewModel.sendEnabled;
            }
            updateRegistration(9, viewModelSendCodeEnabled);
            if (viewModelSendCodeEnabled != null) {
                viewModelSendCodeEnabledGet = viewModelSendCodeEnabled.get();
            }
        }
        if ((dirtyFlags & 0xac4L) != 0) {
            // Example: phoneValid true, loading false and sendEnabled false give false, so
            // titleView is disabled.
            sendCodeViewEnabled = viewModelPhoneValidAndNotLoading ? viewModelSendCodeEnabledGet : false;
        }
        // batch finished
        if ((dirtyFlags & 0x881L) != 0) {
            // submitEnabled alone decides whether saveButton accepts taps.
            saveButton.setEnabled(viewModelCanSubmitGet);
        }
        // Only invalidateAll sets 0x800, so click listeners and the text watchers that feed the
        // inverse listeners are attached once, not on every rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            this.saveButton.setOnClickListener(submitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.nicknameInput, null, null, null, oldPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.nicknameCounterInput, null, null, null, newPasswordWatcher);
            this.titleView.setOnClickListener(toggleClickListener);
            TextViewBindingAdapter.setTextWatcher(titleView, null, null, null, nicknameWatcher);
            TextViewBindingAdapter.setTextWatcher(subtitleView, null, null, null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(counterView, null, null, null, confirmWatcher);
        }
        if ((dirtyFlags & 0x8c0L) != 0) {
            // Both inputs stay disabled while loading is true; a null loading field reads as
            // false, leaving them enabled.
            this.nicknameInput.setEnabled(viewModelLoadingNot);
            this.nicknameCounterInput.setEnabled(viewModelLoadingNot);
        }
        if ((dirtyFlags & 0x8a0L) != 0) {
            // Paired with oldPasswordWatcher for two-way binding of verifyCode.
            TextViewBindingAdapter.setText(this.nicknameInput, viewModelVerifyCodeGet);
        }
        // Runs on a new view model or invalidateAll; the same viewModel.watcher is added to
        // both inputs.
        if ((dirtyFlags & 0x880L) != 0) {
            this.nicknameInput.addTextChangedListener(viewModelTextWatcher);
            this.nicknameCounterInput.addTextChangedListener(viewModelTextWatcher);
        }
        if ((dirtyFlags & 0x888L) != 0) {
            // Paired with newPasswordWatcher for two-way binding of phone2.
            TextViewBindingAdapter.setText(this.nicknameCounterInput, viewModelPhone2Get);
        }
        if ((dirtyFlags & 0xac4L) != 0) {
            // The enabled state is phoneValid && !loading && sendEnabled, computed above.
            this.titleView.setEnabled(sendCodeViewEnabled);
        }
        if ((dirtyFlags & 0x890L) != 0) {
            // Paired with nicknameWatcher for codeText.
            TextViewBindingAdapter.setText(this.titleView, viewModelCodeTextGet);
        }
        if ((dirtyFlags & 0x980L) != 0) {
            // Paired with passwordWatcher for nickname.
            TextViewBindingAdapter.setText(this.subtitleView, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            // Paired with confirmWatcher for costHint.
            TextViewBindingAdapter.setText(this.counterView, viewModelCostHintGet);
        }
    }
    // callback impls

    @Override
    public final void onItemClick(int clickId, View view) {
        // Reads the view model once into a local; with no view model set, either click is ignored.
        switch (clickId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VerifyCodeViewModel viewModel = FragmentModifyNicknameBinding2.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.validatePhone();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ModifyNicknameViewModel viewModel = FragmentModifyNicknameBinding2.this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
                }
                break;
            }
        }
    }

}
