package com.pelroza.secondary.ui.user;

import static app.net.standin.Screens.nextStarted;
import static app.net.standin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAndLevelTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final Context app = RuntimeEnvironment.getApplication();

    private FeedbackActivity submitFeedback(String problem, String contact) {
        LiveRouter.openFeedback(app);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, nextStarted()).setup().get();
        ((EditText) activity.findViewById(R.id.edit_problem)).setText(problem);
        ((EditText) activity.findViewById(R.id.edit_contact)).setText(contact);
        activity.findViewById(R.id.commit).performClick();
        return activity;
    }

    @Test
    public void feedbackIsStoredOnTheServerAndTheSuccessPageCloses() throws Exception {
        UserInfoStore user = backend.logIn("13800000011");
        FeedbackActivity activity = submitFeedback("直播卡顿", "qq 12345");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeedbackSuccessFragment);

        Map<String, Object> stored = backend.server.feedbacks().get(0);
        assertEquals(user.getUserId(), stored.get("userid"));
        assertEquals("直播卡顿", stored.get("problem"));
        activity.findViewById(R.id.confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackOfAGuestIsRefusedAndTheFormStays() {
        FeedbackActivity activity = submitFeedback("直播卡顿", "qq 12345");
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeedbackFragment);
        assertTrue(backend.server.feedbacks().isEmpty());
    }

    @Test
    public void levelPageShowsTheExperienceTheServerKeeps() throws Exception {
        UserInfoStore user = backend.logIn("13800000012");
        assertEquals("200", backend.api().getFeedback(user.getUserId(), "6").blockingFirst().code);
        LiveRouter.openMineLevel(app);
        MineLevelActivity activity = Robolectric.buildActivity(MineLevelActivity.class, nextStarted()).setup().get();

        TextView needed = activity.findViewById(R.id.needed_experience_value);
        waitFor(() -> needed.getText().toString().equals("还需要90经验值达到lv2"));
        assertEquals("lv1", ((TextView) activity.findViewById(R.id.level)).getText().toString());
    }
}
