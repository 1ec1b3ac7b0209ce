/*
 * A full-screen splash screen that waits three seconds, opens HomeActivity and then finishes
 * itself. The timer's Disposable is kept so onDestroy can cancel it; leaving earlier then means
 * HomeActivity is never started.
 */
package com.pelroza.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelroza.home.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class LaunchActivity extends AppCompatActivity {

    private Disposable mTimerDisposable;

    public void setLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_launch);
        //全屏设置
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // timer emits one value after the delay and then completes. That is why the navigation is
        // done in onComplete and onNext is empty. observeOn delivers on the main thread, where
        // startActivity is called.
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTimerDisposable = d;
                    }
                    @Override
                    public void onNext(Long aLong) {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(LaunchActivity.this, HomeActivity.class));
                        // Finishing the splash removes it from the back stack, so pressing back in
                        // HomeActivity does not return to it.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The disposable is null if onDestroy runs before the subscription is made. The isDisposed
        // check skips a timer that has already completed or been cancelled.
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }
}
