/*
 * Pager adapter with exactly two pages: favourite movies at position 0 and favourite TV shows at
 * every other position. Page titles come from string resources through the activity.
 */
package app.servers;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vallevex.showtimehub.R;

import app.movies.FavouriteMoviesFragment;
import app.movies.FavouriteTvShowsFragment;

/** The favourites pager: favourite movies, then favourite TV shows. */
public class TabTagPagerAdapter extends FragmentPagerAdapter {

    private final Activity activity;

    public TabTagPagerAdapter(FragmentManager fm, Activity activity) {
        // With this behaviour only the visible page reaches RESUMED, and the other page is held at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for that position yet, so a
        // new instance on each call is expected.
        return position == 0 ? new FavouriteMoviesFragment() : new FavouriteTvShowsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == 0 ? R.string.fav_movies : R.string.fav_tv_shows);
    }
}
