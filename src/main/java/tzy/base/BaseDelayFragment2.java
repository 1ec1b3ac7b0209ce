package tzy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment whose view is set up and whose data is loaded only when the user first sees it: once
 * its view exists, it is visible to the user (a pager's current page) and not hidden. That happens
 * once per view; a recreated view is set up again when it is next shown.
 */
public abstract class BaseDelayFragment2 extends Fragment {

    /**
     * Argument with the id of the page the fragment shows (set by the delay pager adapters).
     */
    public static final String ARG_PAGE_ID = "tzy.base.page_id";

    private boolean viewSetUp;
    private Bundle viewSavedState;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewSetUp = false;
        viewSavedState = savedInstanceState;
        setUpWhenShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setUpWhenShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setUpWhenShown();
    }

    @Override
    public void onDestroyView() {
        viewSavedState = null;
        super.onDestroyView();
    }

    private void setUpWhenShown() {
        View view = getView();
        if (viewSetUp || view == null || !getUserVisibleHint() || isHidden()) {
            return;
        }
        viewSetUp = true;
        Bundle savedState = viewSavedState;
        viewSavedState = null;
        onDelayViewCreated(view, savedState);
        onDelayLoad(savedState != null);
    }

    /**
     * The view is shown for the first time: find and set up its children here.
     */
    public void onDelayViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Runs right after onDelayViewCreated: load the data here.
     */
    protected void onDelayLoad(boolean hasSaved) {
    }

    public String getPageId() {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getString(ARG_PAGE_ID);
    }
}
