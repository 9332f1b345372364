package com.vallevex.showtimehub.activities;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import base.BaseActivity;
import java.util.List;
import loaders.LoadTask;
import media.Media;
import app.movies.SeasonsDialogFragment;
import app.servers.ActionDialog;

/**
 * Show details screen.
 */

public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    /**
     * These static helpers read or write the activity's fields directly, with no checks. A null
     * activity throws NullPointerException.
     */
    public static LoadTask getLoadTask(ShowDetailActivity2 activity) {
        return activity.loadTask;
    }

    /**
     * Returns the same task it stores, so a caller can assign and use it in one expression.
     */
    public static LoadTask setLoadTask(ShowDetailActivity2 activity,
            LoadTask task) {
        activity.loadTask = task;
        return task;
    }

    /**
     * Calls refreshViews on the caller's thread, with no thread switch of its own.
     */
    public static void callRefreshViews(ShowDetailActivity2 activity) {
        activity.refreshViews();
    }

    public static void callLoadData(ShowDetailActivity2 activity) {
        activity.loadData();
    }

    public static ImageView getBackdropImage(ShowDetailActivity2 activity) {
        return activity.backdropImage;
    }

    public static ProgressBar getProgressBar(ShowDetailActivity2 activity) {
        return activity.progressBar;
    }

    public static LoadTask getPendingTask(ShowDetailActivity2 activity) {
        return activity.pendingTask;
    }

    /**
     * pendingTask, loadTask and currentTask are separate slots. Setting one leaves the others
     * unchanged.
     */
    public static LoadTask setPendingTask(ShowDetailActivity2 activity,
            LoadTask task) {
        activity.pendingTask = task;
        return task;
    }

    /**
     * Returns the activity's own list, not a copy, so changes through it alter the activity's
     * data.
     */
    public static List getItemList(ShowDetailActivity2 activity) {
        return activity.itemList;
    }

    public static TextView getNameText(ShowDetailActivity2 activity) {
        return activity.nameText;
    }

    public static Media getMedia(ShowDetailActivity2 activity) {
        return activity.media;
    }

    public static int getPosition(ShowDetailActivity2 activity) {
        return activity.position;
    }

    public static ImageButton getPlayButton(ShowDetailActivity2 activity) {
        return activity.playButton;
    }

    public static LoadTask getCurrentTask(ShowDetailActivity2 activity) {
        return activity.currentTask;
    }

    public static LoadTask setCurrentTask(ShowDetailActivity2 activity,
            LoadTask task) {
        activity.currentTask = task;
        return task;
    }

    public static List getResultList(ShowDetailActivity2 activity) {
        return activity.resultList;
    }

    public static TextView getInfoText(ShowDetailActivity2 activity) {
        return activity.infoText;
    }
}
