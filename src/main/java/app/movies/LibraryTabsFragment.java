/*
 * Hosts a tab strip over a ViewPager whose pages come from TabTagPagerAdapter. The fragment is
 * also the pager's page listener. Each time a page is selected, it calls onResume on the adapter's
 * fragment for that position, so that page refreshes itself. Building the view also sets the
 * window's layout flag and its status bar color.
 */
package app.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallevex.showtimehub.R;

import app.servers.TabTagPagerAdapter;

public class LibraryTabsFragment extends Fragment implements ViewPager.OnPageChangeListener {

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public androidx.viewpager.widget.ViewPager viewPager;

    public TabTagPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_library_tabs, container, false);


        TabLayout tabs = rootView.findViewById(R.id.fav_list_tabs);
        viewPager = rootView.findViewById(R.id.fav_list_tabs_container);

        // The child fragment manager makes the page fragments nested under this fragment.
        pagerAdapter = new TabTagPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        // Two pages on each side of the current one are kept alive, so moving between nearby tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        // The tabs take their count and titles from the pager's adapter.
        tabs.setupWithViewPager(viewPager);


        // This relies on the fragment being attached to an activity when its view is created.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(R.color.mColorPrimary));

        return rootView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // force the tab to refresh
        Fragment currentFrag = pagerAdapter.getItem(position);
        // Positions for which the adapter returns no fragment are skipped.
        if (currentFrag != null)
            currentFrag.onResume();
    }
}
