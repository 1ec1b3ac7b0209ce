package tzy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * BaseDelayViewFragment whose subclasses set up their view in onInitView. A page added straight
 * into a container is shown at once, so it is set up and loaded as soon as its view exists.
 */
public abstract class BaseRefreshListFragment<T> extends BaseDelayViewFragment<T> {

    @Override
    public final void onDelayViewCreated(View view, @Nullable Bundle savedInstanceState) {
        onInitView(view, savedInstanceState);
    }

    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onDelayViewCreated(view, savedInstanceState);
    }
}
