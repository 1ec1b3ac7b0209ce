package com.pelroza.user.ui.modify;

import static app.net.standin.Screens.nextStarted;
import static app.net.standin.Screens.row;
import static app.net.standin.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.net.standin.TestBackend;
import com.common.LiveRouter;
import com.common.app.UserInfoStore;
import com.pelroza.home.ui.UserprogramdetailsActivity;
import com.pelroza.user.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final Context app = RuntimeEnvironment.getApplication();

    private void buy(UserInfoStore user, String projid) {
        backend.api().buyProgram(user.getAuthToken(), Collections.singletonMap("projid", projid)).blockingFirst();
    }

    private static int rows(Activity activity) {
        return ((SwipeRecyclerView) activity.findViewById(R.id.ry_kitchen_record)).getOriginAdapter().getItemCount();
    }

    @Test
    public void purchasedTipsRecordListsBoughtTipsFiltersByTabAndOpensATip() throws Exception {
        buy(backend.logIn("13800000001"), "p1");
        LiveRouter.openSilkBagRecord(app);
        Activity activity = Robolectric.buildActivity(SilkBagRecordActivity.class, nextStarted()).setup().get();
        waitFor(() -> rows(activity) == 1);

        activity.findViewById(R.id.rl_in_competition).performClick();
        waitFor(() -> rows(activity) == 0);
        activity.findViewById(R.id.rl__not_started).performClick();
        waitFor(() -> rows(activity) == 1);

        row(activity.findViewById(R.id.ry_kitchen_record), 0).performClick();
        Intent details = nextStarted();
        assertEquals(UserprogramdetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p1", details.getStringExtra("cprojid"));
    }

    @Test
    public void buyListShowsBoughtTipsAndATabReloadsThem() throws Exception {
        UserInfoStore user = backend.logIn("13800000002");
        buy(user, "p1");
        LiveRouter.openBuyList(app);
        Activity activity = Robolectric.buildActivity(UserProjidBuylistActivity.class, nextStarted()).setup().get();
        waitFor(() -> rows(activity) == 1);

        buy(user, "p2");
        activity.findViewById(R.id.rl__not_started).performClick();
        waitFor(() -> rows(activity) == 2);
        activity.findViewById(R.id.rl_in_competition).performClick();
        waitFor(() -> rows(activity) == 0);
    }

    @Test
    public void walletShowsTheBalanceTheServerKeeps() throws Exception {
        buy(backend.logIn("13800000003"), "p1");
        LiveRouter.openRechargeType(app);
        Activity activity = Robolectric.buildActivity(RechargeTypeActivity.class, nextStarted()).setup().get();
        TextView coins = activity.findViewById(R.id.tv_gold_coins);
        waitFor(() -> coins.getText().toString().equals("450"));
        assertEquals("20", ((TextView) activity.findViewById(R.id.tv_diamond)).getText().toString());
    }

    @Test
    public void claimingADailyRewardRaisesExperienceOnTheServerAndInTheHeader() throws Exception {
        UserInfoStore user = backend.logIn("13800000004");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRouter.openMissionCenter(host);
        MissionCenterActivity activity = Robolectric.buildActivity(MissionCenterActivity.class, nextStarted()).setup().get();
        TextView experience = activity.findViewById(R.id.tv_experience);
        waitFor(() -> experience.getText().toString().equals("0/100"));

        RecyclerView daily = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DailyTasksFragment) daily = f.getView().findViewById(R.id.refresh_recyclerview);
        }
        RecyclerView list = daily;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView claim = row(list, 0).findViewById(R.id.tv_status);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();

        waitFor(() -> experience.getText().toString().equals("10/100"));
        assertEquals(10, backend.api().getUserLevel(user.getUserId()).blockingFirst().data.exp);
        assertEquals("已领取", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void eachMissionClaimGetsItsOwnAnswer() throws Exception {
        String phone = "13800000005";
        UserInfoStore user = backend.logIn(phone);
        backend.api().sendPhoneCode(phone).blockingFirst();
        backend.api().submitNickname(user.getToken(), backend.issuedCode(phone), "claimer").blockingFirst();
        buy(user, "p1");
        LiveRouter.openMissionCenter(Robolectric.buildActivity(Activity.class).setup().get());
        MissionCenterActivity activity = Robolectric.buildActivity(MissionCenterActivity.class, nextStarted()).setup().get();
        RecyclerView list = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MissionFragment).findFirst().get().getView().findViewById(R.id.refresh_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        row(list, 0).findViewById(R.id.tv_status).performClick();
        waitFor(() -> "领取成功，经验+20".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 2).findViewById(R.id.tv_status).performClick();
        waitFor(() -> "领取成功，经验+30".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("已领取", ((TextView) row(list, 2).findViewById(R.id.tv_status)).getText().toString());
    }
}
