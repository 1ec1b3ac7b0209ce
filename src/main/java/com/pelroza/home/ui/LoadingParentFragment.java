/*
 * Hosts the startup screens in its container and hands the loaded home data to the host activity
 * through HomeDataCallback. A splash screen is added when the container is empty. updateContent
 * then stores the app version, score data and a flag derived from the live state, and either swaps
 * in the guide screen or reports those values at once. notifyListener reports the same cached
 * values later on. The instance is retained, and the app version is also written to saved state.
 */
package com.pelroza.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.utils.FragmentUtils;
import com.core.bean.AppVersion;
import com.core.bean.ScoreBean;
import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeChildFragment;

public class LoadingParentFragment extends BaseHomeChildFragment {
    static final String SAVED_APP_VERSION_KEY = "saved_app_version";

    /**
     * Set from the host activity in onAttach and cleared in onDetach, so both report methods skip
     * the call while the fragment is detached.
     */
    HomeDataCallback listener;
    private AppVersion appVersion;
   private ScoreBean scoreBean;
    private boolean pendingFlag;

    /**
     * Expects at least four slots: 0 holds an AppVersion, 1 a non-null Boolean, 2 a ScoreBean and
     * 3 a non-null Boolean. Slot 1 true (the version changed) shows GuideFragment, whose last page
     * notifies the listener instead. A null array keeps the cached values and still notifies the
     * listener. A null Boolean at slot 1 or 3 throws when unboxed.
     */
    public void updateContent(Object[] contents) {
        if (contents != null) {
            appVersion = (AppVersion) contents[0];
            scoreBean = (ScoreBean) contents[2];
            Boolean isLIve = (Boolean) contents[3];
            // Stores the inverse: a contents[3] of TRUE gives pendingFlag false.
            pendingFlag=!isLIve;
            if ((Boolean) contents[1]) {
                FragmentUtils.replaceFragment(getChildFragmentManager(), GuideFragment.class, R.id.container);
                return;
            }
        }
        if (listener != null) {
            listener.onHomeDataLoaded(appVersion, scoreBean,pendingFlag);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement HomeDataCallback, or this cast throws
        // ClassCastException.
        listener = (HomeDataCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (savedInstanceState != null) {
            appVersion = savedInstanceState.getParcelable(SAVED_APP_VERSION_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_loading_parent, container, false);
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only appVersion goes into the bundle; scoreBean and pendingFlag outlive a configuration
        // change only through the retained instance.
        outState.putParcelable(SAVED_APP_VERSION_KEY, appVersion);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Skipping the add when a child already fills the container keeps a restored splash or
        // guide screen from being covered by a second splash.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentUtils.addFragment(
                    getChildFragmentManager(),
                    SplashFragment.class,
                    R.id.container
            );
        }
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onHomeDataLoaded(
                    appVersion,
                    scoreBean,
                    pendingFlag
            );
        }
    }
}
