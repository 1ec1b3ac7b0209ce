/*
 * Shows a guide as a ViewPager of three pages, nested inside a LoadingParentFragment. onAttach
 * keeps a reference to that parent, and onDetach clears it. ImagePagerAdapter and
 * ImageClickListener read that reference to tell the parent when the guide is done.
 */
package com.pelroza.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;

import com.pelroza.home.R;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment {

    ViewPager viewPager;
    LoadingParentFragment parentFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the parent is not a LoadingParentFragment, and gives null
        // if there is no parent.
        parentFragment = (LoadingParentFragment) getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes instead of being recreated.
        this.setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_guide, container, false);
    }

    @Override
    public void onDetach() {
        // Cleared so that a click arriving after detach sees null and does not call into the old
        // parent.
        parentFragment = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // 设置ViewPager
        List<Integer> data = new ArrayList<>();
        data.add(R.string.app_navigation0);
        data.add(R.string.app_navigation1);
        data.add(R.string.app_navigation2);
        viewPager.setAdapter(new ImagePagerAdapter(this, getContext(), data));
    }
}
