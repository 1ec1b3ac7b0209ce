/*
 * Screen that completes a payment through WeChat or Alipay and then finishes, reporting RESULT_OK
 * or RESULT_CANCELED with a toast. WeChat results arrive through IWXAPIEventHandler: onCreate and
 * onNewIntent pass each intent to the WeChat API, which calls onResp. An Alipay payment starts
 * when the intent carries EXTRA_ORDER_INFO. payByAlipay runs the blocking PayTask call on a worker
 * thread and sends the result map to payHandler, which decides the outcome on the main thread.
 */
package com.pelroza.liveapp.wxapi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.pay.alipay.PayResult;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.common.BaseActivity;
import com.common.utils.ToastUtils;
import com.pelroza.secondary.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 阿里支付直接走阿里的方法  微信的方法他们自己回调
 */
@Route(path = "/secondary/live/WXPayEntry")
public class WXPayEntryActivity extends BaseActivity  implements IWXAPIEventHandler {
    /**
     * Created in onCreate; onNewIntent uses it, so it must exist before a new intent arrives.
     */
    private IWXAPI wxApi;

    /**
     * Message what value that payHandler matches to recognise an Alipay result.
     */
    public static final int SDK_PAY_FLAG = 1;
    /** The Alipay order string the recharge page starts this screen with. */
    public static final String EXTRA_ORDER_INFO = "orderInfo";

    /**
     * The only request code that onRequestPermissionsResult acts on.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * On API 23 and later, it stops at the first denied permission, asks for all three with
     * requestCode, and returns false while the answer is pending. Below API 23 it returns true
     * without checking.
     */
    private boolean checkPermissions(int requestCode) {
        boolean allGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //permissions
            String[] permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this,
                        permissions[i]) == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                //request
                requestPermissions(permissions,
                        requestCode);

            }
        }
        return allGranted;
    }

    /**
     * An empty result array counts as not granted; otherwise a single denial gives false.
     */
    public static boolean allPermissionsGranted( int[] grantResults) {
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // A refused permission shows a toast and ends the screen without setting a result.
                if (!allPermissionsGranted(grantResults)) {
                    ToastUtils.show("没有权限");
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // The intent goes to WeChat first, so a WeChat pay response reaches onResp. An order extra
        // then starts Alipay as well.
        wxApi.handleIntent(getIntent(), this);
        String orderInfo = getIntent().getStringExtra(EXTRA_ORDER_INFO);
        if (orderInfo != null) {
            payByAlipay(orderInfo);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent intent1 = getIntent();
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // created the screen.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are acted on; other response types leave the screen open. errCode 0
        // is success, and any other code is failure.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                setResult(RESULT_OK);
                ToastUtils.show("支付成功");
                finish();
            } else {
                ToastUtils.show("支付失败");
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /*----------------------------支付宝----------------------------*/

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        // The handler is created during activity construction, on the main thread, so this runs
        // there and can toast, set the result and finish.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned, put there by payByAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    payResult.toString();
                    // Only the status string "9000" counts as success; TextUtils.equals treats a
                    // null status as failure too.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show("支付失败");
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * payV2 waits until the payment flow ends, so it runs on a new thread, and the result is
     * posted back through payHandler rather than handled on that thread.
     */
    public void payByAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WXPayEntryActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                result.toString();
                Message msg = payHandler.obtainMessage();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs the same Alipay call with AsyncTask, taking the order string as the first parameter.
     * onPostExecute applies the same "9000" rule on the main thread.
     */
    private final class PayAsyncTask extends AsyncTask<String, Void, Map<String, String>> {

        @Override
        protected Map<String, String> doInBackground(String... strings) {
            final String orderInfo = strings[0];
            PayTask alipay = new PayTask(WXPayEntryActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            return result;

        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            super.onPostExecute(result);
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();

            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show("支付成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.show("支付失败");
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }
}
