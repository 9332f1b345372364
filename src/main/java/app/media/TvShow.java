/*
 * Gson model of one show in a list, also built from a fetched Show through fromShow. fromShow
 * copies the fields the two classes share and flattens the genres into a list of ids; the
 * two-argument version also stores provider ids. Fields the constructor does not take stay null
 * until Gson or fromShow fills them.
 */
package app.media;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.media2.Genre;

/**
 * A show as the catalogue API lists it (one entry of a show page). Screens that filter by watch
 * provider give it the ids of the providers offering it.
 */
public class TvShow {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("first_air_date")
    private String firstAirDate;
    @SerializedName("vote_average")
    private Double voteAverage;
    @SerializedName("vote_count")
    private Integer voteCount;
    @SerializedName("popularity")
    private Double popularity;
    @SerializedName("original_language")
    private String originalLanguage;
    @SerializedName("origin_country")
    private List<String> originCountries;
    @SerializedName("genre_ids")
    private List<Integer> genreIds;
    private List<Integer> providerIds;

    /**
     * Sets only four fields. The rest stay null, and fromShow fills them in afterwards.
     */
    public TvShow(Integer id, String name, String posterPath, String firstAirDate) {
        this.id = id;
        this.name = name;
        this.posterPath = posterPath;
        this.firstAirDate = firstAirDate;
    }

    /** The list entry for a show whose details were fetched. */
    public static TvShow fromShow(Show show) {
        TvShow tvShow = new TvShow(show.getId(), show.getName(), show.getPosterPath(), show.getFirstAirDate());
        tvShow.backdropPath = show.getBackdropPath();
        tvShow.voteAverage = show.getVoteAverage();
        // voteCount and popularity are read straight from Show's package-private fields, because
        // Show has no getters for them.
        tvShow.voteCount = show.voteCount;
        tvShow.popularity = show.popularity;
        tvShow.originalLanguage = show.getOriginalLanguage();
        // The list is shared with the Show, not copied, so a change to one list shows in the
        // other.
        tvShow.originCountries = show.originCountries;
        // fromShow always gives genreIds a new list, empty when the show has no genres, so a
        // TvShow built here never has a null genreIds. Genres with ids 18 and 80 give [18, 80], in
        // the same order.
        tvShow.genreIds = new ArrayList<>();
        if (show.getGenres() != null) {
            for (Genre genre : show.getGenres()) {
                tvShow.genreIds.add(genre.getGenreId());
            }
        }
        return tvShow;
    }

    /** As {@link #fromShow(Show)}, with the ids of the providers offering the show. */
    public static TvShow fromShow(Show show, List<Integer> providerIds) {
        TvShow tvShow = fromShow(show);
        // The list is stored exactly as given. Passing null leaves providerIds null, and any other
        // list stays shared with the caller.
        tvShow.providerIds = providerIds;
        return tvShow;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getFirstAirDate() {
        return firstAirDate;
    }

    public Double getVoteAverage() {
        return voteAverage;
    }

    public Integer getVoteCount() {
        return voteCount;
    }

    public Double getPopularity() {
        return popularity;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public List<String> getOriginCountries() {
        return originCountries;
    }

    public List<Integer> getGenreIds() {
        return genreIds;
    }

    public List<Integer> getProviderIds() {
        return providerIds;
    }
}
