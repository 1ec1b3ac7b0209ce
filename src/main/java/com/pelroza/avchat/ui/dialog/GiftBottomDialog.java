/*
 * A bottom sheet for picking and sending a gift. The gift list is split into grid pages of
 * spanCount × rowCount (4 × 2 = 8) gifts. Each page is a RecyclerView with its own GiftAdapter,
 * placed in a ViewPager with a circle indicator. One selection is tracked across all pages:
 * choosing a gift enables Send and clears the previous page's highlight. Send passes the chosen
 * gift to the GiftBottomListener, and the Balance button is reported to it as well.
 */
package com.pelroza.avchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.utils.ToastUtils;
import com.common.widget.GridItemDecoration;
import com.core.bean.avchat.GiftListBean;
import com.pelroza.avchat.R;
import com.pelroza.avchat.adapter.GiftAdapter;
import com.pelroza.avchat.adapter.GridPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GiftBottomDialog extends Dialog implements View.OnClickListener {
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private TextView balanceNumber;
    private TextView balanceView;
    private TextView sendView;
    private GridPagerAdapter pagerAdapter;
    private List<GiftListBean.DataBean.Gift> gifts = new ArrayList<>();
    private ArrayList<RecyclerView> pages = new ArrayList<>();
    private Context context;
    private GiftBottomListener listener;
    private String balance;
    private int pageCount;

    private int position;

    private int spanCount=4;
    private int rowCount=2;
    /**
     * Computed once from the initial spanCount and rowCount. Its value, 8, is the slice size used
     * by setupPages.
     */
    private int pageSize=spanCount*rowCount;

    private List<GiftListBean.DataBean.Gift>pageGifts=null;

    private String giftTag;

    private String balanceText;
    private int selectedIndex = -1;
    private String selectedGiftId;
    /**
     * Set true on the first gift click; onClick uses it to choose between sending the gift and
     * showing a prompt.
     */
    private boolean hasSelection = false;

    public GiftBottomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * selectedGift and selectedAdapter let a click on one page clear the highlight left on another
     * page.
     */
    private GiftListBean.DataBean.Gift selectedGift = null;
    private GiftAdapter selectedAdapter;
    @Override
    public void onClick(final View v) {
        // Send with no selection only shows a toast prompt. Send is also created disabled in
        // onCreate until a gift is clicked.
        if (v.getId() == R.id.tv_send) {
            if (hasSelection) {
                listener.onGiftSend(selectedGift);
            } else {
                ToastUtils.show("请选择礼物");
            }
        } else if (v.getId() == R.id.tv_balance) {
            listener.onBalanceClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_bottom);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.layout_indicator);
        balanceNumber = findViewById(R.id.tv_balance_number);
        balanceView = findViewById(R.id.tv_balance);
        // Shows the balance passed to the constructor or to setBalance. setBalance writes to the view directly only
        // after it exists.
        balanceNumber.setText(balance);
        sendView = findViewById(R.id.tv_send);
        sendView.setEnabled(false);
        sendView.setOnClickListener(this);
        balanceView.setOnClickListener(this);



        // Ceiling division. 10 gifts give 10 / 8 = 1 with remainder 2, so pageCount becomes 2; 16
        // gifts give exactly 2; an empty list gives 0 pages.
        pageCount=gifts.size()/(spanCount*rowCount);
        if (gifts.size()%(spanCount*rowCount)>0){
            pageCount=pageCount+1;
        }

        // Must run after the views above are found, since setupPages uses viewPager, indicator and
        // sendView.
        setupPages(rowCount,spanCount);
    }

    private void reset() {

    }

    /**
     * Window attributes are set after super.show(), so the sheet spans the full width, wraps its
     * height and sits at the bottom of the screen.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setGiftTag(String tag) {
        this.giftTag = tag;
    }

    public void setBalance(String balance) {
        balanceText = balance;
        this.balance = balance;
        if (balanceNumber != null) {
            balanceNumber.setText(balance);
        }
    }

    /**
     * Pages are built from this list in onCreate, so it takes effect only if called before the
     * dialog is first created.
     */
    public void setGifts(List<GiftListBean.DataBean.Gift> gifts) {
        this.gifts = gifts;
    }

    private void setupPages(int rowCount, int spanCount) {
        for (int i = 0; i < pageCount; i++) {
            RecyclerView pageView = new RecyclerView(context);
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            pageView.setLayoutManager(manager);

            // Slice bounds for page i are [i*8, (i+1)*8), capped at the list size; with 10 gifts,
            // page 1 takes indexes 8 and 9. Each slice is copied into a new ArrayList for its
            // page's adapter.
            int begin=i*pageSize;
            int finish=(i+1)*pageSize;
            if (finish>gifts.size()){
                finish=gifts.size();
            }
            position=i*pageSize;//切割的起始位置
            pageGifts=new ArrayList<>(gifts.subList(begin,finish));

            GiftAdapter adapter = new GiftAdapter(context, pageGifts,giftTag);
            GridItemDecoration giftDecoration=new GridItemDecoration(30,spanCount);
            pageView.addItemDecoration(giftDecoration);
            pageView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setListener(new GiftAdapter.OnGiftClickListener() {
                @Override
                public void onGiftClick(int index, GiftListBean.DataBean.Gift gift) {
                    // A click on the already selected gift is ignored. Otherwise Send is enabled,
                    // the gift is remembered and another page's highlight is cleared.
                    if (selectedGift==gift){
                        return;
                    }
                    if (selectedAdapter != null && selectedAdapter != adapter) {
                        selectedAdapter.clearSelection();
                    }
                    sendView.setEnabled(true);
                    sendView.setAlpha(1f);
                    hasSelection = true;
                    selectedIndex=index;
                    selectedGiftId=gift.giftId;
                    selectedGift = gift;
                    selectedAdapter = adapter;
                    adapter.selectGift(index);
                }
            });
            pages.add(pageView);
        }
        pagerAdapter = new GridPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        // Sets the off-screen limit to pageCount - 1; for example, 3 pages allow 2 off screen, so
        // every page stays attached while swiping.
        viewPager.setOffscreenPageLimit(pageCount-1);
        indicator.setViewPager(viewPager);
    }


    /**
     * Main constructor. It stores the gifts, starting balance and listener that onCreate and the
     * click handlers read.
     */
    public GiftBottomDialog(@NonNull Context context, int theme, List<GiftListBean.DataBean.Gift> gifts,
                            String balance, GiftBottomListener listener) {
        super(context, theme);
        this.context = context;
        this.gifts = gifts;
        this.balance = balance;
        this.listener = listener;
    }

    public interface GiftBottomListener {
        void onGiftSend(GiftListBean.DataBean.Gift selectedGift);
        void onBalanceClick();
    }
}
