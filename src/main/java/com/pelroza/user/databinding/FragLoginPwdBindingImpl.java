/*
 * Keeps the password-login screen in step with a LoginViewModel. phoneInput and passwordInput
 * exchange text with viewModel.phone and viewModel.password in both directions, loginButton
 * follows viewModel.loginEnabled, and both inputs are disabled while viewModel.loading is true.
 * Five tappable views turn into view-model calls. Observable changes and setViewModel() OR bits
 * into mDirtyFlags, and invalidateAll() overwrites it with the rebind bit. executeBindings() then
 * takes the bits under the object lock, re-reads only the values whose masks match, and writes the
 * affected views. Typed text goes through the two inverse listeners into the view model, whose
 * change marks that field's bit and causes another pass.
 */
package com.pelroza.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelroza.user.BR;
import com.pelroza.user.R;

/**
 * Implements ItemClickCallback so the five IndexClickListener instances built in the constructor
 * can hand taps back to onItemClick(int, View).
 */
public class FragLoginPwdBindingImpl extends FragLoginPwdBinding implements com.pelroza.user.listener.IndexClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views reached by id fill bindings slots 8 to 17; slots 0 to 7 are not listed, so
        // mapBindings fills them from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.ly_phone, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.show_hide_pwd1, 12);
        sViewsWithIds.put(R.id.divider2, 13);
        sViewsWithIds.put(R.id.ly_login, 14);
        sViewsWithIds.put(R.id.text1, 15);
        sViewsWithIds.put(R.id.text2, 16);
        sViewsWithIds.put(R.id.hint, 17);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mScrollView;
    /**
     * These are built with indexes 5, 3, 1, 4 and 2. On a full rebind, executeBindings() attaches
     * them to privacyPolicyText, backButton, loginButton, userAgreementText and helpText, in that
     * order.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickListener5;
    @Nullable
    private final android.view.View.OnClickListener mClickListener3;
    @Nullable
    private final android.view.View.OnClickListener mClickListener1;
    @Nullable
    private final android.view.View.OnClickListener mClickListener4;
    @Nullable
    private final android.view.View.OnClickListener mClickListener2;
    // listeners
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener phoneInverseBindingListener = new android.databinding.InverseBindingListener() {
        // Attached to passwordInput as the watcher's listener, this runs on each text change there
        // and copies the text into viewModel.password. With no view model or password field, the
        // text is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            String viewModelPhoneGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            android.databinding.ObservableField<String> viewModelPhone = null;
            // viewModel.password != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            com.pelroza.user.ui.viewmodel.LoginViewModel viewModel = mViewModel;


            // mViewModel is read once into a local, so both null checks and the write use one
            // object even if setViewModel() replaces it meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPhone = viewModel.password;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    // If the stored reference changes, the field notifies slot 4,
                    // onChangePasswordText(...) sets 0x10, and the 0x58 branch writes the text
                    // back into passwordInput.
                    viewModelPhone.set((viewModelPhoneGet));
                }
            }
        }
    };
    /**
     * Does the same for phoneInput, which is paired with viewModel.phone in both directions.
     */
    private android.databinding.InverseBindingListener passwordInverseBindingListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            String viewModelPasswordGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            android.databinding.ObservableField<String> viewModelPassword = null;
            // viewModel.phone != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            com.pelroza.user.ui.viewmodel.LoginViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPassword = viewModel.phone;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // A changed reference notifies slot 1, onChangeViewModelPhone(...) sets 0x2,
                    // and the 0x4a branch writes the text back into phoneInput.
                    viewModelPassword.set((viewModelPasswordGet));
                }
            }
        }
    };
    /**
     * All bits stay set until the constructor's invalidateAll() call replaces them with 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragLoginPwdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 18 slots, 0 to 17: the root ScrollView, seven tagged views and ten id-mapped
        // views. The array is built in the this() argument because the superclass constructor
        // needs the views before any other statement can run.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragLoginPwdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // 5 matches local field ids 0–4 handled in onFieldChange(int, Object, int). The argument order must
        // follow the parameter order of FragLoginPwdBinding's constructor.
        super(bindingComponent, root, 5
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[13]
                , (android.support.v7.widget.AppCompatTextView) bindings[5]
                , (android.support.v7.widget.AppCompatTextView) bindings[17]
                , (android.support.v7.widget.AppCompatTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[10]
                , (com.common.widget.edittext.ClearEditText) bindings[1]
                , (com.common.widget.edittext.ClearEditText) bindings[2]
                , (android.support.v7.widget.AppCompatTextView) bindings[7]
                , (android.support.v7.widget.AppCompatTextView) bindings[6]
                , (android.support.v7.widget.AppCompatImageButton) bindings[12]
                , (android.support.v7.widget.AppCompatTextView) bindings[9]
                , (android.support.v7.widget.AppCompatTextView) bindings[15]
                , (android.support.v7.widget.AppCompatTextView) bindings[16]
                , (android.support.v7.widget.AppCompatTextView) bindings[8]
                , (android.support.v7.widget.AppCompatTextView) bindings[4]
        );
        // These seven views and the root were located through their binding tags; the tags are
        // cleared once the views are held in fields.
        this.backButton.setTag(null);
        this.loginButton.setTag(null);
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.phoneInput.setTag(null);
        this.passwordInput.setTag(null);
        this.privacyPolicyText.setTag(null);
        this.userAgreementText.setTag(null);
        this.helpText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mClickListener5 = new com.pelroza.user.listener.IndexClickListener(this, 5);
        mClickListener3 = new com.pelroza.user.listener.IndexClickListener(this, 3);
        mClickListener1 = new com.pelroza.user.listener.IndexClickListener(this, 1);
        mClickListener4 = new com.pelroza.user.listener.IndexClickListener(this, 4);
        mClickListener2 = new com.pelroza.user.listener.IndexClickListener(this, 2);
        // Marks a full rebind, so the first executeBindings() attaches all listeners and reads every value.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the fragment and viewModel ids are accepted; for any other id nothing is stored and
        // false is returned.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.pelroza.user.ui.LoginFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.pelroza.user.ui.viewmodel.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the fragment. No dirty bit is set and executeBindings() never reads mFragment, so no refresh
     * follows.
     */
    @Override
    public void setFragment(@Nullable com.pelroza.user.ui.LoginFragment Fragment) {
        this.mFragment = Fragment;
    }

    /**
     * True while any dirty bit is set. The check runs under the same lock that executeBindings() uses to clear
     * the flags.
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
        // Slots are as passed to updateRegistration(): 0 loginEnabled sets 0x1, 1 phone sets 0x2,
        // 2 loading sets 0x4, 3 the view model sets 0x8, and 4 password sets 0x10. A true result
        // makes the base class request a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelPhone((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((com.pelroza.user.ui.viewmodel.LoginViewModel) object, fieldId);
            case 4:
                return onChangePasswordText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Only whole-object notifications (BR._all) set the bit; a change reported for a specific
        // property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(android.databinding.ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.pelroza.user.ui.viewmodel.LoginViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds viewModel.password, registered in the 0x58 branch of executeBindings().
     */
    private boolean onChangePasswordText(android.databinding.ObservableField<String> PasswordText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared in one locked step, so a change that arrives while the
            // views are written sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.password.get()
        java.lang.String ViewModelPasswordText = null;
        // viewModel.phone.get()
        java.lang.String ViewModelPhoneText = null;
        // viewModel.password
        android.databinding.ObservableField<String> viewModelPhonePassword = null;
        // viewModel.loginEnabled
        android.databinding.ObservableBoolean viewModelEnabled = null;
        // viewModel.phone
        android.databinding.ObservableField<String> viewModelPhone = null;
        // !viewModel.loading.get()
        boolean viewModelLoadingGetBoolean1 = false;
        // viewModel.loginEnabled.get()
        boolean viewModelEnabled_get = false;
        // viewModel.loading.get()
        boolean viewModelLoadingGetBoolean = false;
        // viewModel.loading
        android.databinding.ObservableBoolean viewModelLoading = null;
        // viewModel
        com.pelroza.user.ui.viewmodel.LoginViewModel viewModel = mViewModel;

        // 0x5f is the union of the four value masks below. For example, a phone change alone gives
        // 0x2: 0x2 & 0x4a is non-zero, but 0x2 & 0x49, 0x58 and 0x4c are zero, so only phone is
        // re-read and only phoneInput's text is written.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x49 = rebind | view model | loginEnabled.
            if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loginEnabled
                    viewModelEnabled = viewModel.loginEnabled;
                }
                // This is called even with a null field, so a listener left on a previous
                // loginEnabled object is removed.
                updateRegistration(0, viewModelEnabled);




                // With no view model or field, the value stays false and loginButton ends up
                // disabled.
                if (viewModelEnabled != null) {
                    // read viewModel.loginEnabled.get()
                    viewModelEnabled_get = viewModelEnabled.get();
                }
            }
            // 0x58 = password (0x10) | viewModel (0x8) | rebind (0x40). The value read here is
            // shown in passwordInput.
            if ((dirtyFlags & 0x58L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPhonePassword = viewModel.password;
                }
                updateRegistration(4, viewModelPhonePassword);


                if (viewModelPhonePassword != null) {
                    // read viewModel.password.get()
                    ViewModelPasswordText = viewModelPhonePassword.get();
                }
            }
            // 0x4c = rebind | view model | loading.
            if ((dirtyFlags & 0x4cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // As with the other slots, a null here removes the listener from any previous
                // loading object.
                updateRegistration(2, viewModelLoading);




                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGetBoolean = viewModelLoading.get();
                }


                // read !viewModel.loading.get()
                viewModelLoadingGetBoolean1 = !viewModelLoadingGetBoolean;
            }
            // 0x4a = phone (0x2) | viewModel (0x8) | rebind (0x40). The value read here is shown
            // in phoneInput.
            if ((dirtyFlags & 0x4aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(1, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    ViewModelPhoneText = viewModelPhone.get();
                }
            }
        }
        // These are attached only on a full rebind. phoneInverseBindingListener watches
        // passwordInput and passwordInverseBindingListener watches phoneInput. Each writes the
        // view-model field that the 0x58 or 0x4a branch shows in that same view, so each view and
        // its field stay paired.
        if ((dirtyFlags & 0x40L) != 0) {
            this.backButton.setOnClickListener(mClickListener3);
            this.loginButton.setOnClickListener(mClickListener1);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, phoneInverseBindingListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, passwordInverseBindingListener);
            this.privacyPolicyText.setOnClickListener(mClickListener5);
            this.userAgreementText.setOnClickListener(mClickListener4);
            this.helpText.setOnClickListener(mClickListener2);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.loginButton.setEnabled(viewModelEnabled_get);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Both inputs share one flag, so they are enabled or disabled together.
            this.phoneInput.setEnabled(viewModelLoadingGetBoolean1);
            this.passwordInput.setEnabled(viewModelLoadingGetBoolean1);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // TextViewBindingAdapter.setText skips the view when its text already matches, so
            // echoing typed text back does not disturb editing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, ViewModelPasswordText);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, ViewModelPhoneText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.loginEnabled
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.password
        flag 6 (0x40L): rebind everything
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of OR-ing; dropping pending bits loses nothing because 0x40 is
                // in every mask executeBindings() tests.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * 0x8 is in every value mask, so a new view model makes the next executeBindings() re-read all four values.
     */
    @Override
    public void setViewModel(@Nullable com.pelroza.user.ui.viewmodel.LoginViewModel ViewModel) {
        // Moves the slot-3 listener to the new view model before the field is replaced; null only
        // unregisters.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that viewModel changed, then schedules a pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View view) {

        // 1 is loginButton, 2 helpText, 3 backButton, 4 userAgreementText and 5 privacyPolicyText,
        // as attached in executeBindings(). Unknown ids and clicks with no view model do nothing.
        switch(callbackId) {
            case 1: {
                // viewModel
                com.pelroza.user.ui.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // loginButton carries listener 1; while loginEnabled is false the button is
                    // disabled, so a tap does not reach this call.
                    viewModel.login();
                }
                break;
            }
            case 2: {
                // viewModel
                com.pelroza.user.ui.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // helpText carries listener 2.
                    viewModel.onHelpClick();
                }
                break;
            }
            case 3: {
                // viewModel
                com.pelroza.user.ui.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBackClick();
                }
                break;
            }
            // Case 5 is listed before case 4; order in the switch does not change which case runs.
            case 5: {
                // viewModel
                com.pelroza.user.ui.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            case 4: {
                // viewModel
                com.pelroza.user.ui.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openUserAgreement();
                }
                break;
            }
        }
    }
}
