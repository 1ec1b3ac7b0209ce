/*
 * Concrete binding for the SMS-code login screen. It maps the inflated views, observes the view
 * model's agreed flag, its phone field and the view model itself, and pushes their values into the
 * views on each rebind. setViewModel and the onChange handlers record changes as bits in
 * dirtyFlags, and executeBindings consumes those bits to redraw only the affected views. Typed
 * phone text flows back through textWatcher into viewModel.phone. Clicks on four buttons arrive
 * through IndexClickListener and are routed by index in onItemClick to view-model actions.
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
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.common.widget.edittext.ClearEditText;
import com.pelroza.user.BR;
import com.pelroza.user.R;
import com.pelroza.user.listener.IndexClickListener;
import com.pelroza.user.ui.LoginYzmFragment;
import com.pelroza.user.ui.viewmodel.SmsCodeViewModel;

public class FragmentLoginYzmBindingImpl extends FragmentLoginYzmBinding implements IndexClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag; each number is the view's slot
        // in the array that mapBindings fills, so slots 6 to 14 line up with the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.ly_phone, 8);
        sViewsWithIds.put(R.id.iv_phone, 9);
        sViewsWithIds.put(R.id.ly_get_code, 10);
        sViewsWithIds.put(R.id.underline, 11);
        sViewsWithIds.put(R.id.text1, 12);
        sViewsWithIds.put(R.id.text2, 13);
        sViewsWithIds.put(R.id.hint, 14);
    }

    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener2;
    /**
     * Two-way path from the phone input back to the model: it reads the current text and stores it
     * in viewModel.phone, skipping the write when either the view model or its phone field is
     * null.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(phoneInput);
            SmsCodeViewModel viewModel = FragmentLoginYzmBindingImpl.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                ObservableField<String> phoneData = viewModel.phone;
                if ((phoneData == null ? 0 : 1) != 0) {
                    phoneData.set(phone);
                }
            }
        }
    };
    @NonNull
    private final ScrollView scrollView;
    private long dirtyFlags;

    public FragmentLoginYzmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 15-slot array with the root scroll view at index 0; a size of 15
        // covers the highest slot, 14, in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentLoginYzmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots: 0 for agreed, 1 for phone and 2 for the view model
        // itself.
        super(bindingComponent, root, 3
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[14]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (ClearEditText) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[11]
        );
        // This value is overwritten right away by invalidateAll below, which leaves only the
        // full-rebind bit set.
        this.dirtyFlags = -1;
        // Slots 0 to 5 are absent from sViewsWithIds, so mapBindings locates them by their binding
        // tags, and those tags are cleared here once mapping is done.
        this.backButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.phoneInput.setTag(null);
        this.resendButton.setTag(null);
        this.voiceCodeButton.setTag(null);
        this.agreementButton.setTag(null);
        setRootTag(root);
        // Each listener carries the index that onItemClick switches on: 1 is set on backButton, 2
        // on voiceCodeButton, 3 on agreementButton and 4 on resendButton.
        this.clickListener3 = new IndexClickListener(this, 3);
        this.clickListener1 = new IndexClickListener(this, 1);
        this.clickListener4 = new IndexClickListener(this, 4);
        this.clickListener2 = new IndexClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Returns false for any id other than fragment or viewModel, so the caller can tell that the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.fragment == variableId) {
            setFragment((LoginYzmFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SmsCodeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(@Nullable LoginYzmFragment fragment) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, and
        // executeBindings never reads this field.
        this.fragment = fragment;
    }

    @Override
    public void setViewModel(@Nullable SmsCodeViewModel viewModel) {
        // Registers the new model in slot 2, replacing any earlier registration, so that a
        // whole-object change on it reaches onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, and that number fixes the
        // cast in each case.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModel((SmsCodeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; notifications for any other field id
        // return false and change nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SmsCodeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during the
        // update set fresh bits for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SmsCodeViewModel viewModel = this.viewModel;
        ObservableBoolean enabled;
        ObservableField<String> phone;
        String textPhone = null;
        boolean dirtyViewModelEnabled = false;
        // dirty bits: 0x1 agreed, 0x2 phone, 0x4 view model, 0x10 full rebind
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 combines the agreed bit, the view-model bit and the full-rebind bit. For
            // example, typing a number sets only 0x2, so this block is skipped and backButton
            // keeps its enabled state, because the setEnabled check below uses the same mask.
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    enabled = viewModel.agreed;
                } else {
                    enabled = null;
                }
                // Re-registering slot 0 moves the observer onto the current model's agreed field,
                // or drops it when that field is null.
                updateRegistration(0, enabled);
                // A missing model or a missing agreed field leaves backButton disabled.
                dirtyViewModelEnabled = enabled != null ? enabled.get() : false;
            }
            // 0x16 is the phone bit plus the view-model and full-rebind bits.
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    phone = viewModel.phone;
                } else {
                    phone = null;
                }
                updateRegistration(1, phone);
                if (phone != null) {
                    textPhone = phone.get();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.backButton.setEnabled(dirtyViewModelEnabled);
        }
        // The listeners and the text watcher are attached only on a full rebind, because the same
        // instances are used for the binding's whole life.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backButton.setOnClickListener(clickListener1);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, textWatcher);
            this.resendButton.setOnClickListener(clickListener4);
            this.voiceCodeButton.setOnClickListener(clickListener2);
            agreementButton.setOnClickListener(clickListener3);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // textPhone stays null when the model or its phone field is absent, so the input
            // receives null text.
            TextViewBindingAdapter.setText(phoneInput, textPhone);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-rebind bit present right after
            // construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, since the full-rebind bit alone is included in every
            // mask tested in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Each branch reads the current view model at click time and does nothing when it is null, so
     * clicks made before setViewModel are ignored.
     */
    @Override
    public final void onItemClick(int index, View view) {
        boolean viewModelJavaLangObjectNull;
        switch (index) {
            case 1: {
                SmsCodeViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.tryCachedLogin();
                }
                break;
            }
            case 2: {
                SmsCodeViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.cancel();
                }
                break;
            }
            case 3: {
                SmsCodeViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showUserAgreement();
                }
                break;
            }
            case 4: {
                SmsCodeViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showPrivacyPolicy();
                }
                break;
            }
        }
    }
}
