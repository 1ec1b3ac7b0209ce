package com.pelroza.secondary.ui.recharge;

import com.core.bean.mine.UserBalanceBean;
import com.core.bean.pay.ExchangeListBean;
import com.core.bean.pay.PayBean;
import com.core.bean.pay.PayWayListBean;

import java.util.List;

/**
 * Screen contract for the recharge page: it shows the balance and the exchange options with their
 * payment methods, shows a load error, and hands a created order off to payment.
 */
public interface RechargeView {
    /**
     * 显示余额
     */
    void showBalance(UserBalanceBean.DataBean dataBean);

    /**
     * 显示StarCoinString和兑换选项列表
     *
     * @param items        兑换选项
     * @param payWay       支付方式
     */
    void showRechargeOptions(String starCoinString, List<ExchangeListBean.DataBean> items, List<PayWayListBean.PayWay> payWay);

    /**
     * 数据加载失败
     */
    void showLoadError();

    /**
     * 启动支付
     *
     * @param payBean 订单相关的Bean, 用于发起支付
     * @param payWay  支付方式
     */
    void startPayment(PayBean payBean, PayWayListBean.PayWay payWay);

}
