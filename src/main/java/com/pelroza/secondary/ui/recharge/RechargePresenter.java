package com.pelroza.secondary.ui.recharge;

import android.content.Context;

import app.net.client.ApiManager;
import app.net.client.ApiService;
import com.common.BeanObserver;
import com.common.ErrorToastObserver;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.common.utils.ToastUtils;
import com.core.bean.BaseBean;
import com.core.bean.mine.UserBalanceBean;
import com.core.bean.pay.ExchangeListBean;
import com.core.bean.pay.PayBean;
import com.core.bean.pay.PayWayListBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads what the recharge page shows (balance, the exchange options of its currency, the pay ways) and creates the
 * order for the chosen option and pay way; answers go to the RechargeView on the main thread.
 */
public class RechargePresenter {
    private final RechargeView view;
    private final UserInfoStore userInfoStore;
    private final String rechargType;  //1：金币  其他：钻石
    private final String type;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RechargePresenter(Context context, RechargeView view, String rechargType, String type) {
        this.view = view;
        this.userInfoStore = new UserInfoManager(context.getApplicationContext());
        this.rechargType = rechargType;
        this.type = type;
    }

    public String balanceText(UserBalanceBean.DataBean balance) {
        return String.valueOf("1".equals(rechargType) ? balance.goldCoin : balance.jewel);
    }

    public void loadData() {
        ApiService api = ApiManager.getApi();
        String token = userInfoStore.getToken();
        Observable.zip(api.getUserBalance(userInfoStore.getUserId()), api.getExchangeList(token, rechargType), api.getPayWayList(token),
                new Function3<UserBalanceBean, ExchangeListBean, PayWayListBean, BaseBean[]>() {
                    @Override
                    public BaseBean[] apply(UserBalanceBean balance, ExchangeListBean exchanges, PayWayListBean payWays) {
                        return new BaseBean[]{balance, exchanges, payWays};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastObserver<BaseBean[]>(false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean[] result) {
                        for (BaseBean bean : result) {
                            if (!"200".equals(bean.code)) {
                                ToastUtils.show(bean.message);
                                view.showLoadError();
                                return;
                            }
                        }
                        view.showRechargeOptions(balanceText(((UserBalanceBean) result[0]).data),
                                ((ExchangeListBean) result[1]).data, ((PayWayListBean) result[2]).data);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        view.showLoadError();
                    }
                });
    }

    public void loadBalance() {
        ApiManager.getApi().getUserBalance(userInfoStore.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<UserBalanceBean>(false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(UserBalanceBean result) {
                        view.showBalance(result.data);
                    }
                });
    }

    /**
     * A missing option or pay way goes to the server as it is, which refuses it.
     */
    public void createOrder(ExchangeListBean.DataBean exchange, final PayWayListBean.PayWay payWay) {
        ApiManager.getApi().createPayOrder(userInfoStore.getToken(), exchange == null ? null : exchange.cexchangeid,
                payWay == null ? null : payWay.iwayid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<PayBean>(false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(PayBean result) {
                        view.startPayment(result, payWay);
                    }
                });
    }

    public void onDestroy() {
        disposables.clear();
    }
}
