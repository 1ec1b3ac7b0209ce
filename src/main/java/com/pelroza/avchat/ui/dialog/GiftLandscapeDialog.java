/*
 * A landscape bottom sheet for picking and sending a gift from a single horizontal list. onCreate
 * binds the balance, charge and send views and shows the balance given to the constructor. It then
 * sets up a GiftLandscapeAdapter over the gift list. Clicking a gift records its index and item,
 * enables Send and highlights it. Send passes the recorded gift to the GiftLandscapeListener, and
 * Charge reports a charge request.
 */
package com.pelroza.avchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.core.bean.avchat.GiftListBean;
import com.pelroza.avchat.R;
import com.pelroza.avchat.adapter.GiftLandscapeAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftLandscapeDialog extends Dialog implements View.OnClickListener{
    private RecyclerView recyclerView;
    private TextView balanceNumber;
    private TextView chargeView;
    private TextView sendView;

    private List<GiftListBean.DataBean.Gift> gifts = new ArrayList<>();
    private Context context;
    private String balance;
    private GiftLandscapeListener listener;
    private GiftLandscapeAdapter adapter;
    private int selectedIndex = -1;
    private String selectedGiftId;
    private boolean hasSelection = false;
    private GiftListBean.DataBean.Gift selectedGift;
    public GiftLandscapeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Send starts disabled in onCreate and is enabled only after a gift click, so by the time it
     * fires, selectedGift has been set.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.tv_charge) {
            listener.onChargeClick();
        } else if (v.getId() == R.id.tv_send) {
            listener.onGiftSend(selectedGift);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_landscape);
        recyclerView = findViewById(R.id.recycler);
        balanceNumber = findViewById(R.id.tv_balance_number);
        chargeView = findViewById(R.id.tv_charge);
        sendView = findViewById(R.id.tv_send);
        sendView.setEnabled(false);
        balanceNumber.setText(balance);

        // The adapter is built over the gifts field, and the click handler indexes that same
        // field.
        adapter = new GiftLandscapeAdapter(context, gifts,"");
        // A horizontal, non-reversed layout, so the gifts scroll sideways in one row.
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setListener(new GiftLandscapeAdapter.OnGiftLandscapeClickListener() {
            @Override
            public void onGiftClick(int index) {
                // A repeat click on the selected index does nothing. Otherwise a click on index 3,
                // for example, stores gifts.get(3) and its id and moves the highlight there.
                if (selectedIndex==index){
                    return;
                }
                hasSelection = true;
                sendView.setEnabled(true);
                sendView.setAlpha(1f);
                selectedIndex=index;
                selectedGift=gifts.get(index);
                selectedGiftId=gifts.get(selectedIndex).giftId;
                adapter.selectGift(index);
            }
        });

        chargeView.setOnClickListener(this);
        sendView.setOnClickListener(this);
    }

    /**
     * As in the portrait sheet, sizing runs after super.show(): full width, wrapped height, pinned
     * to the bottom.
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

    /**
     * Main constructor. The gifts, balance and listener stored here are read when onCreate builds
     * the list and when the buttons are clicked.
     */
    public GiftLandscapeDialog(@NonNull Context context, int theme, List<GiftListBean.DataBean.Gift> gifts,
                               String balance, GiftLandscapeListener listener) {
        super(context, theme);
        this.context = context;
        this.gifts = gifts;
        this.balance = balance;
        this.listener = listener;
    }

    public interface GiftLandscapeListener {
        void onGiftSend(GiftListBean.DataBean.Gift selectedGift);
        void onChargeClick();
    }
}
