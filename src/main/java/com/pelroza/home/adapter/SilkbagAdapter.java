/*
 * Shows Silkbagbean.DataBean entries in rows of the layout passed to the constructor, writing only
 * each item's csummary into tv_title.
 */
package com.pelroza.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.bean.Silkbagbean;
import com.pelroza.home.R;

import java.util.List;

public class SilkbagAdapter extends BaseQuickAdapter<Silkbagbean.DataBean,BaseViewHolder> {
    public SilkbagAdapter(int layoutResId, @Nullable List<Silkbagbean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Silkbagbean.DataBean item) {
        helper.setText(R.id.tv_title,item.getCsummary());
    }
}
