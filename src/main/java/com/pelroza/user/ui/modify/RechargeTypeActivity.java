/*
 * Shows the user's gold coin and jewel balances and routes to recharge screens. onCreate sets the
 * layout, status bar and view model, and initViews wires the clickable views to this activity.
 * Each onResume starts a fresh balance load and onPause detaches its observer, so the figures are
 * loaded again whenever the screen returns. onClick sends the two recharge buttons to
 * LiveRouter.openRecharge with different first arguments, and the right title to
 * openRechargeWithType.
 */
package com.pelroza.user.ui.modify;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.LiveRouter;
import com.common.utils.statusbar.StatusBarUtils;
import com.core.bean.mine.UserBalanceBean;
import com.pelroza.user.R;
import com.pelroza.user.ui.viewmodel.RechargeTypeViewModel;

/**
 * 充值方式选择
 */
@Route(path = "/user/live/RechargeType")
public class RechargeTypeActivity extends BaseActivity implements View.OnClickListener {

    private TextView rightTitleView;
    private TextView goldCoinsView;
    private TextView diamondView;
    private RechargeTypeViewModel viewModel;
    /**
     * Holds the latest load and its observer so onPause can detach them.
     */
    private LiveData<UserBalanceBean> balanceData;
    private Observer<UserBalanceBean> balanceObserver;

    private void initViews() {
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("");
        rightTitleView = findViewById(R.id.tv_title_right);
        rightTitleView.setText("");
        // This activity is the single click listener; onClick tells the views apart by id.
        rightTitleView.setOnClickListener(this);
        goldCoinsView = findViewById(R.id.tv_gold_coins);
        diamondView =  findViewById(R.id.tv_diamond);
        findViewById(R.id.tv_recharge_jb).setOnClickListener(this);
        findViewById(R.id.tv_recharge_zs).setOnClickListener(this);
    }

    private void observeBalance() {
        balanceData = viewModel.loadUserBalance(this);
        balanceObserver = new Observer<UserBalanceBean>() {
            @Override
            public void onChanged(@Nullable UserBalanceBean userBalanceBean) {
                // A null bean or a null data field throws inside the try and is swallowed, so the
                // views keep their previous text.
                try{
                    // Prefixing "" passes a String to setText; a bare int would be read as a
                    // resource id.
                    goldCoinsView.setText("" + userBalanceBean.data.goldCoin);
                    diamondView.setText("" + userBalanceBean.data.jewel);
                }catch (Exception e){}
            }
        };
        balanceData.observeForever(balanceObserver);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.tv_title_right) {
            LiveRouter.openRechargeWithType(this, "");
        } else if (id == R.id.tv_recharge_jb) {
            // The two recharge buttons differ only in the first argument, "1" here and "0" below;
            // the second argument is "1" for both.
            LiveRouter.openRecharge(this, "1", "1");
        } else if (id == R.id.tv_recharge_zs) {
            LiveRouter.openRecharge(this, "0", "1");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_type);
        StatusBarUtils.translucentStatusBar(this);
        int lightMode = StatusBarUtils.setLightMode(this);
        if (lightMode == 0) {
            StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        }
        // create builds a new view model each time onCreate runs; it is not retained across
        // recreation.
        viewModel = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(RechargeTypeViewModel.class);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume creates a new LiveData and observer, replacing the fields that onPause
        // uses.
        observeBalance();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks cover a pause before any resume has run.
        if (balanceData != null && balanceObserver != null) {
            balanceData.removeObserver(balanceObserver);
        }
    }
}
