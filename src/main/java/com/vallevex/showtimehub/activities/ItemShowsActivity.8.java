package com.vallevex.showtimehub.activities;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import base.BaseActivity;

import app.book.CrewIdMapper;

public class ItemShowsActivity extends BaseActivity {

    // Collects the distinct numeric show IDs in order, skipping unparsable ones
    public final void parseShowIds(int page, List fetchedData) {
        List<Integer> ids = new ArrayList<>();
        Set<Integer> uniqueIds = new LinkedHashSet<>();
        for (CrewIdMapper show : (List<CrewIdMapper>) fetchedData) {
            try {
                // A null, non-numeric or out-of-int-range ID throws NumberFormatException; that
                // show is skipped and the loop continues.
                int id = Integer.parseInt(show.getId());
                // The set rejects repeats, so each ID keeps only its first position, e.g.
                // "5","3","5" gives [5, 3].
                if (uniqueIds.add(id)) {
                    ids.add(id);
                }
            } catch (NumberFormatException e) {
                Log.e("ItemShowsActivity", "Error parsing show ID", e);
            }
        }
        // Still called when no ID parsed, with an empty list.
        fetchShowsByIds(ids, page);
    }

    /**
     * Same filtering as parseShowIds, but hands IDs to the secondary fetch.
     */
    public final void parseShowIdsSecondary(int page, List fetchedData) {
        List<Integer> ids = new ArrayList<>();
        Set<Integer> uniqueIds = new LinkedHashSet<>();
        for (CrewIdMapper show : (List<CrewIdMapper>) fetchedData) {
            try {
                int id = Integer.parseInt(show.getId());
                if (uniqueIds.add(id)) {
                    ids.add(id);
                }
            } catch (NumberFormatException e) {
                Log.e("ItemShowsActivity", "Error parsing show ID", e);
            }
        }
        fetchShowsByIdsSecondary(ids, page);
    }

}
