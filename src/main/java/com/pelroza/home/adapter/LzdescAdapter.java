/*
 * Shows a list of strings as badges. The value "1" gets the text 红 and the red background shape,
 * and any other value gets 黑 and the black shape. An item must not be null, because equals is
 * called on it.
 */
package com.pelroza.home.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelroza.home.R;

import java.util.List;

public class LzdescAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public LzdescAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv=helper.getView(R.id.tv_changci);
        if(item.equals("1")){
            tv.setText("红");
            tv.setBackgroundResource(R.drawable.shape_red_changci);
        }else {
            tv.setText("黑");
            tv.setBackgroundResource(R.drawable.shape_black_changci);
        }
    }
}
