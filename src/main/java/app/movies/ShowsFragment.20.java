package app.movies;

import androidx.fragment.app.Fragment;
import app.media.TvShow;
import com.vallevex.showtimehub.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ShowsFragment extends Fragment {

    public interface SuccessCallback {
        void onSuccess();
    }


    /**
     * Every empty filter passes, so when all filters are empty any show matches. The genre and
     * provider filters must hold integer text, or Integer.parseInt throws. The year filter is a
     * substring test on the first air date, so "2019" matches "2019-04-01".
     */
    public final boolean matchesFilters(TvShow tvShow) {
        // Without content no filter applies and every show is accepted.
        if (!hasContent()) {
            return true;
        }

        // Check if the TV show matches the selected genre filter
        boolean matchesGenre = genreFilter.isEmpty() || tvShow.getGenreIds().contains(Integer.parseInt(genreFilter));

        // Debug message for genre
        new StringBuilder().append("Matches Genre: ").append(matchesGenre).append(" (Selected Genre ID: ")
                .append(genreFilter).append(")");

        // Check if the TV show matches the selected provider filter
        boolean matchesChannel = language.isEmpty() || tvShow.getProviderIds().contains(Integer.parseInt(language));

        // Debug message for providers
        new StringBuilder().append("Matches Provider: ").append(matchesChannel).append(" (Selected Channels: ")
                .append(language).append(")");

        // Check if the TV show matches the selected language filter
        boolean matchesLanguage = tag.isEmpty() || tvShow.getOriginalLanguage().equalsIgnoreCase(tag);

        // Debug message for language
        new StringBuilder().append("Matches Language: ").append(matchesLanguage).append(" (Selected Language ISO Code: ")
                .append(tag).append(")");

        // Check if the TV show matches the selected region filter
        boolean matchesRegion = countryCode.isEmpty() || tvShow.getOriginCountries().contains(countryCode);

        // Debug message for region
        new StringBuilder().append("Matches Country: ").append(matchesRegion).append(" (Selected Region ISO Code: ")
                .append(countryCode).append(")");

        // Check if the TV show matches the selected year filter
        boolean matchesYear = searchQuery.isEmpty() || tvShow.getFirstAirDate().contains(searchQuery);

        // Debug message for year
        new StringBuilder().append("Matches Year: ").append(matchesYear).append(" (Selected Year: ")
                .append(searchQuery).append(")");

        // Debug message for the combined result of all filters
        new StringBuilder().append("Overall Match Result: ")
                .append(matchesGenre && matchesChannel && matchesLanguage && matchesRegion && matchesYear);

        // Return true if all filters match
        return matchesGenre && matchesChannel && matchesLanguage && matchesRegion && matchesYear;
    }

    /**
     * Sorts the caller's list in place. An unrecognised key leaves the order unchanged, and a null
     * key throws from the switch.
     */
    public final void sortResults(List<TvShow> tvShows, String sortBy) {
        switch (sortBy) {
            case "popularity.desc":
                Collections.sort(tvShows, (t1, t2) -> compareByPopularityDesc(t1, t2));
                break;
            case "vote_count.desc":
                Collections.sort(tvShows, (t1, t2) -> compareByVoteCountDesc(t1, t2));
                break;
            case "first_air_date.asc":
                // Reverses the current order instead of sorting, so the result is ascending by
                // date only if the list arrives in descending date order.
                Collections.reverse(tvShows);
                break;
            case "original_title.asc":
                Collections.sort(tvShows, (t1, t2) -> compareByNameAsc(t1, t2));
                break;
            case "original_title.desc":
                Collections.sort(tvShows, (t1, t2) -> compareByNameDesc(t1, t2));
                break;
        }
    }


    /**
     * Appends to displayedShows on every call, so a second call duplicates the default entry and
     * the years. Yields the default label, then years from the current one down to 1950 inclusive,
     * which is (current year - 1949) entries.
     */
    public ArrayList buildFilterOptions() {
        displayedShows.add(getResources().getString(R.string.default_filter));
        // Get the current year
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Loop to add each year starting from the current year down to 1950
        for (int year = currentYear; year >= 1950; year--) {
            displayedShows.add(String.valueOf(year));
        }

        return displayedShows;
    }
}
