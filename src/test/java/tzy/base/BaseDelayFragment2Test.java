package tzy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDelayFragment2Test {

    public static class CountingFragment extends BaseDelayFragment2 {
        int setUps;
        int loads;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getContext());
        }

        @Override
        public void onDelayViewCreated(View view, Bundle savedInstanceState) {
            setUps++;
        }

        @Override
        protected void onDelayLoad(boolean hasSaved) {
            loads++;
        }
    }

    @Test
    public void pagesLoadOnceWhenFirstShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        CommonDelayFragmentPagerAdapter<CountingFragment> adapter = new CommonDelayFragmentPagerAdapter<>(
                activity.getSupportFragmentManager(), new String[]{"a", "b", "c"}, new String[]{"A", "B", "C"},
                CountingFragment.class);
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        CountingFragment first = adapter.getFragment(0);
        CountingFragment second = adapter.getFragment(1);
        assertNotNull(second.getView());
        assertEquals("b", second.getPageId());
        assertEquals(1, first.loads);
        assertEquals(0, second.setUps);
        assertEquals(0, second.loads);

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, second.setUps);
        assertEquals(1, second.loads);

        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.loads);
        assertEquals(1, second.setUps);
        assertEquals(1, second.loads);
        assertEquals(0, adapter.getFragment(2).loads);
    }
}
