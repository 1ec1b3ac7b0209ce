package tzy.base;

import android.support.v4.app.FragmentManager;

import java.util.Arrays;

/**
 * CommonDelayMultipleFragmentPagerAdapter with the same fragment class on every page.
 */
public class CommonDelayFragmentPagerAdapter<F extends BaseDelayFragment2> extends CommonDelayMultipleFragmentPagerAdapter<F> {

    public CommonDelayFragmentPagerAdapter(FragmentManager fm, String[] ids, String[] titles, Class<F> fragmentClass) {
        super(fm, ids, titles, sameClass(fragmentClass, ids.length));
    }

    private static Class<?>[] sameClass(Class<?> fragmentClass, int count) {
        Class<?>[] classes = new Class<?>[count];
        Arrays.fill(classes, fragmentClass);
        return classes;
    }
}
