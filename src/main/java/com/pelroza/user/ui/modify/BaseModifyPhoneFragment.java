/*
 * Base for the phone-modification steps that installs the layout's toolbar as the activity's
 * action bar, with an up arrow and a title. It forwards each ModifyStepListener event to the
 * hosting activity. The activity is cast to ModifyStepListener in onAttach and released in
 * onDetach, so events arriving while detached are dropped. The host must be an AppCompatActivity
 * that implements ModifyStepListener, or the casts throw ClassCastException.
 */
package com.pelroza.user.ui.modify;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.common.BaseMvvmFragment;
import com.common.BaseViewModel;
import com.pelroza.user.R;

public abstract class BaseModifyPhoneFragment<VM extends BaseViewModel> extends BaseMvvmFragment<VM> implements ModifyStepListener {

    /**
     * The host activity, set in onAttach and cleared in onDetach; null outside that span.
     */
    ModifyStepListener listener;

    /**
     * Expects a view with id toolbar in the fragment's layout.
     */
    protected void initToolbar(View view) {
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        final ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.title_back_dark);  //返回键
            supportActionBar.setTitle(getTitle());
        }
    }

    /**
     * Subclasses may override this to change the toolbar title.
     */
    public String getTitle() {
        return "已绑定手机";
    }

    @Override
    public void onSendCode() {
        if (listener != null) {
            listener.onSendCode();
        }
    }

    @Override
    public void onVerifySuccess() {
        if (listener != null) {
            listener.onVerifySuccess();
        }
    }

    @Override
    public void onPhoneChanged() {
        if (listener != null) {
            listener.onPhoneChanged();
        }
    }

    @Override
    public void onStepBack() {
        if (listener != null) {
            listener.onStepBack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ModifyStepListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ensure the Fragment participates in providing menu items to the Activity.
        setHasOptionsMenu(true);

        // A retained fragment survives activity re-creation; onAttach then points listener at the
        // new activity, and onDetach drops the old one so it is not kept.
        setRetainInstance(true);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
    }
}
