/*
 * Drives the old-phone verification screen from a VerifyPhoneViewModel through Android data
 * binding. Observed view-model fields set dirty bits, and executeBindings consumes those bits to
 * update texts and enabled states. Two inverse listeners copy the phone input and the send
 * button's text back into inputPhone and codeText. The view model's plain watcher is attached to
 * the phone input whenever the view model changes. Clicks on sendButton, btHint and confirm reach
 * onItemClick through IndexClickListener and call into the view model, and the constructor's
 * invalidateAll makes the first pass wire everything.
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
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelroza.user.BR;
import com.pelroza.user.R;
import com.pelroza.user.listener.IndexClickListener;
import com.pelroza.user.ui.modify.VerifyOldPhoneFragment;
import com.pelroza.user.ui.viewmodel.CodeCountdownViewModel;
import com.pelroza.user.ui.viewmodel.VerifyCodeViewModel;
import com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel;

/**
 * Binds frag_verify_old_phone to a VerifyPhoneViewModel. Dirty bits: 0x1 submitEnabled, 0x2 phone3,
 * 0x4 codeText, 0x8 inputPhone, 0x10 loading6, 0x20 the view model itself, 0x40 sendEnabled, and
 * 0x100 a full rebind. 0x200 and 0x400 live only in the local copy during one pass. They record
 * whether !loading6 was false or true.
 */
public class VerifyOldPhoneBindingImpl extends VerifyOldPhoneBinding implements IndexClickListener.ItemClickCallback {

    /**
     * Null because the layout has no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 10 of the 11-slot bindings array come from these ids. Slots 0 to 5 are the tagged
     * views that have binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.close, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.text1, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Called after each edit of phoneEdit once the full rebind has attached it. It stores the text
     * in inputPhone, and bit 0x8 then writes it back. TextViewBindingAdapter.setText skips an
     * unchanged value, so the loop stops there.
     */
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneEditandroidDatabindingAdaptersTextViewBindingAdapterGetTextString = TextViewBindingAdapter.getTextString(phoneEdit);
            // viewModel
            VerifyPhoneViewModel viewModelVerifyPhoneViewModel = mViewModel;
            // viewModel.inputPhone
            ObservableField<String> viewModelInputPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModelVerifyPhoneViewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInputPhone = viewModelVerifyPhoneViewModel.inputPhone;

