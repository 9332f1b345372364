/*
 * Hosts the app's sections in one container driven by the bottom navigation. onSectionSelected
 * swaps in the fragment that sectionFor builds, or removes the shown one when the item has none.
 * The toolbar's search field and the Search item share searchQuery: a submitted query is stored,
 * and selecting Search then builds its results. The sign-in item is refreshed when the menu is
 * created and again on each resume.
 */
package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallevex.showtimehub.R;

import app.movies.HomeFragment;
import app.movies.LibraryTabsFragment;
import app.movies.LiveTvFragment;
import app.movies.ShowsFragment;
import app.util2.ActivityHelper;
import app.util2.ReviewHelper;
import base.BaseActivity;
import ui.search.SearchTabsFragment;

/**
 * The main screen: a bottom navigation whose items open the app's sections, a menu that offers
 * the watch-list sign-in, and the rate prompt from the third start on.
 */
public class MainActivity extends BaseActivity {

    /** The last query submitted in the toolbar's search field, and that field. */
    private String searchQuery;
    private SearchView searchView;
    /** The menu's sign-in item, shown while the user is not signed in. */
    private MenuItem signInItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        // Returning true marks the tapped item as selected. The listener also fires for
        // setSelectedItemId, which is how a submitted search shows its results.
        navigation.setOnNavigationItemSelectedListener(this::onSectionSelected);
        // Runs only on a fresh start: after recreation the fragment manager restores the shown
        // section itself, and a rotation must not count as a launch.
        if (savedInstanceState == null) {
            // The initially selected item goes through the same handler as taps, so the first
            // section also comes from sectionFor.
            onSectionSelected(navigation.getMenu().findItem(navigation.getSelectedItemId()));
            // The launch is counted before the prompt is scheduled, so scheduling sees this
            // launch.
            ReviewHelper.incrementLaunchCount(this);
            ReviewHelper.scheduleReviewPrompt(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so the item hides after returning from a successful
        // sign-in.
        updateSignInItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Until the menu is created, searchView is null and sectionFor cannot expand the search
        // field.
        bindSearch(menu);
        signInItem = menu.findItem(R.id.action_sign_in);
        updateSignInItem();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, RegionLangActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_sign_in) {
            startActivity(new Intent(this, TraktLoginActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateSignInItem() {
        // signInItem is null until onCreateOptionsMenu runs, which can come after the first
        // onResume.
        if (signInItem != null) {
            // Reads the token store each time, so the item is visible exactly while no access
            // token is stored.
            signInItem.setVisible(!new ActivityHelper(this).isLoggedIn());
        }
    }

    private boolean onSectionSelected(MenuItem item) {
        Fragment section = sectionFor(item.getItemId());
        // The shown fragment is looked up first, so a Search selection with no query can clear
        // what another section left on screen.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (section != null) {
            // replace discards the previous section, and every selection builds a new fragment, so
            // a section's state is not kept when switching away and back.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, section)
                    .commit();
        } else if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commit();
        }
        // Always returns true, so the navigation highlights the item even when it shows nothing.
        return true;
    }

    /**
     * The fragment of a navigation item, or null when the item shows none (Search before a query
     * is submitted).
     */
    private Fragment sectionFor(int itemId) {
        if (itemId == R.id.nav_home) {
            return new HomeFragment();
        }
        if (itemId == R.id.nav_live_tv) {
            return new LiveTvFragment();
        }
        if (itemId == R.id.nav_library) {
            return new LibraryTabsFragment();
        }
        if (itemId == R.id.nav_search) {
            if (searchQuery == null) {
                // Nothing searched yet: open the search field; the results come with a query.
                if (searchView != null) {
                    // setIconified(false) expands the search field so the user can type a query.
                    searchView.setIconified(false);
                }
                return null;
            }
            // A stored query rebuilds its results each time Search is selected: after submitting
            // "dune", tapping Home and then Search shows the "dune" results again.
            return SearchTabsFragment.newInstance(searchQuery);
        }
        if (itemId == R.id.nav_tv_shows) {
            return ShowsFragment.newInstance();
        }
        // Unknown ids give null, and the caller then clears the container.
        return null;
    }

    /** The toolbar's search field: a submitted query shows its results under the Search item. */
    private void bindSearch(Menu menu) {
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Stored before the selection below, because selecting Search calls sectionFor,
                // which reads searchQuery.
                searchQuery = query;
                // Dropping focus closes the keyboard before the results appear.
                searchView.clearFocus();
                ((BottomNavigationView) findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_search);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView; results change only on submit.
                return false;
            }
        });
    }
}
