/*
 * Shows search results for one query in three tabs. newInstance stores the query under
 * "search_query", and onCreateView reads it back through requireArguments, so a fragment built
 * without newInstance throws there. Every tab's fragment gets the same query. The pages are added
 * as movies, TV shows, then people, which sets both the pager order and the tab titles.
 */
package ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallevex.showtimehub.R;

import app.addon.StreamPagerAdapter;

/**
 * The main screen's Search section: the results of one query in three tabs, movies, TV shows and
 * people, each list paging as its fragment does.
 */
public class SearchTabsFragment extends Fragment {

    public static SearchTabsFragment newInstance(String query) {
        SearchTabsFragment fragment = new SearchTabsFragment();
        Bundle args = new Bundle();
        args.putString("search_query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_tabs, container, false);
        String query = requireArguments().getString("search_query");
        // Uses the child fragment manager because the tab fragments belong to this fragment, not
        // to the activity.
        StreamPagerAdapter pages = new StreamPagerAdapter(getChildFragmentManager());
        pages.addPage(SearchMoviesFragment.newInstance(query), getString(R.string.movies));
        pages.addPage(TvSearchResultFragment.newInstance(query), getString(R.string.tv_shows));
        pages.addPage(SearchResultFragment.newInstance(query), getString(R.string.people));
        ViewPager pager = root.findViewById(R.id.search_pager);
        pager.setAdapter(pages);
        // All three lists load for the query, not only the one shown.
        pager.setOffscreenPageLimit(2);
        ((TabLayout) root.findViewById(R.id.search_tabs)).setupWithViewPager(pager);
        return root;
    }
}
