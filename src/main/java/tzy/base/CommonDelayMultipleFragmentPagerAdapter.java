package tzy.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * One page per id, page i made from fragmentClasses[i] with ids[i] as its page id and titles[i] as
 * its title. FragmentPagerAdapter marks only the current page visible to the user, so the
 * BaseDelayFragment2 pages load when they are first shown.
 */
public class CommonDelayMultipleFragmentPagerAdapter<F extends BaseDelayFragment2> extends FragmentPagerAdapter {

    private final String[] ids;
    private final String[] titles;
    private final Class<?>[] fragmentClasses;
    private final SparseArray<F> fragments = new SparseArray<>();

    public CommonDelayMultipleFragmentPagerAdapter(FragmentManager fm, String[] ids, String[] titles, Class<?>[] fragmentClasses) {
        super(fm);
        this.ids = ids;
        this.titles = titles;
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    @SuppressWarnings("unchecked")
    public F getItem(int position) {
        F fragment;
        try {
            fragment = (F) fragmentClasses[position].newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create page " + fragmentClasses[position], e);
        }
        Bundle arguments = new Bundle(1);
        arguments.putString(BaseDelayFragment2.ARG_PAGE_ID, ids[position]);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Also reached for pages the fragment manager restored, which getItem never made.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        F fragment = (F) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /**
     * The page's fragment, or null before the pager has made it.
     */
    public F getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return ids.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
