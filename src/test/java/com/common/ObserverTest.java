package com.common;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import app.net.client.BusinessException;

import com.core.bean.BaseBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObserverTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Overrides the hooks in the forms the app's callers use.
     */
    private BeanObserver<BaseBean> observer() {
        return new BeanObserver<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseBean result) {
                calls.add("success");
            }

            @Override
            public void onResultError(BaseBean result) {
                calls.add("error " + result.message);
            }

            @Override
            public void onFailure(Exception e) {
                calls.add("failure");
            }

            @Override
            public void redirectToLogin() {
                calls.add("redirect");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
    }

    @Test
    public void onlyCode200IsSuccessAndTheEndReachesOnFinish() {
        Observable.just(new BaseBean("200", "ok", true), new BaseBean("1001", "bad", false)).subscribe(observer());
        assertEquals(asList("success", "error bad", "finish"), calls);
    }

    @Test
    public void networkErrorReachesOnFailure() {
        Observable.<BaseBean>error(new ConnectException()).subscribe(observer());
        assertEquals(asList("failure", "finish"), calls);
    }

    @Test
    public void businessErrorRedirectsToLogin() {
        Observable.<BaseBean>error(new BusinessException("请先登录")).subscribe(observer());
        assertEquals(asList("redirect", "finish"), calls);
    }
}
