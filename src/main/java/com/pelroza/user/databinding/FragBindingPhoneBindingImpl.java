package com.pelroza.user.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.c0.f0;
import android.databinding.k;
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

/**
 * Dirty bits: 0x1 view model, 0x2 maskedPhone text, 0x8 full rebind. 0xb = 0x8 | 0x2 | 0x1, so any
 * of them refreshes phoneText.
 */
public class FragBindingPhoneBindingImpl extends FragBindingPhoneBinding implements IndexClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.j_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The array has six slots: 0 root, 1 phoneText, 2 actionText. Slots 3 to 5 are found by
        // these ids.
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

    public FragBindingPhoneBindingImpl(@Nullable k bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragBindingPhoneBindingImpl(k bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: 0 view model, 1 maskedPhone. These must match the
        // switch in a(int, Object, int).
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (CenterTitleToolbar) bindings[3]
            );
        this.phoneText.setTag(null);
        this.actionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        // listeners
        clickListener = new IndexClickListener(this, 1);
        // rebind
        h();
    }
    @Override
    public boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void h() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        i();
    }
    @Override
    public boolean a(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model is accepted under BR.model, not BR.viewModel. Any other id returns false.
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
        // Only stored. b() never reads fragment, so no dirty bit is set.
        this.fragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable BindingPhoneViewModel ViewModel) {
        a(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(com.pelroza.user.BR.model);
        super.i();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BindingPhoneViewModel) object, fieldId);
            case 1 :
                return onChangeModelText((android.databinding.v<java.lang.String>) object, fieldId);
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
    private boolean onChangeModelText(android.databinding.v<java.lang.String> ModelText, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive mid-pass set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMaskedPhoneString = null;
        android.databinding.v<java.lang.String> viewModelMaskedPhone = null;
        BindingPhoneViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.maskedPhone
                    viewModelMaskedPhone = viewModel.maskedPhone;
                }
                a(1, viewModelMaskedPhone);


                if (viewModelMaskedPhone != null) {
                    // read viewModel.maskedPhone.b()
                    viewModelMaskedPhoneString = viewModelMaskedPhone.b();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // A null model or a null maskedPhone sets a null string on phoneText.
            f0.d(this.phoneText, viewModelMaskedPhoneString);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionText.setOnClickListener(clickListener);
        }
    }

    /**
     * Every index calls confirm(), and only index 1 is ever created. With a null model the click
     * does nothing.
     */
    @Override
    public final void onItemClick(int index, View view) {
        // localize variables for thread safety
        // viewModel
        BindingPhoneViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.confirm();
        }
    }
}
