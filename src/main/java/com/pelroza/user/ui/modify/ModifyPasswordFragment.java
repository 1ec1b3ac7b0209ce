/*
 * Password-change screen bound to ModifyPasswordViewModel2. It relays results: the view model
 * calls this fragment's onModifyResult, which forwards the result to the host activity captured in
 * onAttach. The fragment is also the CodeDialogListener, showing, dismissing and restoring the
 * verification-code dialog by its class-name tag. Every change of the view model's message is
 * shown as a toast.
 */
package com.pelroza.user.ui.modify;

import android.content.Context;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseMvvmFragment;
import com.common.app.AppPackageUtils;
import com.common.utils.ToastUtils;
import com.core.bean.mine.ModifyOperateResultBean;
import com.pelroza.user.databinding.FragmentModifyPasswordBinding;
import com.pelroza.user.ui.CodeDialog;
import com.pelroza.user.ui.CodeDialogListener;
import com.pelroza.user.ui.viewmodel.ModifyPasswordViewModel2;

public class ModifyPasswordFragment extends BaseMvvmFragment<ModifyPasswordViewModel2> implements CodeDialogListener, ModifyResultCallback {
    FragmentModifyPasswordBinding binding;
    /**
     * Set to the host activity in onAttach; that cast throws ClassCastException if the host does
     * not implement ModifyResultCallback.
     */
    ModifyResultCallback resultListener;

    private Observable.OnPropertyChangedCallback copyListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ToastUtils.show(getViewModel().message.get());
        }
    };

    /**
     * A CodeDialog restored by the child FragmentManager after recreation is a new instance, so it
     * is given the current view model.
     */
    private void restoreCodeDialog() {
        CodeDialog dialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (dialog != null) {
            dialog.setViewModel(getViewModel());
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentModifyPasswordBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        restoreCodeDialog();
        return binding.getRoot();
    }

    @Override
    public void onVerifyResult() {
    }

    @Override
    public void showCodeDialog() {
        CodeDialog codeDialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        // Looking the dialog up by tag first prevents a second dialog from being stacked on top.
        if (codeDialog == null) {
            codeDialog = new CodeDialog();
            codeDialog.setViewModel(getViewModel());
            codeDialog.show(getChildFragmentManager(), CodeDialog.class.getName());
        }
    }

    @Override
    public void onCodeConfirmed() {
        CodeDialog codeDialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (codeDialog != null) {
            codeDialog.dismiss();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so the callback is in place before the view model gets
        // this fragment as a listener.
        resultListener = (ModifyResultCallback) context;
    }

    @Override
    public void onCancel() {
        CodeDialog codeDialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (codeDialog != null) {
            codeDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The casts select between the view model's two setListener overloads, so the fragment is
        // registered under both interfaces.
        getViewModel().setListener((ModifyResultCallback) this);
        getViewModel().setListener((CodeDialogListener) this);
        getViewModel().message.addOnPropertyChangedCallback(copyListener);
    }

    @Override
    public void onDestroy() {
        // Detaches the toast callback and the code-dialog listener before the fragment is
        // destroyed.
        getViewModel().message.removeOnPropertyChangedCallback(copyListener);
        getViewModel().setListener((CodeDialogListener) null);
        super.onDestroy();
    }

    @Override
    protected ModifyPasswordViewModel2 createViewModel() {
        // Each fragment instance builds its own view model with the debug flag.
        return new ModifyPasswordViewModel2(getContext(), AppPackageUtils.isDebug());
    }

    @Override
    public void onModifyResult(ModifyOperateResultBean result) {
        // The null check covers a result that arrives before onAttach has set the host.
        if (resultListener != null) {
            resultListener.onModifyResult(result);
        }
    }
}
