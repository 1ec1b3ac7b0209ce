/*
 * Shows the view model's masked phone number in phoneText and forwards clicks on actionText to the
 * view model's confirm. The view model is observed at slot 0 and its maskedPhone field at slot 1;
 * changes to either, and the constructor's invalidateAll, set bits in mDirtyFlags that
 * executeBindings later consumes. The fragment can be set but does not affect the views.
 */
package com.pelroza.user.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.pelroza.user.R;
import com.pelroza.user.listener.IndexClickListener;
import com.pelroza.user.ui.modify.BindingPhoneFragment;
import com.pelroza.user.ui.viewmodel.BindingPhoneViewModel;

import tzy.toolbar.CenterTitleToolbar;

public class FragBindingPhoneBindingImpl extends FragBindingPhoneBinding implements IndexClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views have no binding expressions, so they are found by id at indexes 3 to
        // 5, where the constructor reads toolbar, divider and titleText.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.title, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    // State
    private long mDirtyFlags = -1;

    public FragBindingPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: root at 0, phoneText and actionText at 1 and 2, and
        // the id-mapped views after them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragBindingPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: 0 view model, 1 maskedPhone. These must match the
        // switch in onFieldChange(int, Object, int).
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (CenterTitleToolbar) bindings[3]
            );
        // Tags are cleared only on the views taken from indexes 0 to 2.
        this.phoneText.setTag(null);
        this.actionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexClickListener(this, 1);
        // rebind
        invalidateAll();
    }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is set by no change handler and lies in both masks of executeBindings, so a full
            // invalidation rewrites the phone text and attaches the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model is registered under BR.model, not BR.viewModel, so callers setting it by
        // id must use BR.model.
        if (com.pelroza.user.BR.fragment == variableId) {
            setFragment((BindingPhoneFragment) variable);
        }
        else if (com.pelroza.user.BR.model == variableId) {
            setViewModel((BindingPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable BindingPhoneFragment Fragment) {
        // Only stored. executeBindings() never reads fragment, so no dirty bit is set.
        this.fragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable BindingPhoneViewModel ViewModel) {
        // Observes the new model at slot 0 in place of the previous one and marks 0x1, which mask
        // 0xb covers, so the phone text is read again.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners under BR.model, the same id setVariable accepts.
        notifyPropertyChanged(com.pelroza.user.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BindingPhoneViewModel) object, fieldId);
            case 1 :
                return onChangeModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BindingPhoneViewModel ViewModel, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(android.databinding.ObservableField<java.lang.String> ModelText, int fieldId) {
        // Only BR._all marks 0x2; other ids are ignored.
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set by a change during this pass stay in mDirtyFlags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMaskedPhoneString = null;
        android.databinding.ObservableField<java.lang.String> viewModelMaskedPhone = null;
        BindingPhoneViewModel viewModel = this.viewModel;

        // 0xb is 0x8|0x2|0x1. Example: after setViewModel only 0x1 is set; 0x1 & 0xb is nonzero so
        // maskedPhone is read, while 0x1 & 0x8 is zero so the listener is not attached again.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.maskedPhone
                    viewModelMaskedPhone = viewModel.maskedPhone;
                }
                // Moves the slot 1 observer to the current maskedPhone field, or registers null
                // when there is no model.
                updateRegistration(1, viewModelMaskedPhone);


                if (viewModelMaskedPhone != null) {
                    // read viewModel.maskedPhone.get()
                    viewModelMaskedPhoneString = viewModelMaskedPhone.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // A missing model, field or value sets phoneText to null text.
            TextViewBindingAdapter.setText(this.phoneText, viewModelMaskedPhoneString);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionText.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // localize variables for thread safety
        // viewModel
        BindingPhoneViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Only one listener exists, so every click lands here whatever the index; with no model
        // the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.confirm();
        }
    }
}
