package com.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment with a presenter, created in onCreate and told of state restore, load, state save and
 * destroy. getPresenter() is null before onCreate and after onDestroy.
 */
public abstract class AbsMvpFragment<P extends StateCallback> extends BaseFragment {

    private P presenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (savedInstanceState != null) {
            presenter.onRestoreState(savedInstanceState);
        }
        presenter.onLoad(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }
}
