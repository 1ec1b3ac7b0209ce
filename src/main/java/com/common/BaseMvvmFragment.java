package com.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment whose view model is made once, in onCreate, told of the state the fragment restores
 * and saves, and cleared in onDestroy; its content view comes from createContentView.
 */
public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends BaseFragment {

    private VM viewModel;

    protected abstract VM createViewModel();

    public VM getViewModel() {
        return viewModel;
    }

    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        viewModel.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            viewModel.onRestoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.onCleared();
    }
}
