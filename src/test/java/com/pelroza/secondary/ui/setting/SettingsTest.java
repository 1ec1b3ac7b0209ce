package com.pelroza.secondary.ui.setting;

import static app.net.standin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.pelroza.secondary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Activity home = Robolectric.buildActivity(Activity.class).setup().get();

    /** Opens the settings as the home screen does, for a result with request code 3. */
    private SettingsActivity openSettings() {
        LiveRouter.openSettingsForResult(home, 3);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        return Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
    }

    @Test
    public void logoutFinishesWithModifyType2() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.logout).performClick();

        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(2, shadowOf(settings).getResultIntent().getIntExtra("modify_type", 0));
    }

    @Test
    public void logoutAfterAPushToggleStillReportsModifyType2() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.switch_push).performClick();
        settings.findViewById(R.id.logout).performClick();

        assertEquals(2, shadowOf(settings).getResultIntent().getIntExtra("modify_type", 0));
    }

    @Test
    public void pushSwitchedOffIsStoredAndReportedAsModifyType1() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.switch_push).performClick();
        settings.finish();

        assertFalse(new UserInfoManager(app).isPushEnabled());
        assertEquals(1, shadowOf(settings).getResultIntent().getIntExtra("modify_type", 0));
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        File cached = new File(app.getCacheDir(), "image.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }
        SettingsActivity settings = openSettings();
        TextView cache = settings.findViewById(R.id.cache);
        String before = android.text.format.Formatter.formatFileSize(app, 5000);
        waitFor(() -> cache.getText().toString().equals(before));

        cache.performClick();
        waitFor(() -> cache.getText().toString().equals(android.text.format.Formatter.formatFileSize(app, 0)));
        assertFalse(cached.exists());
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensAnAgreementPage() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.label_about_us).performClick();
        waitFor(() -> settings.findViewById(R.id.version) != null);
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.version)).getText().toString());

        settings.findViewById(R.id.label_service_protocol).performClick();
        waitFor(() -> settings.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProtocolFragment);
        Fragment page = settings.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("http://app.example/agreement/user1.html", shadowOf((WebView) page.getView()).getLastLoadedUrl());
        assertEquals("用户服务协议", settings.getSupportActionBar().getTitle().toString());
    }
}
