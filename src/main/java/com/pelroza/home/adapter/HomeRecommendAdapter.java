/*
 * Lays out a recommended tab as a two-column grid of match cards. The grid is headed by one
 * full-width banner row whenever extra data slot 0 holds a BannerBean with a non-empty data list.
 * The banner check is redone on each call, so adapter position p maps to BasePageAdapter item p
 * minus the banner count, and getItemCount, getItemViewType, getItemAt and notifyRange all apply
 * that offset. Binding fills the banner views or a match card and sets per-column margins. Clicks
 * reach a RecommendListener, and tabId chooses which banner view is visible.
 */
package com.pelroza.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.utils.DisplayUtils;
import com.common.utils.ListUtils;
import com.core.bean.BannerBean;
import com.core.bean.LiveMatchBean;
import com.pelroza.home.R;
import com.pelroza.home.ui.HomeActivity;
import com.pelroza.home.utils.GlideRoundTransform;
import com.pelroza.home.view.banner.BannerLayout;

import java.util.List;

import tzy.base.BasePageAdapter;
import tzy.viewpager.AutoScrollViewPager;
import tzy.viewpager.IndicateViewPager;

public class HomeRecommendAdapter extends BasePageAdapter<LiveMatchBean.DataBean, RecyclerView.ViewHolder> {

    /**
     * Only position 0 can be a banner; every other row is a match.
     */
    public static final int VIEW_TYPE_BANNER = 0;
    public static final int VIEW_TYPE_MATCH = 1;

    /**
     * Span size of the banner row; it equals the column count so the banner fills its row.
     */
    public static final int SPAN_COUNT_FULL = 2;
    public static final int SPAN_COUNT_HALF = 2;
    /**
     * Span size of a match card, one of the two columns.
     */
    private static final int SPAN_SIZE_HALF = 1;

    /**
     * Compared with "0" in bindBanners, so it must not be set to null.
     */
    String tabId = "";

    public int getSpanCount() {
        return SPAN_COUNT_HALF;
    }

    /**
     * Maps an adapter position to its data. With a banner, position 0 returns the banner's data
     * list itself and position 3 returns getItem(2). Without one, position 3 returns getItem(3).
     */
    public Object getItemAt(int position) {
        //当bannerLayout个数!=0时，需要把它配置上
        BannerBean banners = (BannerBean) getExtraData(0);
        boolean bannerCountOne = banners != null && ListUtils.size(banners.data) > 0;
        int bannerCount = bannerCountOne ? 1 : 0;
        if (bannerCountOne && position < bannerCount) {
            return banners.data;
        }
        return getItem(position - bannerCount);
    }

    /**
     * The banner row fills both columns and each match card takes one.
     */
    public int getSpanSize(int position) {
        //根据不同类型判断
        int viewType = getItemViewType(position);

        if (viewType != VIEW_TYPE_BANNER) {
            return SPAN_SIZE_HALF;
        } else {
            return SPAN_COUNT_FULL;
        }
    }

    @Override
    public int getItemCount() {
        //banner需要独占2个格子，赋值约定种类为VIEW_TYPE_BANNER的数据，唯一的
        BannerBean banners = (BannerBean) getExtraData(0);
        // Example: 6 records with banners give 7 rows; with no banner or an empty banner list they
        // give 6.
        int count = super.getItemCount();
        return banners != null && ListUtils.size(banners.data) > 0 ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {

        //当bannerLayout个数!=0时，需要把它配置上
        BannerBean banners = (BannerBean) getExtraData(0);
        boolean bannerCountOne = banners != null && ListUtils.size(banners.data) > 0;
        int bannerCount = bannerCountOne ? 1 : 0;

        // With no banner, bannerCount is 0, so no position is below it and every row is a match.
        if (position < bannerCount) {
            return VIEW_TYPE_BANNER;
        } else {
            return VIEW_TYPE_MATCH;
        }
    }

    /**
     * @return bannerCount
     */
    public int getBannerCount() {
        //当bannerLayout个数!=0时，需要把它配置上
        BannerBean banners = (BannerBean) getExtraData(0);
        boolean bannerExist = banners != null && ListUtils.size(banners.data) > 0;
        return bannerExist ? 1 : 0;
    }

    public String getTabId() {
        return tabId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.bindBanners((List<BannerBean.DataBean>) getItemAt(position));
        } else if (holder instanceof HomeMatchViewHolder) {
            HomeMatchViewHolder homeMatchViewHolder = (HomeMatchViewHolder) holder;
            homeMatchViewHolder.bindData((LiveMatchBean.DataBean) getItemAt(position));
            // New layout params on every bind clear any margins left over from the column a
            // recycled view sat in before.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(params);
            // Match cards start at position 1 after a banner and at 0 without one, so the parity
            // test flips to keep the first card in the left column. With a banner, positions 1, 3
            // get 30px left and 2.5dp right, and positions 2, 4 get 2.5dp left and 30px right.
            // Without one, positions 0, 2 form the left column and 1, 3 the right column.
            if (getBannerCount() == 1)
            {
                //有banner
                if (position % 2 == 1) {
                    layoutParams.rightMargin = DisplayUtils.dp2px(holder.itemView.getContext(), 2.5f);
                    layoutParams.leftMargin = 30;
                } else {
                    layoutParams.leftMargin = DisplayUtils.dp2px(holder.itemView.getContext(), 2.5f);
                    layoutParams.rightMargin = 30;
                }
            }else {
                //没banner
                if (position % 2 == 0) {
                    layoutParams.rightMargin = DisplayUtils.dp2px(holder.itemView.getContext(), 2.5f);
                    layoutParams.leftMargin = 30;
                } else {
                    layoutParams.leftMargin = DisplayUtils.dp2px(holder.itemView.getContext(), 2.5f);
                    layoutParams.rightMargin = 30;
                }
            }
            // A 5dp gap below each card separates the grid rows.
            layoutParams.bottomMargin = DisplayUtils.dp2px(holder.itemView.getContext(), 5f);

            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must cover both ids returned by getItemViewType.
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                return new BannerViewHolder(parent);
            case VIEW_TYPE_MATCH:
                return new HomeMatchViewHolder(parent);
        }
        return null;
    }

