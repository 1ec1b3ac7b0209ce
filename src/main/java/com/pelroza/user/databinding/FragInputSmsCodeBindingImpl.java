/*
 * Keeps a code-entry screen in step with a SmsRegisterViewModel. text2 shows viewModel.message2,
 * and text4 shows and edits viewModel.codeText and is enabled by viewModel.sendEnabled; taps on
 * text3, text4 and text5 become view-model calls. Observable changes and setViewModel() OR bits
 * into mDirtyFlags, invalidateAll() overwrites it with the rebind bit, and a rebind follows.
 * executeBindings() later takes the bits under the object lock and rewrites only the views those
 * bits cover. Text typed into text4 returns through codeInverseBindingListener to
 * viewModel.codeText, whose change marks bit 0x1 and leads to another pass.
 */
package com.pelroza.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelroza.user.BR;
import com.pelroza.user.R;

/**
 * Binds sendCodeText, messageText and three click targets to the view model held in mViewModel.
 * Each refresh in executeBindings() pushes only the parts whose dirty bits are set.
 */
public class FragInputSmsCodeBindingImpl extends FragmentInputCodeBinding implements com.pelroza.user.listener.IndexClickListener.ItemClickCallback {

    /**
     * There are no included layouts, so mapBindings has none to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Lists views reached by id rather than by a binding tag, each with its slot in the
        // bindings array. Slots 5 to 10 come from here; slots 0 to 4 are not listed, so
        // mapBindings fills them from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.code, 7);
        sViewsWithIds.put(R.id.text1, 8);
        sViewsWithIds.put(R.id.text2, 9);
        sViewsWithIds.put(R.id.hint, 10);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mScrollView;
    /**
     * These are built once in the constructor with indexes 1, 3 and 2, the values onItemClick(int,
     * View) switches on. executeBindings() attaches them only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickListener1;
    @Nullable
    private final android.view.View.OnClickListener mClickListener3;
    @Nullable
    private final android.view.View.OnClickListener mClickListener2;
    // listeners
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener codeInverseBindingListener = new android.databinding.InverseBindingListener() {
        // Runs on each text change in text4 once executeBindings() has attached it as the
        // watcher's listener, and copies the current text into viewModel.codeText. With no view
        // model, or a null codeText field, the typed text is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.codeText.get()
            String viewModelCodeTextGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(text4);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.codeText
            android.databinding.ObservableField<String> viewModelCodeText = null;
            // viewModel.codeText != null
            boolean viewModelCodeTextJavaLangObjectNull = false;
            // viewModel
            com.pelroza.user.ui.viewmodel.CodeCountdownViewModel viewModel = FragInputSmsCodeBindingImpl.this.viewModel;


            // The view model was read once into a local, so this check and the write below use the
            // same object even if the field is replaced meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelCodeText = viewModel.codeText;

                viewModelCodeTextJavaLangObjectNull = (viewModelCodeText) != (null);
                if (viewModelCodeTextJavaLangObjectNull) {




                    // When the stored reference changes, the field notifies its slot-0 listener,
                    // onChangeViewModelCode(...) sets bit 0x1, and the next pass writes the text
                    // back into text4.
                    viewModelCodeText.set((viewModelCodeTextGet));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before the constructor's invalidateAll()
     * call. invalidateAll() then replaces this with just the rebind bit 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragInputSmsCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, slots 0 to 10: the root, four tagged views and six
        // id-mapped views. Mapping runs in the this() argument so it is done before the superclass
        // constructor receives the views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragInputSmsCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // 4 matches local field ids 0–3 handled in onFieldChange(int, Object, int). Adding an observed field
        // means raising it.
        super(bindingComponent, root, 4
                , (com.common.widget.vercodeinputview.VerifyCodeView) bindings[7]
                , (android.support.v7.widget.AppCompatTextView) bindings[10]
                , (android.support.v7.widget.AppCompatTextView) bindings[1]
                , (android.support.v7.widget.AppCompatTextView) bindings[4]
                , (android.support.v7.widget.AppCompatTextView) bindings[2]
                , (android.support.v7.widget.AppCompatTextView) bindings[3]
                , (android.support.v7.widget.AppCompatTextView) bindings[6]
                , (android.support.v7.widget.AppCompatTextView) bindings[8]
                , (android.support.v7.widget.AppCompatTextView) bindings[9]
                , (android.support.v7.widget.AppCompatTextView) bindings[5]
        );
        // Slot 0 is the root ScrollView; it is kept in this class rather than passed to the
        // superclass.
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        // These views were located through their binding tags; the tags are cleared once the views
        // are held in fields.
        this.mScrollView.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // listeners
        mClickListener1 = new com.pelroza.user.listener.IndexClickListener(this, 1);
        mClickListener3 = new com.pelroza.user.listener.IndexClickListener(this, 3);
        mClickListener2 = new com.pelroza.user.listener.IndexClickListener(this, 2);
        // Ends by marking a full rebind, so the first executeBindings() attaches the listeners and reads every
        // view-model value.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the fragment and viewModel ids are accepted; any other id returns false, so the
        // caller knows the variable was ignored.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.pelroza.user.ui.InputSmsCodeFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.pelroza.user.ui.viewmodel.SmsRegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the fragment. No dirty bit is set and executeBindings() never reads mFragment, so setting it
     * triggers no refresh.
     */
    @Override
    public void setFragment(@Nullable com.pelroza.user.ui.InputSmsCodeFragment Fragment) {
        this.fragment = Fragment;
    }

