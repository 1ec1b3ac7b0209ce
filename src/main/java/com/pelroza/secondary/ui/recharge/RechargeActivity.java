package com.pelroza.secondary.ui.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.BaseActivity;
import com.common.app.UserInfoManager;
import com.common.utils.ToastUtils;
import com.core.bean.mine.UserBalanceBean;
import com.core.bean.pay.ExchangeListBean;
import com.core.bean.pay.PayBean;
import com.core.bean.pay.PayWayListBean;
import com.pelroza.liveapp.wxapi.WXPayEntryActivity;
import com.pelroza.secondary.R;
import com.pelroza.secondary.adapter.RechargeCenterAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 充值：余额、兑换选项和支付方式，下单后交给所选方式支付。
 * Extras as LiveRouter.openRecharge writes them: rechargType ("1" gold coins, any other value or none diamonds, as
 * the adapters read it) and type. A paid result reloads the balance and finishes with RESULT_OK.
 */
@Route(path = "/secondary/live/Recharge")
public class RechargeActivity extends BaseActivity implements RechargeView, View.OnClickListener {
    public static final int REQUEST_ALIPAY = 1;

    private RechargeCenterAdapter adapter;
    private RechargePresenter presenter;
    private TextView payView;
    private boolean paid;

    private final BroadcastReceiver payNowReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            payView.setText("立即支付 " + intent.getStringExtra("paynow") + "元");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        String rechargType = getIntent().getStringExtra("rechargType");
        rechargType = rechargType == null ? "" : rechargType;
        adapter = new RechargeCenterAdapter(rechargType, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        payView = findViewById(R.id.tv_pay);
        payView.setOnClickListener(this);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        presenter = new RechargePresenter(this, this, rechargType, getIntent().getStringExtra("type"));
        presenter.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(payNowReceiver, new IntentFilter("paynow"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(payNowReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_pay) {
            presenter.createOrder(adapter.getSelectedExchange(), adapter.getSelectedPosition() < 0 ? null : adapter.getSelectedPayWay());
        }
    }

    @Override
    public void showBalance(UserBalanceBean.DataBean dataBean) {
        adapter.updateBalance(presenter.balanceText(dataBean));
        if (paid) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showRechargeOptions(String starCoinString, List<ExchangeListBean.DataBean> items, List<PayWayListBean.PayWay> payWay) {
        adapter.updateData(new UserInfoManager(this).getHeadImage(), starCoinString, items, payWay);
    }

    @Override
    public void showLoadError() {
        ToastUtils.show("充值信息加载失败");
    }

    /**
     * WeChat pays through its SDK (its answer goes to wxapi.WXPayEntryActivity); Alipay through WXPayEntryActivity,
     * started for result with the order.
     */
    @Override
    public void startPayment(PayBean payBean, PayWayListBean.PayWay payWay) {
        String prepayInfo = payBean.getData().getPrepayInfo();
        if ("wxpay".equals(payWay.cbankid)) {
            try {
                JSONObject json = new JSONObject(prepayInfo);
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, req.appId);
                wxApi.registerApp(req.appId);
                if (!wxApi.sendReq(req)) {
                    ToastUtils.show("未能打开微信，支付未完成");
                }
            } catch (JSONException e) {
                ToastUtils.show("订单信息有误，支付未完成");
            }
        } else {
            ARouter.getInstance().build("/secondary/live/WXPayEntry")
                    .withString(WXPayEntryActivity.EXTRA_ORDER_INFO, prepayInfo)
                    .navigation(this, REQUEST_ALIPAY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALIPAY) {
            if (resultCode == RESULT_OK) {
                paid = true;
                presenter.loadBalance();
            } else {
                ToastUtils.show("支付未完成");
            }
        }
    }
}