    /**
     * 轮播图viewholder
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder implements IndicateViewPager.IndicatePagerAdapter.OnPageClickListener {

        /**
         * Inflates the banner row, which holds an auto-scrolling pager, a BannerLayout and a title
         * text; tabId decides which of the last two is shown.
         */
        public BannerViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_live_banner, parent, false));
        }

        AutoScrollViewPager viewPager;
        BannerLayout bannerLayout;
        TextView tvTitle;

        public BannerViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.banner);
            bannerLayout = itemView.findViewById(R.id.bannerlayout);
            tvTitle =itemView.findViewById(R.id.tv);
            // The banner adapter starts with no data, and bindBanners fills it on each bind; this
            // holder receives its page clicks.
            HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(itemView.getContext(), null);
            bannerAdapter.setOnPageClickListener(this);
            viewPager.setAdapter(bannerAdapter);
            // Places the page indicator using two dimension resources, one for its bottom gap and
            // one for the spacing.
            viewPager.setIndicateDistance(itemView.getResources().getDimensionPixelSize(R.dimen.banner_indicate_bottom_distance), itemView.getResources().getDimensionPixelSize(R.dimen.banner_indicate_space_distance));
            // The lists live in HomeActivity's tabbed home, which covers its own header.
            ((HomeActivity) itemView.getContext()).joinHeader(itemView);
        }

        @Override
        public void onPageClick(ViewPager viewPager, View view, int position) {
            // Ignores the position argument and resolves the clicked item from the pager's
            // getAdapterCurrentItem.
            HomeBannerAdapter bannerAdapter = (HomeBannerAdapter) this.viewPager.getSelfAdapter();
            if (listener != null) {
                listener.onBannerClick(bannerAdapter.getItem(this.viewPager.getAdapterCurrentItem()));
            }
        }

        /**
         * 绑定banner数据
         *
         * @param datas banner数据
         */
        void bindBanners(List<BannerBean.DataBean> datas) {

            // Reuses the pager's adapter and replaces its data, but gives the BannerLayout a new
            // WebBannerAdapter on every bind.
            HomeBannerAdapter adapter = (HomeBannerAdapter) viewPager.getSelfAdapter();
            adapter.setData(datas);
            WebBannerAdapter webBannerAdapter = new WebBannerAdapter(bannerLayout.getContext(), datas);
            bannerLayout.setAdapter(webBannerAdapter);
            // Tab "0" hides the BannerLayout and shows the plain title; any other tab shows the
            // BannerLayout and hides the title. Both the pager and the BannerLayout receive the
            // data in either case.
            if (tabId.equals("0")) {
                bannerLayout.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
            }else {
                bannerLayout.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 赛事viewholder
     */
    public class HomeMatchViewHolder extends RecyclerView.ViewHolder {
        /**
         * Match card for this tab; it uses the same layout ids as HomeMatchAdapter's card but has
         * a rounded thumbnail and a 万 suffix on the hot count.
         */
        public HomeMatchViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_match, parent, false));
        }

        AppCompatImageView thumb;
        AppCompatTextView hostName;
        AppCompatTextView hotNum;
        AppCompatTextView title;
        AppCompatTextView matchType;
        AppCompatTextView label;

        public HomeMatchViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_match_thumb);
            hostName = itemView.findViewById(R.id.tv_host_name);
            hotNum = itemView.findViewById(R.id.tv_hot_num);
            title = itemView.findViewById(R.id.tv_title);
            matchType = itemView.findViewById(R.id.tv_match_type);
            label = itemView.findViewById(R.id.tv_label);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (listener != null) {
                        // Uses getItemAt so the banner offset is applied; the position passed on
                        // is the adapter position, which counts the banner row.
                        listener.onMatchClick((LiveMatchBean.DataBean) getOuter().getItemAt(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }

        public void bindData(LiveMatchBean.DataBean item) {
            // GlideRoundTransform rounds the thumbnail.
            Glide.with(itemView.getContext()).load(item.getImgUrl()).placeholder(0).transform(new GlideRoundTransform(itemView.getContext())).into(thumb);
            hostName.setText(item.getRoomName());
            hotNum.setText(item.getHotNum() + "万");
            title.setText(item.getRoomTitle());
            matchType.setText(item.getTypeName());
            // The label stays visible even when the domain name is null, unlike HomeMatchAdapter,
            // which hides it in that case.
            label.setText(item.getDomainName());
            label.setVisibility(View.VISIBLE);
        }

        /**
         * Gives the anonymous click listener the adapter instance, so it can call getItemAt.
         */
        final HomeRecommendAdapter getOuter() {
            return HomeRecommendAdapter.this;
        }
    }

    /**
     * Stays null until setListener is called, and clicks are dropped while it is null.
     */
    private RecommendListener listener;

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public interface RecommendListener {
        void onBannerClick(BannerBean.DataBean item);

        void onMatchClick(LiveMatchBean.DataBean item, int position);
    }

    /**
     * Shifts the ranges reported by BasePageAdapter by the banner count so they land on adapter
     * positions: with a banner, data index 0 is notified as position 1.
     */
    @Override
    protected void notifyRange(int potition, int setDataType) {
        //位置需要跳过banner
        super.notifyRange(potition + getBannerCount(), setDataType);
    }
}
