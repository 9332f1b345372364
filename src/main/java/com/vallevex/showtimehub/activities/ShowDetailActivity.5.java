package com.vallevex.showtimehub.activities;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import java.util.List;

import app.servers.CastAdapter3;
import app.servers.VideoAdapter;

import base.BaseActivity;

import api.Call2;

/**
 * Static helpers that read or replace fields of a given ShowDetailActivity, for code that holds
 * the activity as a parameter. Each dereferences the argument, so passing null throws
 * NullPointerException.
 */
public class ShowDetailActivity extends BaseActivity {

  /**
   * Returns the activity's own episodes list rather than a copy, so changes made through it are
   * seen by the activity.
   */
  public static List getItemList(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.episodes;
  }

  public static void refreshLayout(ShowDetailActivity showDetailActivity) {
    showDetailActivity.setupSeasonList();
  }

  public static ImageView getPosterView(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.posterImage;
  }

  public static Toolbar getToolbar2(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.toolbar;
  }

  public static Call2 getDataSource(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.episodesAdapter;
  }

  /**
   * Returns the same Call2 it stored, so a caller can assign and use the value in one expression.
   * setPlaybackModel and setCacheHandler behave the same way.
   */
  public static Call2 setDataSource(ShowDetailActivity showDetailActivity, Call2 call) {
    showDetailActivity.episodesAdapter = call;
    return call;
  }

  public static List getSecondaryItems(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.seasonsList;
  }

  public static TextView getTitleView2(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.runtimeText;
  }

  public static VideoAdapter getDetailPanel(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.presenter;
  }

  public static Call2 getPlaybackModel(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.castAdapter;
  }

  public static Call2 setPlaybackModel(ShowDetailActivity showDetailActivity, Call2 call) {
    showDetailActivity.castAdapter = call;
    return call;
  }

  public static List getCastList(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.episodesList;
  }

  public static TextView getSubtitleView(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.airDateText;
  }

  public static CastAdapter3 getRatingPanel(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.viewModel;
  }

  public static Call2 getCacheHandler(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.imageLoader;
  }

  public static Call2 setCacheHandler(ShowDetailActivity showDetailActivity, Call2 call) {
    showDetailActivity.imageLoader = call;
    return call;
  }

  public static ProgressBar getLoadingBar(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.loadingIndicator;
  }

  public static void resetState2(ShowDetailActivity showDetailActivity) {
    showDetailActivity.refreshList();
  }

  public static List getGenreList(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.genreList;
  }
}
