/*
 * Drives a code-entry dialog through a data-bound view model made in createViewModel. In onCreate
 * the fragment registers itself with the view model as step listener and code-dialog listener and
 * watches the view model's message field, showing each change as a toast; onDestroy removes that
 * watch and the dialog listener. The dialog lives in the child fragment manager under its class
 * name as tag, so showing, dismissing and re-wiring a dialog restored after recreation all find it
 * by that tag.
 */
package com.pelroza.user.ui.modify;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.app.AppPackageUtils;
import com.common.utils.ToastUtils;
import com.pelroza.user.R;
import com.pelroza.user.databinding.VerifyOldPhoneBinding;
import com.pelroza.user.ui.CodeDialog;
import com.pelroza.user.ui.CodeDialogListener;
import com.pelroza.user.ui.viewmodel.VerifyPhoneViewModel;

public class VerifyOldPhoneFragment
        extends BaseModifyPhoneFragment<VerifyPhoneViewModel>
        implements CodeDialogListener {

    VerifyOldPhoneBinding binding;
    /**
     * Kept in a field so the same instance added in onCreate can be removed in onDestroy; every
     * change of message shows its current value as a toast.
     */
    private Observable.OnPropertyChangedCallback fieldCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ToastUtils.show(getViewModel().message.get());
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.createContentView(inflater, container, savedInstanceState);
        binding = VerifyOldPhoneBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        // Runs after the binding exists, so a dialog restored with the child fragment manager is
        // attached to this fragment's view model again.
        refreshCodeDialog();

        return binding.getRoot();
    }

    @Override
    protected void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // Default home, up and title are hidden; the toolbar's own close and back views take
            // their place.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ImageView close = toolbar.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through the activity's back handling, while close finishes the
                // activity outright.
                getActivity().onBackPressed();
            }
        });
    }

    /** Re-attaches the view model to a code dialog restored by the fragment manager. */
    private void refreshCodeDialog() {
        CodeDialog dialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (dialog != null) dialog.setViewModel(getViewModel());
    }

    @Override
    public void showCodeDialog() {
        CodeDialog dialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        // The tag lookup keeps repeated calls from stacking a second dialog.
        if (dialog == null) {
            dialog = new CodeDialog();
            dialog.setViewModel(getViewModel());
            dialog.show(getChildFragmentManager(), CodeDialog.class.getName());
        }
    }

    @Override
    public void onCodeConfirmed() {
        DialogFragment dialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onVerifyResult() {
    }

    @Override
    public void onCancel() {
        DialogFragment dialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The casts pick between the two setListener overloads; onDestroy clears only the
        // code-dialog one.
        getViewModel().setListener((ModifyStepListener) this);
        getViewModel().setListener((CodeDialogListener) this);
        getViewModel().message.addOnPropertyChangedCallback(fieldCallback);
    }

    @Override
    public void onDestroy() {
        getViewModel().message.removeOnPropertyChangedCallback(fieldCallback);
        getViewModel().setListener((CodeDialogListener) null);
        super.onDestroy();
    }

    @Override
    protected VerifyPhoneViewModel createViewModel() {
        // The view model is told whether the app is a debug build.
        return new VerifyPhoneViewModel(getContext(), AppPackageUtils.isDebug());
    }
}