                viewModelJavaLangObjectNull = (viewModelInputPhone) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelInputPhone.set(((String) (phoneEditandroidDatabindingAdaptersTextViewBindingAdapterGetTextString)));
                }
            }
        }
    };
    /**
     * Watches the send button's own text. When bit 0x4 pushes codeText into sendButton, the same
     * text flows back into codeText. A missing view model or field drops the write.
     */
    private InverseBindingListener codeTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String codeButtonandroidDatabindingAdaptersTextViewBindingAdapterGetTextString = TextViewBindingAdapter.getTextString(sendButton);
            // viewModel
            CodeCountdownViewModel viewModelCodeCountdownViewModel = mViewModel;
            // viewModel.codeText
            ObservableField<String> viewModelCodeText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModelCodeCountdownViewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCodeText = viewModelCodeCountdownViewModel.codeText;

                viewModelJavaLangObjectNull = (viewModelCodeText) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelCodeText.set(((String) (codeButtonandroidDatabindingAdaptersTextViewBindingAdapterGetTextString)));
                }
            }
        }
    };
    // dirty bits of the observed fields and variables
    private long mDirtyFlags = -1L;
    /**
     * Built in the constructor and attached only on the full rebind. Each carries the index that
     * onItemClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener firstCallback;
    @Nullable
    private final android.view.View.OnClickListener secondCallback;
    @Nullable
    private final android.view.View.OnClickListener thirdCallback;

    public VerifyOldPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 11-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VerifyOldPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
        , (AppCompatImageView) bindings[7]
        , (AppCompatTextView) bindings[4]
        , (AppCompatImageView) bindings[8]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[1]
        , (android.view.View) bindings[9]
        , (AppCompatEditText) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[10]
        , (Toolbar) bindings[6]
        );
        // The binding tags are no longer needed once mapBindings has placed the views, so they are
        // reset to null.
        this.btHint.setTag(null);
        this.confirm.setTag(null);
        this.hint.setTag(null);
        this.phoneEdit.setTag(null);
        this.sendButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that later lookups for that root can find it.
        setRootTag(root);
        // listeners
        firstCallback = new com.pelroza.user.listener.IndexClickListener(this, 2);
        secondCallback = new com.pelroza.user.listener.IndexClickListener(this, 3);
        thirdCallback = new com.pelroza.user.listener.IndexClickListener(this, 1);
        // Overwrites the initial -1 with only the full-rebind bit, so the first pass reads every
        // field and wires listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 lies in every mask of executeBindings, so this one assignment forces a
            // complete pass.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings still owes a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than fragment and viewModel. An object of the wrong type for
        // a known id fails the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.pelroza.user.ui.modify.VerifyOldPhoneFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.pelroza.user.ui.modify.VerifyOldPhoneFragment Fragment) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel ViewModel) {
        // Slot 5 observes the view model itself, and passing null drops the previous registration.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every mask, so each field is re-read from the new view model and each
            // slot's registration moves onto it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots come from the updateRegistration calls: 0 submitEnabled, 1 phone3, 2 codeText, 3
        // inputPhone, 4 loading6, 5 the view model, 6 sendEnabled. A true return makes the
        // framework request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelHint((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCode((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelValid((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks a bit only for a whole-object change (BR._all), which is what ObservableBoolean and
     * ObservableField send on set. Other property ids return false.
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
    /**
     * Bit 0x2 refreshes the hint text from phone3.
     */
    private boolean onChangeViewModelHint(ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 rewrites sendButton's text from codeText.
     */
    private boolean onChangeViewModelCode(ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 rewrites phoneEdit's text from inputPhone.
     */
    private boolean onChangeViewModelPhone(ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in 0x130 and 0x170, so a loading6 change updates confirm, phoneEdit and
     * sendButton together.
     */
    private boolean onChangeViewModelValid(ObservableBoolean ViewModelValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 appears only in the 0x170 and 0x17f masks among the update masks, so a sendEnabled
     * change updates sendButton alone.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock before any view work. A change arriving
        // mid-pass then sets a new bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/ref handling
        boolean viewModelEnabled = false;
        TextWatcher viewModelWatcher = null;
        java.lang.String viewModelHint = null;
        java.lang.String viewModelCode = null;
        java.lang.String viewModelPhone = null;
        boolean viewModelNotValid = false;
        boolean viewModelNotValidViewModelLoading = false;
        com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel viewModel = mViewModel;

        // 0x17f is the union of all the read masks below. When none of those bits is set, every
        // read is skipped.
        if ((dirtyFlags & 0x17fL) != 0) {
            // btHint's enabled state follows submitEnabled alone. The mask includes the view-model
            // and full-rebind bits so that a new view model re-reads it.
            if ((dirtyFlags & 0x121L) != 0) {
                // read viewModel.submitEnabled
                ObservableBoolean viewModelEnabled1 = null;
                if (viewModel != null) {
                    viewModelEnabled1 = viewModel.submitEnabled;
                }
                updateRegistration(0, viewModelEnabled1);
                if (viewModelEnabled1 != null) {
                    viewModelEnabled = viewModelEnabled1.get();
                }
            }
            // read viewModel.watcher
            viewModelWatcher = (dirtyFlags & 0x120L) != 0 && viewModel != null ? viewModel.watcher : null;
            if ((dirtyFlags & 0x122L) != 0) {
                // read viewModel.phone3
                ObservableField<java.lang.String> viewModelHint1 = null;
                if (viewModel != null) {
                    viewModelHint1 = viewModel.phone3;
                }
                // Registering on every read keeps slot 1 on the current view model's field. A null
                // field drops the old listener.
                updateRegistration(1, viewModelHint1);
                if (viewModelHint1 != null) {
                    viewModelHint = viewModelHint1.get();
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {
                // read viewModel.codeText
                ObservableField<java.lang.String> viewModelCode1 = null;
                if (viewModel != null) {
                    viewModelCode1 = viewModel.codeText;
                }
                updateRegistration(2, viewModelCode1);
                if (viewModelCode1 != null) {
                    viewModelCode = viewModelCode1.get();
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {
                // read viewModel.inputPhone
                ObservableField<java.lang.String> viewModelInputPhone = null;
                if (viewModel != null) {
                    viewModelInputPhone = viewModel.inputPhone;
                }
                updateRegistration(3, viewModelInputPhone);
                if (viewModelInputPhone != null) {
                    viewModelPhone = viewModelInputPhone.get();
                }
            }
            // 0x170 also includes the sendEnabled bit. The sendButton result needs !loading6 even
            // when only sendEnabled changed.
            if ((dirtyFlags & 0x170L) != 0) {
                // read !viewModel.loading6
                ObservableBoolean viewModelValid = null;
                if (viewModel != null) {
                    viewModelValid = viewModel.loading6;
                }
                updateRegistration(4, viewModelValid);
                viewModelNotValid = !(viewModelValid != null ? viewModelValid.get() : false);
                // Example: loading6 false makes viewModelNotValid true and sets local bit 0x400,
                // which allows the sendEnabled read. loading6 true sets 0x200 and skips that read.
                if (viewModelNotValid) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // sendEnabled is read and observed only when loading6 is false.
        if ((dirtyFlags & 0x400L) != 0) {
            // read viewModel.sendEnabled
            ObservableBoolean viewModelLoading = null;
            if (viewModel != null) {
                viewModelLoading = viewModel.sendEnabled;
            }
            updateRegistration(6, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelNotValidViewModelLoading = viewModelLoading.get();
            }
        }
        // !viewModel.loading6 ? viewModel.sendEnabled : false
        if ((dirtyFlags & 0x170L) == 0 || !viewModelNotValid) {
            // The result is !loading6 && sendEnabled.
            viewModelNotValidViewModelLoading = false;
        }

        // batch finished
        if ((dirtyFlags & 0x121L) != 0) {
            // Example: submitEnabled false disables btHint whatever loading6 holds.
            this.btHint.setEnabled(viewModelEnabled);
        }
        // Keyed to the full-rebind bit alone, so click listeners and inverse watchers are attached
        // once.
        if ((dirtyFlags & 0x100L) != 0) {
            this.btHint.setOnClickListener(firstCallback);
            this.confirm.setOnClickListener(secondCallback);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneTextWatcher);
            this.sendButton.setOnClickListener(thirdCallback);
            // The send button gets both a click listener and an inverse text watcher, which feeds
            // codeTextWatcher.
            TextViewBindingAdapter.setTextWatcher(this.sendButton, null, null, null, codeTextWatcher);
        }
        // 0x130 leaves out the sendEnabled bit: confirm and phoneEdit follow !loading6 alone, so a
        // sendEnabled change leaves them untouched.
        if ((dirtyFlags & 0x130L) != 0) {
            // While loading6 is true both are disabled, so no new phone can be typed and confirm
            // cannot be pressed.
            this.confirm.setEnabled(viewModelNotValid);
            this.phoneEdit.setEnabled(viewModelNotValid);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // phone3 is one-way: the hint view has no inverse watcher.
            TextViewBindingAdapter.setText(this.hint, viewModelHint);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhone);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // Runs on a full rebind or a new view model. The watcher field is read directly and is
            // not observed, so replacing it inside the same view model does not reach the view.
            this.phoneEdit.addTextChangedListener(viewModelWatcher);
        }
        if ((dirtyFlags & 0x170L) != 0) {
            // Example: loading6 false with sendEnabled true gives true. loading6 true gives false
            // without reading sendEnabled.
            this.sendButton.setEnabled(viewModelNotValidViewModelLoading);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            TextViewBindingAdapter.setText(this.sendButton, viewModelCode);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int flag, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel viewModelVerifyPhoneViewModel = null;
        VerifyCodeViewModel viewModelSendCodeViewModel = null;
        // The flag is the index each callback was built with: 1 for sendButton calls
        // validatePhone, 2 for btHint calls verifyPhone, and 3 for confirm calls dismiss. A click
        // with no view model set does nothing.
        switch(flag) {
            case 1: {
                // viewModel
                viewModelSendCodeViewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModelSendCodeViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSendCodeViewModel.validatePhone();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModelVerifyPhoneViewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModelVerifyPhoneViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelVerifyPhoneViewModel.verifyPhone();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModelVerifyPhoneViewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModelVerifyPhoneViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelVerifyPhoneViewModel.dismiss();
                }
                break;
            }
        }
    }
}
