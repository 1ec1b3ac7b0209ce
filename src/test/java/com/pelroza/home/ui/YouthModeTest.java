package com.pelroza.home.ui;

import static com.pelroza.home.ui.HomeActivityTest.shownDialog;
import static com.pelroza.home.ui.LaunchScreensTest.await;
import static com.pelroza.home.ui.LaunchScreensTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.net.standin.TestBackend;

import com.core.bean.EventBusMessageBean;
import com.pelroza.home.R;
import com.pelroza.home.ui.dialog.YouthmodelDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class YouthModeTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** The home checks the device by its id, which a real device always has. */
    @Before
    public void deviceHasItsId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b7c9e1a3d4068");
    }

    static void type(Activity page, String digits) {
        EditText input = find(page.findViewById(R.id.youthpasswordview));
        input.setText(digits);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void awaitHeader(final HomeActivity home, final View header) throws Exception {
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                // Let the frames that lay out the list run.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                return header.getParent() != null;
            }
        }));
    }

    String deviceCode() throws Exception {
        String body = backend.api().checkDevice(Collections.singletonMap("phoneid", "android")).blockingFirst().string();
        return new JSONObject(body).getString("code");
    }

    @Test
    public void youthPromptSetsAPasswordAndTheHomeShowsTheYouthHeader() throws Exception {
        HomeActivity home = startHome();
        shownDialog(YouthmodelDialog.class).findViewById(R.id.tv_youth_model_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent set = shadowOf(home).getNextStartedActivity();
        assertEquals(YouthSetPasswordActivity.class.getName(), set.getComponent().getClassName());

        YouthSetPasswordActivity first = Robolectric.buildActivity(YouthSetPasswordActivity.class, set).setup().get();
        type(first, "2468");
        Intent confirm = shadowOf(first).getNextStartedActivity();
        YouthEnterPasswordActivity second = Robolectric.buildActivity(YouthEnterPasswordActivity.class, confirm).setup().get();
        type(second, "2468");

        awaitHeader(home, home.youthTitleView);
        assertNull(home.bannerView.getParent());
        assertTrue(second.isFinishing());
        assertEquals("2001", deviceCode());
    }

    @Test
    public void differingConfirmationIsRefused() throws Exception {
        Intent confirm = new Intent().putExtra("youthpassword", "2468");
        YouthEnterPasswordActivity second = Robolectric.buildActivity(YouthEnterPasswordActivity.class, confirm).setup().get();
        type(second, "1357");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("200", deviceCode());
    }

    @Test
    public void youthHeaderExitClosesYouthMode() throws Exception {
        backend.api().setYouthPassword(Collections.singletonMap("phoneid", "2468")).blockingFirst();
        HomeActivity home = startHome();
        final View tabbedHome = home.findViewById(R.id.container);
        EventBus.getDefault().post(new EventBusMessageBean(10001));
        awaitHeader(home, home.youthTitleView);
        assertEquals(View.GONE, tabbedHome.getVisibility());

        home.exitText.performClick();
        Intent close = shadowOf(home).getNextStartedActivity();
        CloseyouthActivity page = Robolectric.buildActivity(CloseyouthActivity.class, close).setup().get();
        type(page, "2468");

        awaitHeader(home, home.bannerView);
        assertNull(home.youthTitleView.getParent());
        assertEquals(View.VISIBLE, tabbedHome.getVisibility());
        assertEquals("200", deviceCode());

        // A further all-clear keeps the banner as the list's one header. The tabbed home is hidden
        // first, so its return shows that the answer has been handled.
        tabbedHome.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventBusMessageBean(10001));
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return tabbedHome.getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals(1, home.recyclerView.getHeaderCount());
    }
}
