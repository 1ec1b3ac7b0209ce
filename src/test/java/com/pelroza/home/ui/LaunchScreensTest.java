package com.pelroza.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.net.standin.TestBackend;

import com.core.bean.LiveMatchBean;
import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeFragment;
import com.pelroza.home.utils.GuideRecordHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * The start command (README "Start"): the launcher's intent to LaunchActivity, its 3 s timer, HomeActivity's
 * splash checks against the backend stand-in and the home it shows. A PNG of each screen goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LaunchScreensTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** Runs the main looper until the condition gives a value other than null/false, or the time is up. */
    static <T> T await(long millis, Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if ((value != null && !Boolean.FALSE.equals(value)) || System.currentTimeMillis() > end) {
                return value;
            }
            Thread.sleep(50);
        }
    }

    /** HomeActivity started as LaunchActivity starts it (guide seen), once its splash has handed over to the tabbed home. */
    static HomeActivity startHome() throws Exception {
        GuideRecordHelper.saveGuideShown(RuntimeEnvironment.getApplication());
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(await(8000, new Callable<Object>() {
            public Object call() {
                Object shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
                return shown instanceof BaseHomeFragment ? shown : null;
            }
        }));
        return home;
    }

    /** The room that the activity's last start opens: ChatRoomActivity (route /avchat/live/chatRoom) with its data. */
    static LiveMatchBean.DataBean openedRoom(Activity from) {
        Intent room = shadowOf(from).getNextStartedActivity();
        assertEquals("com.pelroza.avchat.ui.ChatRoomActivity", room.getComponent().getClassName());
        return room.getParcelableExtra("key_chat_room_data");
    }

    /** Has the backend stand-in serve its data with one top-level entry replaced (outer rule around TestBackend). */
    static TestRule servedData(final String key, final String json) {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                JsonObject data = new JsonParser().parse(new String(
                        Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
                data.add(key, new JsonParser().parse(json));
                File file = File.createTempFile("server-data", ".json");
                file.deleteOnExit();
                Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
                System.setProperty("standin.data", file.getPath());
            }

            @Override
            protected void after() {
                System.clearProperty("standin.data");
            }
        };
    }

    static void saveScreen(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launcherReachesHomeGridWithRoomsFromServer() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.pelroza.newliveapp", LaunchActivity.class.getName());
        final Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        saveScreen(launch.getWindow().getDecorView(), "1-launch");

        Intent next = await(6000, new Callable<Intent>() {
            public Intent call() {
                return shadowOf(launch).getNextStartedActivity();
            }
        });
        assertTrue(launch.isFinishing());
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        saveScreen(home.getWindow().getDecorView(), "2-splash");

        // A first start (the version changed since no guide was seen): the guide follows the splash, its last page leads on.
        final Fragment loading = home.getSupportFragmentManager().findFragmentById(R.id.container);
        GuideFragment guide = await(10000, () -> (GuideFragment) loading.getChildFragmentManager().findFragmentByTag(GuideFragment.class.getName()));
        assertNotNull(guide);
        saveScreen(home.getWindow().getDecorView(), "3-guide");
        guide.viewPager.setCurrentItem(guide.viewPager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.viewPager.getChildAt(guide.viewPager.getChildCount() - 1).performClick();

        final View container = home.findViewById(R.id.container);
        final RecyclerView grid = await(10000, new Callable<RecyclerView>() {
            public RecyclerView call() {
                RecyclerView list = container.findViewById(R.id.recyclerview);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1 ? list : null;
            }
        });
        assertNotNull(grid);
        saveScreen(home.getWindow().getDecorView(), "4-home");
        int i = 5;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                saveScreen(dialog.getWindow().getDecorView(), (i++) + "-dialog-" + dialog.getClass().getSimpleName());
            }
        }

        // The first room of the server's list, as the grid shows it below the banner.
        View firstRoom = grid.getLayoutManager().findViewByPosition(1);
        String served = backend.api().getLiveMatchList("1", "10", "0").blockingFirst().data.get(0).getRoomTitle();
        assertEquals(served, ((TextView) firstRoom.findViewById(R.id.tv_title)).getText().toString());
    }
}
