package com.pelroza.liveapp.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void aPayResultThatDidNotComeFromTheWalletAppIsNotTakenAsPaid() {
        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Bundle extras = new Bundle();
        paid.toBundle(extras);
        controller.newIntent(new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token"));

        WXPayEntryActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
