/*
 * Registered as a global layout listener on a TextView. On the first layout it unregisters itself
 * and checks whether the last line is ellipsized. Only if it is does the view get a click that
 * opens the description sheet with the stored title and full description.
 */
package com.vallevex.showtimehub.activities;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.movies.DescriptionDialogFragment;

/**
 * Once a text view is laid out: when its text is cut short, a tap on it shows the whole text in
 * the description sheet.
 */
public class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AppCompatActivity activity;
    private final TextView view;
    private final String title;
    private final String description;

    public TextLayoutListener(AppCompatActivity activity, TextView view, String title, String description) {
        this.activity = activity;
        this.view = view;
        this.title = title;
        this.description = description;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the check runs once even though later layouts would
        // fire it again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        android.text.Layout layout = view.getLayout();
        // With no layout yet or no lines, there is nothing to cut, so no click is set.
        if (layout == null || layout.getLineCount() == 0) return;
        // A non-zero ellipsis count on the last laid-out line means the text was cut there.
        if (layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
            view.setOnClickListener(v ->
                    DescriptionDialogFragment.showDescription(activity.getSupportFragmentManager(), title, description));
        }
    }
}
