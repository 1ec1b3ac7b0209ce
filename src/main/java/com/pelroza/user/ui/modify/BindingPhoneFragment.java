/*
 * Phone-binding step that inflates its data-bound layout with this fragment and a
 * BindingPhoneViewModel. It registers itself as the view model's listener, so step events pass
 * through the base class to the host activity.
 */
package com.pelroza.user.ui.modify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelroza.user.databinding.FragBindingPhoneBinding;
import com.pelroza.user.ui.viewmodel.BindingPhoneViewModel;

/**
 * 绑定手机号
 */
public class BindingPhoneFragment extends BaseModifyPhoneFragment<BindingPhoneViewModel> {

    FragBindingPhoneBinding binding;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragBindingPhoneBinding.inflate(inflater, container, false /* attachToRoot */);

        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs after onAttach, so forwarded step events already have a host
        // to reach.
        getViewModel().setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        new BindingPhoneViewModel(getContext());

    }

    @Override
    protected BindingPhoneViewModel createViewModel() {

        return new BindingPhoneViewModel(getContext());
    }

}
