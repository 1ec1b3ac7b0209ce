package com.pelroza.secondary.ui.follow;

import static app.net.standin.Screens.nextStarted;
import static app.net.standin.Screens.row;
import static app.net.standin.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.net.standin.TestBackend;
import com.common.LiveRouter;
import com.common.app.UserInfoStore;
import com.pelroza.secondary.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void liveListShowsTheFollowedRoomsThatAreLive() throws Exception {
        UserInfoStore user = backend.logIn("13800000021");
        backend.api().subscribeRoom(user.getAuthToken(), "1001").blockingFirst();
        backend.api().subscribeRoom(user.getAuthToken(), "1002").blockingFirst();
        LiveRouter.openFollowList(RuntimeEnvironment.getApplication(), 0);
        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class, nextStarted()).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("老王", ((TextView) row(list, 0).findViewById(R.id.nickname)).getText().toString());
        assertEquals("正在直播", activity.getSupportActionBar().getTitle().toString());
    }
}
