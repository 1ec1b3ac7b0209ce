/*
 * Builds the follow list as one flat sequence of typed rows. The rows are a live-now header
 * holding the live count, a push-entrance row when logged out, the live rooms, a not-live header
 * holding that count, and the not-live rooms. setData fills the TypedItemList and records the
 * login-dependent spanMode. getItemViewType reads each row's type from that list,
 * onCreateViewHolder picks the holder for it, and each holder's bind pulls its own value back with
 * getItem(getAdapterPosition()). getSpanCount and getSpanSize describe a two-column grid in which
 * only live rooms sit side by side, and every click is passed to the FollowListener after a null
 * check.
 */
package com.pelroza.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.DisplayUtils;
import com.common.utils.ImageLoader;
import com.core.bean.follow.FollowLiveListBean;
import com.pelroza.home.R;

import recycler.items.TypedItemList;

/**
 * 关注的Adapter
 */
public class HomeFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Span size that fills the whole two-column row; getSpanSize returns it for every type except
     * live rooms, and it is spanMode's logged-out value.
     */
    private static final int SPAN_COUNT_TWO = 2;
    /**
     * One span, half the row: the span size of a live room and spanMode's logged-in value.
     */
    private static final int SPAN_SIZE_HALF = 1;
    /**
     * Column count returned by getSpanCount; SPAN_COUNT_TWO must equal it for full-width rows to
     * fill exactly one row, and GridLayoutManager rejects a span size larger than the span count.
     */
    private static final int SPAN_COUNT_DOUBLE = 2;
    //登录时为SPAN_SIZE_HALF，未登录时为SPAN_COUNT_TWO
    private static int spanMode;

    /**
     * Row type ids stored with each TypedItemList entry and switched on in onCreateViewHolder; the
     * not-live ids 3 and 4 are declared further down, and all five must stay distinct.
     */
    private static final int VIEW_TYPE_LIVE_ON_TITLE = 0;
    /**
     * 开启主播推送
     */
    private static final int VIEW_TYPE_PUSH_ENTRANCE = 1;
    /**
     * 开播
     */
    private static final int VIEW_TYPE_LIVE_ON = 2;

    /**
     * item管理
     */
    private final FollowListener listener;

    /**
     * Gives a row the follow_item_margin dimension on its left and right and zero above and below.
     * The cast requires the view to carry GridLayoutManager.LayoutParams, which holds when it was
     * inflated against a RecyclerView whose layout manager is a GridLayoutManager. The title
     * holders and the not-live holder call it from their constructors.
     */
    public static void applyItemMargins(View v) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        int margin = v.getResources().getDimensionPixelSize(R.dimen.follow_item_margin);
        lp.setMargins(margin, 0, margin, 0);
    }

    /**
     * Ten is the cut-off shared with formatCount, so the more link appears exactly when the count
     * is shown as 10+.
     */
    private boolean isOverTen(int num) {
        return num > 10;
    }

    public static class FollowDivider extends RecyclerView.ItemDecoration {

    }

    /**
     * Each entry pairs a view type with its value: an Integer total for headers, a
     * FollowLiveListBean.DataBean.Live for rooms, and an empty string for the push row.
     */
    private final TypedItemList items = new TypedItemList();

    /**
     * Callbacks for row clicks; the adapter accepts a null listener and then drops every click.
     */
    public interface FollowListener {

        /**
         * Receives 0 from the live-now header and 1 from the not-live header, not an adapter
         * position.
         */
        void onTitleMoreClick(int postion);

        void onPushClick();

        /**
         * Fired by both live and not-live room rows with the row's adapter position, which also
         * counts the header and push rows above it.
         */
        void onLiveItemClick(FollowLiveListBean.DataBean.Live live, int position);
    }

    public HomeFollowAdapter(FollowListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case must match a type id stored by setData.
        switch (viewType) {
            case VIEW_TYPE_LIVE_ON_TITLE:
                return new LiveOnTitleViewHolder(parent);
            case VIEW_TYPE_LIVE_ON:
                return new LiveOnViewHolder(parent);
            case VIEW_TYPE_LIVE_WAIT_TITLE:
                return new LiveWaitTitleViewHolder(parent);
            case VIEW_TYPE_LIVE_WAIT:
                return new LiveWaitViewHolder(parent);
            case VIEW_TYPE_PUSH_ENTRANCE:
                return new PushEntranceViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by view type; the holders read their own data, so
        // position is used here only to pick margins.
        if (holder instanceof LiveOnTitleViewHolder) {
            LiveOnTitleViewHolder liveOnTitleViewHolder = (LiveOnTitleViewHolder) holder;
            liveOnTitleViewHolder.bind();
        } else if (holder instanceof PushEntranceViewHolder) {
            //推送入口无需绑定数据
        } else if (holder instanceof LiveOnViewHolder) {
            LiveOnViewHolder liveOnViewHolder = (LiveOnViewHolder) holder;
            liveOnViewHolder.bind();
            // New layout params on every bind reset both side margins, so a recycled view that
            // moves to the other column keeps no margin from its old column.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(params);
            // Live rooms start at position 1 when logged in, after the header, but at 2 when
            // logged out, after the push row, so the column parity flips. Logged in, positions 1,
            // 3, 5 get a 2.5dp right margin as left-column cells and positions 2, 4, 6 get a 2.5dp
            // left margin. Logged out, positions 2, 4 get 30px left and 2.5dp right, and positions
            // 3, 5 get 2.5dp left and 30px right.
            if (spanMode == SPAN_SIZE_HALF) {
                if (position % 2 == 1) {
                    layoutParams.rightMargin = DisplayUtils.dp2px(holder.itemView.getContext(), 2.5f);
                } else {
                    layoutParams.leftMargin = DisplayUtils.dp2px(holder.itemView.getContext(), 2.5f);
                }
            } else {
                if (position % 2 == 0) {
                    // Layout param margins are in pixels, so this 30 is raw pixels, while the 2.5
                    // inner gap is converted from dp.
                    layoutParams.leftMargin = 30;
                    layoutParams.rightMargin = DisplayUtils.dp2px(holder.itemView.getContext(), 2.5f);
                } else {
                    layoutParams.leftMargin = DisplayUtils.dp2px(holder.itemView.getContext(), 2.5f);
                    layoutParams.rightMargin = 30;
                }
            }

            holder.itemView.setLayoutParams(layoutParams);
        } else if (holder instanceof LiveWaitTitleViewHolder) {
            ((LiveWaitTitleViewHolder) holder).bind();
        } else if (holder instanceof LiveWaitViewHolder) {
            ((LiveWaitViewHolder) holder).bind();
        }
    }

    private static final int VIEW_TYPE_LIVE_WAIT_TITLE = 3;
    private static final int VIEW_TYPE_LIVE_WAIT = 4;


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the raw stored value; callers cast it according to the row's type.
     */
    public Object getItem(int position) {
        return items.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.getItemType(position);
    }

    /**
     * Header above the live rooms; its item is the live total stored by setData.
     */
    public class LiveOnTitleViewHolder extends RecyclerView.ViewHolder {

        public LiveOnTitleViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_follow_live_title, parent, false));
        }

        TextView liveNum;
        TextView more;

        public LiveOnTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            applyItemMargins(itemView);
            liveNum = itemView.findViewById(R.id.live_num);
            more = itemView.findViewById(R.id.more);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTitleMoreClick(0);
                    }
                }
            });
        }

        void bind() {
            // The stored total unboxes into formatCount and isOverTen: 12 shows (10+) with the
            // more link visible, and 4 shows (4) with the link gone.
            Integer liveNumber = (Integer) getItem(getAdapterPosition());
            liveNum.setText(formatCount(liveNumber));
            more.setVisibility(isOverTen(liveNumber) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Card for one live room, taking one of the two columns.
     */
    public class LiveOnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LiveOnViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_live, parent, false));
        }

        ImageView cover;
        TextView liveType;
        TextView hotNum;
        ImageView headPortrait;
        TextView nickname;
        TextView roomName;

        public LiveOnViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.live_cover);
            liveType = itemView.findViewById(R.id.live_type);
            hotNum = itemView.findViewById(R.id.live_hot_num);
            headPortrait = itemView.findViewById(R.id.head_portrait);
            nickname = itemView.findViewById(R.id.nickname);
            roomName = itemView.findViewById(R.id.live_room_name);
            itemView.setOnClickListener(this);
        }

        void bind() {
            FollowLiveListBean.DataBean.Live item = (FollowLiveListBean.DataBean.Live) getItem(getAdapterPosition());
            ImageLoader.loadImage(cover.getContext(), cover, item.imgUrl);
            liveType.setText(item.typeName);
            hotNum.setText(item.hotNum);


            ImageLoader.loadWithPlaceholder(headPortrait.getContext(), item.headImg, R.string.default_head_portrait, headPortrait);

            nickname.setText(item.nickName);
            roomName.setText(item.roomTitle);
        }

        @Override
        public void onClick(View v) {
            // A click can arrive while the row is being removed or before layout, when the adapter
            // position is NO_POSITION (-1); returning here avoids reading items at -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            FollowLiveListBean.DataBean.Live item = (FollowLiveListBean.DataBean.Live) getItem(getAdapterPosition());
            if (listener != null) {
                listener.onLiveItemClick(item, getAdapterPosition());
            }
        }
    }

    /**
     * Header above the not-live rooms; it works like the live header but reports 1 to
     * onTitleMoreClick.
     */
    public class LiveWaitTitleViewHolder extends RecyclerView.ViewHolder {

        public LiveWaitTitleViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_follow_not_live_title, parent, false));
        }

        TextView notLiveNum;
        TextView more;

        public LiveWaitTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            applyItemMargins(itemView);
            notLiveNum = itemView.findViewById(R.id.not_live_num);
            more = itemView.findViewById(R.id.more);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTitleMoreClick(1);
                    }
                }
            });
        }

        void bind() {
            Integer liveNumber = (Integer) getItem(getAdapterPosition());
            notLiveNum.setText(formatCount(liveNumber));
            more.setVisibility(isOverTen(liveNumber) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Wraps the count in parentheses and caps it: 3 gives (3), 10 gives (10) and 11 gives (10+).
     */
    private String formatCount(int count) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(count > 10 ? "10+" : count);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Full-width row for a followed host who is not live; a click reports the same onLiveItemClick
     * as a live card.
     */
    public class LiveWaitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LiveWaitViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_not_live, parent, false));
        }

        ImageView headPortrait;
        TextView nickname;
        TextView fansNum;

        public LiveWaitViewHolder(@NonNull View itemView) {
            super(itemView);
            applyItemMargins(itemView);
            headPortrait = itemView.findViewById(R.id.head_portrait);
            nickname = itemView.findViewById(R.id.nickname);
            fansNum = itemView.findViewById(R.id.fans_num);
            itemView.setOnClickListener(this);
        }

        void bind() {
            FollowLiveListBean.DataBean.Live item = (FollowLiveListBean.DataBean.Live) getItem(getAdapterPosition());

            ImageLoader.loadWithPlaceholder(headPortrait.getContext(), item.headImg, R.string.default_head_portrait, headPortrait);

            nickname.setText(item.nickName);
            // The fans label is followed by the focusNum value.
            fansNum.setText("粉丝：" + item.focusNum);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            FollowLiveListBean.DataBean.Live item = (FollowLiveListBean.DataBean.Live) getItem(getAdapterPosition());
            if (listener != null) {
                listener.onLiveItemClick(item, getAdapterPosition());
            }
        }
    }

    /**
     * Row shown only when logged out; it binds no data, and only its open_push view reacts to
     * clicks.
     */
    public class PushEntranceViewHolder extends RecyclerView.ViewHolder {

        public PushEntranceViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_follow_open_push, parent, false));
        }

        TextView openPush;

        public PushEntranceViewHolder(@NonNull View itemView) {
            super(itemView);
            openPush = itemView.findViewById(R.id.open_push);
            openPush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPushClick();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds every row from scratch and redraws the whole list with notifyDataSetChanged. Both
     * beans must be non-null because their total is read. Header counts come from total, not from
     * the array length. A room list is added only when its total is positive, so a zero total
     * leaves a header showing (0) with nothing beneath it.
     */
    public void setData(boolean login, FollowLiveListBean.DataBean liveOn, FollowLiveListBean.DataBean liveWait) {
        items.clear();
        // spanMode is static, so it is shared by every instance of this adapter, and the latest
        // setData call decides the margin pattern for all of them.
        spanMode = login ? SPAN_SIZE_HALF : SPAN_COUNT_TWO;
        items.add(VIEW_TYPE_LIVE_ON_TITLE, liveOn.total);
        if (!login) {
            items.add(VIEW_TYPE_PUSH_ENTRANCE, "");
        }
        if (liveOn.total > 0) {
            items.addAll(VIEW_TYPE_LIVE_ON, liveOn.array);
        }

        items.add(VIEW_TYPE_LIVE_WAIT_TITLE, liveWait.total);
        if (liveWait.total > 0) {
            items.addAll(VIEW_TYPE_LIVE_WAIT, liveWait.array);
        }

        notifyDataSetChanged();
    }


    public int getSpanCount() {
        return SPAN_COUNT_DOUBLE;
    }

    /**
     * Live rooms take one of the two columns; headers, the push row and not-live rooms fill the
     * whole row.
     */
    public int getSpanSize(int position) {
        //根据不同类型判断
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_LIVE_ON) {
            return SPAN_SIZE_HALF;
        } else {
            return SPAN_COUNT_TWO;
        }
    }
}
