package com.pelroza.home.ui.base;

import android.support.v4.app.Fragment;

/**
 * A tab page of the home screen. BaseHomeFragment hands its presenter to every child it creates
 * or restores; subclasses override attachPresenter to register with it.
 */
public abstract class BaseHomeChildFragment extends Fragment {

    private BaseHomePresenter presenter;

    public void setPresenter(BaseHomePresenter presenter) {
        attachPresenter(presenter);
    }

    public void attachPresenter(BaseHomePresenter presenter) {
        this.presenter = presenter;
    }

    public BaseHomePresenter getPresenter() {
        return presenter;
    }
}
