/*
 * Routes each response bean by its string code: "200" goes to onSuccess, which does nothing unless
 * overridden, and any other code goes to onResultError, which toasts the bean's message.
 */
package com.common;

import com.common.utils.ToastUtils;
import com.core.bean.BaseBean;

public abstract class BeanObserver<T extends BaseBean> extends ErrorToastObserver<T> {



    public BeanObserver() {
    }

    public BeanObserver(boolean redirectToLogin) {
        super(redirectToLogin);
    }
    @Override
    public void onNext(T t) {
        if("200".equals(t.code)){
            onSuccess(t);
        }else{
            onResultError(t);
        }
    }

    public void onSuccess(T result){

    }

    public void onResultError(T result){
        ToastUtils.show(result.message);
    }
}
