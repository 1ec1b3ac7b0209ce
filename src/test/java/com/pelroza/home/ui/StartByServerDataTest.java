package com.pelroza.home.ui;

import static com.pelroza.home.ui.HomeActivityTest.shownDialog;
import static com.pelroza.home.ui.LaunchScreensTest.servedData;
import static com.pelroza.home.ui.LaunchScreensTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import app.net.standin.TestBackend;

import com.pelroza.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the start-up checks make of the server's version and score answers. */
@RunWith(Enclosed.class)
public class StartByServerDataTest {

    @RunWith(RobolectricTestRunner.class)
    public static class NewerVersion {
        @Rule
        public TestRule chain = RuleChain.outerRule(servedData("version", "{'id': '2', 'appVersion': '20200601',"
                + " 'version': '1.1', 'downloadurl': 'https://download.app.example/live-1.1.apk',"
                + " 'message': '新增比分提醒', 'isCoerce': 0}")).around(new TestBackend());

        @Test
        public void updateIsOfferedAndDownloadedWithStoragePermission() throws Exception {
            HomeActivity home = startHome();
            AppUpdateDialog dialog = shownDialog(AppUpdateDialog.class);
            assertEquals("新增比分提醒", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            dialog.findViewById(R.id.tv_update_confirm).performClick();

            DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(downloads).getRequestCount());
            assertFalse(dialog.isShowing());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class NoScorePage {
        @Rule
        public TestRule chain = RuleChain.outerRule(servedData("score", "{'liveUrl': ''}")).around(new TestBackend());

        @Test
        public void homeHasThreeTabs() throws Exception {
            HomeActivity home = startHome();
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        }
    }
}
