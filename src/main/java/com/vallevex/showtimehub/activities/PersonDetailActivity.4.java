package com.vallevex.showtimehub.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vallevex.showtimehub.R;
import java.util.ArrayList;

import app.servers.CastAdapter;
import app.servers.CastAdapter2;

import base.BaseActivity;
import app.util2.NetworkChecker;

public class PersonDetailActivity extends BaseActivity {

    // This method occurs when the class is created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        setupToolbar(toolbar = (Toolbar) findViewById(R.id.toolbar));
        setTitle("");

        // the person to show is passed in by the caller
        selectedTab = getIntent().getIntExtra("person_id", -1);
        // -1 is the default when the intent carries no "person_id", so it marks a missing id.
        // finish() does not return from onCreate; the setup below still runs before the activity
        // closes.
        if (selectedTab == -1){
            finish();
        }

        collapsingToolbar = findViewById(R.id.toolbar_layout);
        appBarLayout = findViewById(R.id.app_bar);

        cardView = findViewById(R.id.card_view_cast_detail);
        imageView = findViewById(R.id.image_view_cast_detail);
        progressBar = findViewById(R.id.progress_bar_cast_detail);
        // The progress bar starts hidden.
        progressBar.setVisibility(View.GONE);
        titleText = findViewById(R.id.text_view_name_cast_detail);
        subtitleText = findViewById(R.id.text_view_age_cast_detail);
        birthplaceView = findViewById(R.id.text_view_birthplace_cast_detail);
        backButton = findViewById(R.id.image_button_back_cast_detail);
        backButton.setOnClickListener(view -> onClickBack(view));

        //bio
        ratingText = findViewById(R.id.text_view_bio_header_person_detail);
        genreText = findViewById(R.id.text_view_bio_person_detail);
        birthplaceText = findViewById(R.id.text_view_read_more_person_detail);
        biographyText = findViewById(R.id.text_view_movie_cast_person_detail);

        //movie credits
        castRecycler = findViewById(R.id.recycler_view_movie_cast_person_detail);
        // Both credit lists start empty, so the rows show nothing until they are filled.
        castList = new ArrayList<>();
        dataHolder = new CastAdapter(this, castList);
        castRecycler.setAdapter(dataHolder);
        // Credits scroll sideways in a single row.
        castRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //tv credits
        overviewText = findViewById(R.id.text_view_tv_cast_person_detail);
        crewRecycler = findViewById(R.id.recycler_view_tv_cast_person_detail);
        photoList = new ArrayList<>();
        presenter = new CastAdapter2(this, photoList);
        crewRecycler.setAdapter(presenter);
        crewRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        NetworkChecker checker = new NetworkChecker(this);
        boolean isConnected = checker.isNetworkAvailable();
        // Without a network, nothing is loaded. The texts stay as laid out and both rows stay
        // empty, and onCreate makes no later attempt.
        if (isConnected){
            bindPersonDetails();
            refreshSections();
        }


    }

}
