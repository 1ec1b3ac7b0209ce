/*
 * Shows the feedback confirmation screen and, when its confirm view is tapped, asks the host
 * FeedbackNavigator to close the page.
 */
package com.pelroza.secondary.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.pelroza.secondary.R;

/**
 * 问题反馈 成功
 */

public class FeedbackSuccessFragment extends BaseFragment {

    FeedbackNavigator navigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FeedbackNavigator; otherwise this cast throws ClassCastException
        // when the fragment attaches.
        this.navigator = (FeedbackNavigator) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_feedback_success, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field into a local so the null check and the closePage call see the
                // same reference; nothing happens if no navigator was set.
                FeedbackNavigator navigator = FeedbackSuccessFragment.this.navigator;
                if (navigator != null) {
                    navigator.closePage();
                }
            }
        });
    }
}
