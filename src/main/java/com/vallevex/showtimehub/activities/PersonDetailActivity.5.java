package com.vallevex.showtimehub.activities;

import base.BaseActivity;
import app.book.CrewIdMapper;
import app.book.MovieItem;
import credit.CastCredit;
import app.media.CrewCredit;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class PersonDetailActivity extends BaseActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests never started stay null, so each is cancelled only if present.
        if (personInfo != null) personInfo.cancel();
        if (creditsInfo != null) creditsInfo.cancel();
        if (mediaInfo != null) mediaInfo.cancel();
    }

    // Keeps only the cast credits whose id appears among the given items.
    public final void filterCastCredits(List<CastCredit> credits, List<MovieItem> favs) {
        // A non-numeric id throws here, leaving castList unchanged.
        List<Integer> favIds = favs.stream()
                .map(MovieItem::getId)
                .map(Integer::parseInt)
                .collect(Collectors.toList());

        castList.clear();
        for (CastCredit c : credits) {
            if (favIds.contains(c.getId())) {
                castList.add(c);
            }
        }
        refreshCastsView();
    }

    // Keeps matching crew credits, skipping repeated ids.
    public final void filterUniqueCrewCredits(List<CrewCredit> credits, List<CrewIdMapper> favs) {
        // parseInt throws on any non-numeric id, before photoList is cleared.
        Set<Integer> favIds = favs.stream()
                .map(CrewIdMapper::getId)
                .map(Integer::parseInt)
                .collect(Collectors.toSet());
        photoList.clear();
        Set<Integer> seen = new HashSet<>();
        for (CrewCredit c : credits) {
            if (!favIds.contains(c.getId())) continue;
            // Set.add returns false for an id already kept, so only the first credit per id
            // survives, in input order.
            if (seen.add(c.getId())) photoList.add(c);
        }
        updateEmptyState();
    }
}
