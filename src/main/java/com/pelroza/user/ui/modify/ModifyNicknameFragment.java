/*
 * Screen for changing the nickname, bound through data binding to a ModifyNicknameViewModel.
 * onCreate subscribes to the view model's message and operateResult fields, registers the fragment
 * as the code-dialog listener and starts modifyNickname; onDestroy undoes all three registrations.
 * Each change of message is shown as a toast, and a change of operateResult finishes the host
 * activity with that result. The verification-code dialog is a child DialogFragment found by its
 * class-name tag, so showing, dismissing and restoring it all use the same lookup.
 */
package com.pelroza.user.ui.modify;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseMvvmFragment;
import com.common.app.AppPackageUtils;
import com.common.utils.ToastUtils;
import com.pelroza.user.databinding.FragmentModifyNicknameBinding;
import com.pelroza.user.ui.CodeDialog;
import com.pelroza.user.ui.CodeDialogListener;
import com.pelroza.user.ui.viewmodel.ModifyNicknameViewModel;

// 修改昵称
public class ModifyNicknameFragment extends BaseMvvmFragment<ModifyNicknameViewModel> implements CodeDialogListener {
    FragmentModifyNicknameBinding binding;

    /**
     * Fires on every change of message and shows its current value.
     */
    private Observable.OnPropertyChangedCallback copyListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ToastUtils.show(getViewModel().message.get());
        }
    };

    /**
     * Requires the host to be ModifyNicknameActivity; the view model's needsPayment value is
     * passed as the activity's nicknameChanged argument.
     */
    private Observable.OnPropertyChangedCallback submitListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ((ModifyNicknameActivity) getActivity()).finishWithResult(getViewModel().operateResult.get(), getViewModel().needsPayment);
        }
    };

    private void restoreCodeDialog() {
        // When the fragment is recreated, the child FragmentManager restores a showing CodeDialog
        // as a new instance, so the current view model is set on it again.
        CodeDialog codeDialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (codeDialog != null) {
            codeDialog.setViewModel(getViewModel());
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentModifyNicknameBinding.inflate(inflater, container, false);
        // The layout gets both the fragment and the view model, so its bindings can call into
        // either.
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
        // The tag lookup stops repeated calls from opening a second dialog.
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
    public void onCancel() {
        // Confirm and cancel both dismiss the dialog only if it is present.
        CodeDialog codeDialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (codeDialog != null) {
            codeDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().operateResult.addOnPropertyChangedCallback(submitListener);
        getViewModel().setListener(this);
        getViewModel().message.addOnPropertyChangedCallback(copyListener);
        // The request starts as soon as the fragment is created, before its view exists.
        getViewModel().modifyNickname();
    }

    @Override
    public void onDestroy() {
        getViewModel().message.removeOnPropertyChangedCallback(copyListener);
        // Clearing the listener stops the view model from calling back into a destroyed fragment.
        getViewModel().setListener((CodeDialogListener) null);
        getViewModel().operateResult.removeOnPropertyChangedCallback(submitListener);
        super.onDestroy();
    }

    @Override
    protected ModifyNicknameViewModel createViewModel() {
        // A new view model is built per fragment instance, with the debug flag from
        // AppPackageUtils.
        return new ModifyNicknameViewModel(getContext(), AppPackageUtils.isDebug());
    }
}
