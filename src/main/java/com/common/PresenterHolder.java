/*
 * Fragment that carries a presenter in a plain field, set by newInstance or setPresenter; nothing
 * here writes the presenter to a Bundle.
 */
package com.common;

import android.support.v4.app.Fragment;

public class PresenterHolder<P> extends Fragment {

    P presenter;

    public static <PP> PresenterHolder<PP> newInstance(PP presenter) {
        PresenterHolder<PP> holder = new PresenterHolder<>();
        holder.setPresenter(presenter);
        return holder;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }
}