    /**
     * True while any dirty bit is set. Reading under the lock keeps this consistent with executeBindings(),
     * which clears the flags under the same lock.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration(): 0 codeText, 1 message2, 2 the
        // view model, 3 sendEnabled. A handler that marks its bit returns true, which makes the
        // base class request a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCode((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelText((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModel((com.pelroza.user.ui.viewmodel.SmsRegisterViewModel) object, fieldId);
            case 3:
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCode(android.databinding.ObservableField<String> ViewModelCode, int fieldId) {
        // Only a whole-object change (BR._all) counts; a change reported for a single property id
        // sets no bit and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelText(android.databinding.ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 re-reads every value on the next pass, just as setViewModel() does, but without
     * re-registering the view model.
     */
    private boolean onChangeViewModel(com.pelroza.user.ui.viewmodel.SmsRegisterViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a change that arrives while the
        // views are updated sets fresh bits and gets its own pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.message2.get()
        java.lang.String ViewModelMessage2 = null;
        android.databinding.ObservableField<String> viewModelMessage2 = null;
        android.databinding.ObservableField<String> viewModelCodeText = null;
        // viewModel.sendEnabled.get()
        boolean viewModelSendEnabledGet = false;
        // viewModel.sendEnabled
        android.databinding.ObservableBoolean viewModelSendEnabled = null;
        // viewModel
        com.pelroza.user.ui.viewmodel.SmsRegisterViewModel viewModel = FragInputSmsCodeBindingImpl.this.viewModel;
        // viewModel.codeText.get()
        java.lang.String viewModelCodeTextGet = null;

        // 0x2f is the union of the three value masks below; when none of their bits is set, no
        // view-model value is read.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x25 = rebind | view model | codeText. For example, a codeText change alone gives
            // dirtyFlags 0x1: 0x1 & 0x25 re-reads codeText, while 0x1 & 0x26 and 0x1 & 0x2c are
            // zero, so only text4's text is rewritten.
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeText
                    viewModelCodeText = viewModel.codeText;
                }
                // This is called even with a null field, so the listener on a previous codeText
                // object is removed when the view model or field goes away.
                updateRegistration(0, viewModelCodeText);


                if (viewModelCodeText != null) {
                    // read viewModel.codeText.get()
                    viewModelCodeTextGet = viewModelCodeText.get();
                }
            }
            // 0x26 = rebind | view model | message2; with no view model or field, text2 receives
            // null.
            if ((dirtyFlags & 0x26L) != 0) {

                if (viewModel != null) {
                    // read viewModel.message2
                    viewModelMessage2 = viewModel.message2;
                }
                updateRegistration(1, viewModelMessage2);


                if (viewModelMessage2 != null) {
                    // read viewModel.message2.get()
                    ViewModelMessage2 = viewModelMessage2.get();
                }
            }
            // 0x2c = rebind | view model | sendEnabled; with no view model or field, the value
            // stays false.
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendEnabled
                    viewModelSendEnabled = viewModel.sendEnabled;
                }
                updateRegistration(3, viewModelSendEnabled);


                if (viewModelSendEnabled != null) {
                    // read viewModel.sendEnabled.get()
                    viewModelSendEnabledGet = viewModelSendEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0x26L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text2, ViewModelMessage2);
        }
        // Listeners and the text watcher are attached only on a full rebind. A new view model does
        // not need them attached again, because the click handler and the inverse listener read
        // the view-model field at each event. text4 gets listener 1, text3 listener 3 and text5
        // listener 2.
        if ((dirtyFlags & 0x20L) != 0) {
            this.text3.setOnClickListener(mClickListener3);
            this.text4.setOnClickListener(mClickListener1);
            // The three nulls leave out the before-, on- and after-change callbacks, so only the
            // inverse listener is notified.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.text4, null, null, null, codeInverseBindingListener);
            this.text5.setOnClickListener(mClickListener2);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // A missing view model or sendEnabled field leaves false here, so text4 is disabled.
            this.text4.setEnabled(viewModelSendEnabledGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // TextViewBindingAdapter.setText leaves text4 alone when its text already matches, so
            // echoing the user's typing back does not reset it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text4, viewModelCodeTextGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.codeText
        flag 1 (0x2L): viewModel.message2
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.sendEnabled
        flag 5 (0x20L): rebind everything
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of OR-ing, which drops any pending bits; nothing is lost because
                // 0x20 is in every mask executeBindings() tests.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Sets 0x4, which is part of every value mask, so all three view-model values are re-read on
     * the next executeBindings().
     */
    @Override
    public void setViewModel(@Nullable com.pelroza.user.ui.viewmodel.SmsRegisterViewModel ViewModel) {
        // Moves the slot-2 listener from the old view model to the new one before the field is
        // replaced; null only unregisters.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its viewModel property changed, then a pass is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View view) {

        // 1 is sendCodeText, 2 is userAgreementText and 3 is privacyPolicyText, as attached in
        // executeBindings(). Any other id does nothing, and a click with no view model set is ignored in every
        // case.
        switch(callbackId) {
            case 1: {
                // viewModel
                com.pelroza.user.ui.viewmodel.SmsRegisterViewModel viewModel = FragInputSmsCodeBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // text4 carries listener 1, so a tap on text4 ends here.
                    viewModel.validatePhone();
                }
                break;
            }
            case 2: {
                // viewModel
                com.pelroza.user.ui.viewmodel.SmsRegisterViewModel viewModel = FragInputSmsCodeBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from text5, which carries listener 2.
                    viewModel.showUserAgreement();
                }
                break;
            }
            case 3: {
                // viewModel
                com.pelroza.user.ui.viewmodel.SmsRegisterViewModel viewModel = FragInputSmsCodeBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from text3, which carries listener 3.
                    viewModel.showPrivacyPolicy();
                }
                break;
            }
        }
    }
}
