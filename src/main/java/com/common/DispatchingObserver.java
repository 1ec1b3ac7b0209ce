/*
 * Base RxJava observer that turns the terminal events into hooks. onError prints the stack trace,
 * routes the throwable by its type to one of eight empty error hooks, then calls onTerminate.
 * onComplete calls onTerminate as well, and onTerminate calls onFinish. Both terminal methods are
 * final, so subclasses change behaviour only through the hooks, and onSubscribe and onNext are
 * left to them.
 */
package com.common;

import app.net.client.ApiException;
import app.net.client.BusinessException;
import app.net.client.ErrorMessageException;
import app.net.client.ResponseException;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

abstract class DispatchingObserver<T> implements Observer<T> {

    @Override
    public final void onComplete() {
        onTerminate();
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        // Dispatch runs before onTerminate, so the error hooks see the failure before onFinish
        // runs.
        dispatchError(e);
        onTerminate();
    }

    public void onTerminate() {
        onFinish();
    }

    /**
     * The end hook callers override; runs from onTerminate.
     */
    public void onFinish() {

    }

    public void dispatchError(Throwable e) {
        // The first matching instanceof wins, so a throwable that matches several checks goes to
        // the earliest branch; reordering the branches changes which hook runs.
        if (e instanceof ErrorMessageException) {
            onApiError((Exception) e);
        } else if (e instanceof HttpException) {
            onHttpError((Exception) e);
        } else if (e instanceof SocketTimeoutException) {
            onTimeout((Exception) e);
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            onNetworkError((Exception) e);
        } else if (e instanceof BusinessException) {
            onServiceError((Exception) e);
        } else if (e instanceof ApiException) {
            onLocalError((Exception) e);
        } else if (e instanceof ResponseException) {
            onSessionError((Exception) e);
        } else {
            onOtherError(e);
        }
    }

    public void onLocalError(Exception e) {

    }

    public void onHttpError(Exception e) {

    }

    public void onSessionError(Exception e) {

    }

    public void onNetworkError(Exception e) {

    }

    public void onServiceError(Exception e) {
        // 业务错误
    }

    public void onOtherError(Throwable e) {

    }

    public void onApiError(Exception e) {

    }

    public void onTimeout(Exception e) {

    }
}
