/*
 * Ties BasePageAdapter to LiveMatchBean.DataBean records with plain RecyclerView.ViewHolder
 * holders, the same type pairing HomeRecommendAdapter uses for its banner and match rows.
 */
package com.pelroza.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.core.bean.LiveMatchBean;

import tzy.base.BasePageAdapter;

public class HomeFollowRecommendAdapter extends BasePageAdapter<LiveMatchBean.DataBean, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }




}
