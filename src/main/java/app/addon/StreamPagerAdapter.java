/*
 * Holds the pages of a fragment pager as two parallel lists, one of fragments and one of their
 * titles. addPage fills both lists, and the pager reads them by position for the page count, each
 * page and each title.
 */
package app.addon;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class StreamPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public StreamPagerAdapter(FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while neighbouring pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Appending to both lists together keeps a fragment and its title at the same index, which
     * getItem and getPageTitle rely on.
     */
    public void addPage(Fragment f, String title) {
        fragments.add(f);
        titles.add(title);
    }
}
