package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallevex.showtimehub.R;

import app.movies.LiveTvFragment;
import base.BaseActivity;

/**
 * The main screen: a bottom navigation whose items open the app's sections.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(this::onSectionSelected);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, RegionLangActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean onSectionSelected(MenuItem item) {
        Fragment section = sectionFor(item.getItemId());
        if (section != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, section)
                    .commit();
        }
        return true;
    }

    /**
     * The fragment of a navigation item; each section is joined here as its fragment comes into
     * the build.
     */
    private Fragment sectionFor(int itemId) {
        if (itemId == R.id.nav_live_tv) {
            return new LiveTvFragment();
        }
        return null;
    }
}
