/*
 * Keeps the dlg_code views in step with a VerifyCodeViewModel and sends their clicks back to it.
 * Model changes arrive through onFieldChange, which sets bits in mDirtyFlags; setViewModel and
 * invalidateAll also set bits and request a rebind, and executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed. Text typed into codeInput flows the
 * other way, through editTextInverseListener into viewModel.captcha. The three buttons share one
 * callback, onItemClick, which picks the view model method by the index each IndexClickListener
 * was built with.
 */
package com.pelroza.user.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.widget.edittext.ClearEditText;
import com.pelroza.user.R;
import com.pelroza.user.listener.IndexClickListener;
import com.pelroza.user.ui.ImageBindingAdapters;
import com.pelroza.user.ui.viewmodel.VerifyCodeViewModel;

public class DlgCodeBindingImpl extends DlgCodeBinding implements IndexClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // code_bg has no binding expression, so it is found by id at index 5 of the bindings
        // array, which the constructor passes on as divider.
        sViewsWithIds.put(R.id.code_bg, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Created once in the constructor and attached in executeBindings only on a 0x10 pass, so
     * later rebinds keep the same listener objects.
     */
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener confirmClickListener;
    @Nullable
    private final View.OnClickListener clearClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextInverseListener = new InverseBindingListener() {
        // Runs when codeInput's text changes and copies it into viewModel.captcha; with no view
        // model or no captcha field the text is dropped. Setting captcha can come back through
        // onFieldChange case 0 while that field is registered.
        @Override
        public void onChange() {
            // Inverse of viewModel.captcha.get()
            //         is viewModel.captcha.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            // viewModel
            VerifyCodeViewModel viewModel = DlgCodeBindingImpl.this.viewModel;
            // viewModel.captcha != null
            boolean viewModelCaptchaJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.captcha
            android.databinding.ObservableField<String> viewModelCaptcha = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCaptcha = viewModel.captcha;

                viewModelCaptchaJavaLangObjectNull = (viewModelCaptcha) != (null);
                if (viewModelCaptchaJavaLangObjectNull) {




                    viewModelCaptcha.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1;

    public DlgCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-entry array: index 0 is the root, 1 to 4 the views the constructor
        // casts, and 5 code_bg from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DlgCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed local fields: 0 captcha, 1 view model, 2 loading. These numbers
        // must match the switch in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[3]
            , (View) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (ClearEditText) bindings[1]
            );
        // Clears the tags of the views taken from the bindings array.
        this.confirmButton.setTag(null);
        this.backButton.setTag(null);
        this.clearButton.setTag(null);
        this.codeInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        backClickListener = new IndexClickListener(this, 1);
        // Together with backClickListener above, these indexes pick the onItemClick case: 1 for
        // back, 2 for confirm, 3 for clear.
        confirmClickListener = new IndexClickListener(this, 2);
        clearClickListener = new IndexClickListener(this, 3);
        // rebind
        invalidateAll();
    }
    /**
     * Reads the flags under the same lock the setters use; any nonzero bit means executeBindings
     * still has work.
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
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x10, which no change handler sets; every mask in executeBindings includes
            // it, so a full invalidation refreshes all views and reattaches the listeners and the
            // text watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (com.pelroza.user.BR.viewModel == variableId) {
            setViewModel((VerifyCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VerifyCodeViewModel ViewModel) {
        // Observes the new model at slot 1 in place of the previous one, so its property changes
        // reach onChangeViewModel. With null, the views end up with no text or bitmap and enabled.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in masks 0x1a, 0x13 and 0x16, so a new model refreshes the bitmap, the
            // captcha text and the enabled state, but does not reattach listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.pelroza.user.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot; an unmatched slot returns false, so the base class does not
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((VerifyCodeViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only BR._all marks 0x1; other ids are ignored.
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(VerifyCodeViewModel ViewModel, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.pelroza.user.BR.captchaBitmap) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == com.pelroza.user.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means a change arriving while the
            // views are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCaptchaString = null;
        boolean viewModelLoadingBoolean = false;
        VerifyCodeViewModel viewModel = this.viewModel;
        android.graphics.Bitmap viewModelCaptchaBitmap = null;
        boolean viewModelLoadingBooleanBoolean1 = false;
        ObservableBoolean viewModelLoading = null;
        android.databinding.ObservableField<java.lang.String> viewModelCaptcha = null;
        viewModelLoadingBooleanBoolean1 = false;

        // 0x1f covers every bit: 0x1 captcha, 0x2 view model, 0x4 loading, 0x8 captchaBitmap, 0x10
        // full invalidation; each inner mask picks the bits its value depends on.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1a is 0x10|0x8|0x2: the bitmap is read after a full invalidation, a new model or a
            // captchaBitmap change.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.captchaBitmap
                        viewModelCaptchaBitmap = viewModel.getCaptchaBitmap();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.captcha
                        viewModelCaptcha = viewModel.captcha;
                    }
                    // Registered on each pass so slot 0 follows whichever captcha field the
                    // current model holds; with no model it is registered with null.
                    updateRegistration(0, viewModelCaptcha);


                    if (viewModelCaptcha != null) {
                        // read viewModel.captcha.get()
                        viewModelCaptchaString = viewModelCaptcha.get();
                    }
            }
            // 0x16 is 0x10|0x4|0x2. Example: loading set to true marks 0x4, so
            // viewModelLoadingBoolean becomes true and its negation false, which disables the
            // three views below.
            if ((dirtyFlags & 0x16L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(2, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingBoolean = viewModelLoading.get();
                    }


                // read !viewModel.loading.get()
                viewModelLoadingBooleanBoolean1 = !viewModelLoadingBoolean;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {

            // These views are enabled only while loading is false; a missing model or loading
            // field counts as not loading.
            this.confirmButton.setEnabled(viewModelLoadingBooleanBoolean1);
            this.backButton.setEnabled(viewModelLoadingBooleanBoolean1);
            this.codeInput.setEnabled(viewModelLoadingBooleanBoolean1);
        }
        // Listeners and the text watcher are attached only on a 0x10 pass, which the constructor's
        // invalidateAll sets up for the first binding.
        if ((dirtyFlags & 0x10L) != 0) {

            this.confirmButton.setOnClickListener(confirmClickListener);
            this.backButton.setOnClickListener(backClickListener);
            this.clearButton.setOnClickListener(clearClickListener);
            // Hooks editTextInverseListener as the text-changed callback so typed text reaches
            // viewModel.captcha.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, editTextInverseListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The model's captcha bitmap is applied to backButton through ImageBindingAdapters; a
            // null bitmap is passed on unchanged.
            ImageBindingAdapters.setImageBitmap(this.backButton, viewModelCaptchaBitmap);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // viewModelCaptchaString is null when the model, the field or its value is missing.
            TextViewBindingAdapter.setText(this.codeInput, viewModelCaptchaString);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // localize variables for thread safety
        // viewModel
        VerifyCodeViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case checks the model again, so clicks with no model attached do nothing; an index
        // outside 1 to 3 is ignored.
        switch(index) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadCaptcha();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCaptchaConfirm();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCaptchaCancel();
                }
                break;
            }
        }
    }
}
