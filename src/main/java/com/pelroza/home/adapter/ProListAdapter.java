/*
 * Binds ProListBean.DataBean entries into rows of a BaseQuickAdapter whose layout id comes from
 * the caller. convert writes the title, ball type, short publish date, league and both scores,
 * then sets the result icon and status text from cwon. The status view's first text colors are
 * saved once in a view tag. This lets a recycled row that was given the finished color be set
 * back.
 */
package com.pelroza.home.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.bean.ProListBean;
import com.pelroza.home.R;

public class ProListAdapter extends BaseQuickAdapter<ProListBean.DataBean,BaseViewHolder>  {
    public ProListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProListBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // Only itypegid 1 shows 足球; every other value shows 篮球.
        if (item.getItypegid()==1){
            helper.setText(R.id.tv_ball_type,"足球");
        }else {
            helper.setText(R.id.tv_ball_type, "篮球");
        }
        // begintime and padddate must not be null. The part before the first "T" must have at
        // least five characters, or substring throws. A ten-character part gives characters 5 to
        // 9.
        String begintime=item.getBegintime();
        String[]begintimes=begintime.split("T");
        String padddate=item.getPadddate();
        String[]padddates=padddate.split("T");
        helper.setText(R.id.tv_time,"发布时间:"+padddates[0].substring(padddates[0].length()-5,padddates[0].length()));
        helper.setText(R.id.tv_match_type,item.getLeaguename());
        helper.setText(R.id.tv_silkbag_main_match_name,item.getCmscore());
        helper.setText(R.id.tv_silkbag_vistor_match_name,item.getCsscore());
        ImageView imageView=helper.getView(R.id.iv_result);
        TextView result=helper.getView(R.id.tv_home_silkbag_match);
        // The tag is keyed by the view's own id and set only the first time, so it keeps the
        // colors the view had before any case below changed them.
        if (result.getTag(R.id.tv_home_silkbag_match)==null){
            result.setTag(R.id.tv_home_silkbag_match,result.getTextColors());
        }
        // A cwon of 0 hides the icon and shows the match date part. A cwon of 1 or 2 shows the
        // bag_icon_hit or bag_icon_miss icon with 已完场 in the fixed color #FFEA4747. Any other
        // value leaves the icon and status as the recycled row had them.
        switch (item.getCwon()) {
            case 0:
                imageView.setVisibility(View.GONE);
                result.setTextColor((ColorStateList) result.getTag(R.id.tv_home_silkbag_match));
                result.setText(begintimes[0].substring(begintimes[0].length()-5,begintimes[0].length()));
                try{
                    helper.setText(R.id.tv_home_silkbag_match,begintimes[0].substring(begintimes[0].length()-5,begintimes[0].length()));
                    // In this case tv_time is rewritten with the date part alone, without the
                    // 发布时间: label set above.
                    helper.setText(R.id.tv_time,padddates[0].substring(padddates[0].length()-5,padddates[0].length()));
                    helper.setText(R.id.tv_match_type,item.getLeaguename());
                    helper.setText(R.id.tv_silkbag_main_match_name,item.getCmscore());
                    helper.setText(R.id.tv_silkbag_vistor_match_name,item.getCsscore());
                }catch (Exception e){

                }
                break;
            case 1:
                try{
                imageView.setVisibility(View.VISIBLE);
                    imageView.setBackgroundResource(R.drawable.bag_icon_hit);

                result.setText("已完场");
                result.setTextColor(Color.parseColor("#FFEA4747"));
                }catch (Exception e){
                }
                break;
            case 2:
                try{
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.bag_icon_miss);
                result.setTextColor(Color.parseColor("#FFEA4747"));
                result.setText("已完场");
                }catch (Exception e){

                }
                break;
        }
    }
}
