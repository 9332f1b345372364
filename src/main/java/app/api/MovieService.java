/*
 * Declares the catalogue requests for Retrofit, which builds the implementation. Each method maps
 * to one GET: @Path values fill the braces in its path, and @Query values are appended as query
 * parameters in argument order. Calling a method only builds a Call; nothing is sent until
 * execute() or enqueue(), and one Call runs once, so clone it to repeat. A null @Query argument
 * drops that parameter, e.g. a null language sends no language=. getTvShowsFilterBy takes every
 * parameter, api_key included, from its map, where a null key or value fails when the request is
 * built.
 */
package app.api;

import java.util.List;
import java.util.Map;

import app.media.CastCredits;
import app.media.CreditsResponse;
import app.media.Season;
import app.media.Show;
import app.media.TvShowPage;
import app.media2.GenreResults;
import language.Language;
import model.ContextColors;
import model.MovieDetails;
import model.MovieImageSet;
import model.PersonDetails;
import model.SearchResponse;
import model.VideoResponse;
import models.MovieListResponse;
import providers.MovieResponse;
import region.Country;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The film and TV catalogue API (v3 paths, relative to the base URL that
 * {@link ApiClient#getClient} holds).
 */
public interface MovieService {

    /**
     * Same path as getMovieDetails; the two differ only in the id type. With this Integer form a
     * null id makes Retrofit throw IllegalArgumentException while building the request, whereas
     * the int form cannot be null.
     */
    @GET("movie/{id}")
    Call<MovieDetails> getMovie(@Path("id") Integer id, @Query("api_key") String apiKey,
                                @Query("language") String language);

    @GET("movie/{id}")
    Call<MovieDetails> getMovieDetails(@Path("id") int id, @Query("api_key") String apiKey,
                                       @Query("language") String language);

    /**
     * Example: getMovieCredits(550, key, "en-US") requests
     * movie/550/credits?api_key=key&language=en-US.
     */
    @GET("movie/{id}/credits")
    Call<CreditsResponse> getMovieCredits(@Path("id") int id, @Query("api_key") String apiKey,
                                          @Query("language") String language);

    @GET("movie/{id}/videos")
    Call<VideoResponse> getMovieVideos(@Path("id") int id, @Query("api_key") String apiKey,
                                       @Query("language") String language);

    @GET("movie/{id}/images")
    Call<MovieImageSet> getMovieImages(@Path("id") Integer id,
                                       @Query("include_image_language") String imageLanguages);

    /**
     * page is a primitive, so it is always sent, e.g. page=2.
     */
    @GET("movie/{id}/similar")
    Call<MovieListResponse> getSimilarMovies(@Path("id") int id, @Query("api_key") String apiKey,
                                             @Query("language") String language, @Query("page") int page);

    /**
     * The id is a String here. Retrofit encodes it, so a value holding a slash stays one path
     * segment.
     */
    @GET("movie/{id}/watch/providers")
    Call<ContextColors> getMovieProviders(@Path("id") String id, @Query("api_key") String apiKey);

    /**
     * Lists the providers available in a region rather than those of one title; a null region
     * drops watch_region.
     */
    @GET("watch/providers/movie")
    Call<MovieResponse> getMoviesProviders(@Query("api_key") String apiKey, @Query("language") String language,
                                           @Query("watch_region") String region);

    /**
     * Takes one provider id per call, e.g. with_watch_providers=5. sort_by is sent as given, such
     * as popularity.desc.
     */
    @GET("discover/movie")
    Call<MovieListResponse> getMoviesByNetworks(@Query("api_key") String apiKey, @Query("language") String language,
                                                @Query("sort_by") String sortBy,
                                                @Query("with_watch_providers") int providerId,
                                                @Query("watch_region") String region, @Query("page") int page);

    /**
     * This movie form sends the region as region, while getShowsByGenre sends it as watch_region.
     */
    @GET("discover/movie")
    Call<MovieListResponse> getMoviesByGenre(@Query("api_key") String apiKey, @Query("language") String language,
                                             @Query("sort_by") String sortBy, @Query("with_genres") int genreId,
                                             @Query("region") String region, @Query("page") int page);

    /**
     * The four movie lists differ only in path and share the key, language and page parameters.
     */
    @GET("movie/now_playing")
    Call<MovieListResponse> getNowShowingMovies(@Query("api_key") String apiKey, @Query("language") String language,
                                                @Query("page") int page);

    @GET("movie/popular")
    Call<MovieListResponse> getPopularMovies(@Query("api_key") String apiKey, @Query("language") String language,
                                             @Query("page") int page);

    @GET("movie/upcoming")
    Call<MovieListResponse> getUpcomingMovies(@Query("api_key") String apiKey, @Query("language") String language,
                                              @Query("page") int page);

    @GET("movie/top_rated")
    Call<MovieListResponse> getTopRatedMovies(@Query("api_key") String apiKey, @Query("language") String language,
                                              @Query("page") int page);

    /**
     * Retrofit URL-encodes the query text, so spaces and symbols can be passed raw; a null query
     * drops the parameter.
     */
    @GET("search/movie")
    Call<SearchResponse> getMoviesSearch(@Query("api_key") String apiKey, @Query("language") String language,
                                         @Query("page") int page, @Query("query") String query);

    /**
     * Same Integer-versus-int pair as the movie details above.
     */
    @GET("tv/{id}")
    Call<Show> getTVShow(@Path("id") Integer id, @Query("api_key") String apiKey,
                         @Query("language") String language);

    @GET("tv/{id}")
    Call<Show> getTVShowDetails(@Path("id") int id, @Query("api_key") String apiKey,
                                @Query("language") String language);

    @GET("tv/{id}/credits")
    Call<CreditsResponse> getTVShowCredits(@Path("id") int id, @Query("api_key") String apiKey,
                                           @Query("language") String language);

    @GET("tv/{id}/videos")
    Call<VideoResponse> getTVShowVideos(@Path("id") int id, @Query("api_key") String apiKey,
                                        @Query("language") String language);

    @GET("tv/{id}/images")
    Call<MovieImageSet> getTVShowImages(@Path("id") int id,
                                        @Query("include_image_language") String imageLanguages);

    @GET("tv/{id}/similar")
    Call<TvShowPage> getSimilarTVShows(@Path("id") int id, @Query("api_key") String apiKey,
                                       @Query("language") String language, @Query("page") int page);

    /**
     * Two path values: getTVShowSeasonEpisodes(100, 2, key, lang) requests tv/100/season/2.
     */
    @GET("tv/{id}/season/{season}")
    Call<Season> getTVShowSeasonEpisodes(@Path("id") int tvId, @Path("season") int seasonNo,
                                         @Query("api_key") String apiKey, @Query("language") String language);

    /**
     * Same String-id form as getMovieProviders.
     */
    @GET("tv/{id}/watch/providers")
    Call<ContextColors> getTvShowProvider(@Path("id") String id, @Query("api_key") String apiKey);

    @GET("watch/providers/tv")
    Call<MovieResponse> getTvShowsProviders(@Query("api_key") String apiKey, @Query("language") String language,
                                            @Query("watch_region") String region);

    /**
     * TV counterpart of getMoviesByNetworks; the answer is a TvShowPage rather than a
     * MovieListResponse.
     */
    @GET("discover/tv")
    Call<TvShowPage> getShowsByProviders(@Query("api_key") String apiKey, @Query("language") String language,
                                         @Query("sort_by") String sortBy,
                                         @Query("with_watch_providers") int providerId,
                                         @Query("watch_region") String region, @Query("page") int page);

    @GET("discover/tv")
    Call<TvShowPage> getShowsByGenre(@Query("api_key") String apiKey, @Query("language") String language,
                                     @Query("sort_by") String sortBy, @Query("with_genres") int genreId,
                                     @Query("watch_region") String region, @Query("page") int page);

    /** discover/tv with the filters, sort order and page the caller puts in the map. */
    @GET("discover/tv")
    Call<TvShowPage> getTvShowsFilterBy(@QueryMap Map<String, String> params);

    /**
     * The four TV lists follow the movie lists' pattern and return TvShowPage.
     */
    @GET("tv/airing_today")
    Call<TvShowPage> getAiringTodayTVShows(@Query("api_key") String apiKey, @Query("language") String language,
                                           @Query("page") int page);

    @GET("tv/on_the_air")
    Call<TvShowPage> getOnTheAirTVShows(@Query("api_key") String apiKey, @Query("language") String language,
                                        @Query("page") int page);

    @GET("tv/popular")
    Call<TvShowPage> getPopularTVShows(@Query("api_key") String apiKey, @Query("language") String language,
                                       @Query("page") int page);

    @GET("tv/top_rated")
    Call<TvShowPage> getTopRatedTVShows(@Query("api_key") String apiKey, @Query("language") String language,
                                        @Query("page") int page);

    @GET("search/tv")
    Call<SearchResponse> getTvShowSearch(@Query("api_key") String apiKey, @Query("language") String language,
                                         @Query("page") int page, @Query("query") String query);

    /**
     * Movie, TV and person searches share SearchResponse, so the caller must know which kind it
     * asked for.
     */
    @GET("search/person")
    Call<SearchResponse> getPersonSearch(@Query("api_key") String apiKey, @Query("language") String language,
                                         @Query("page") int page, @Query("query") String query);

    @GET("person/{id}")
    Call<PersonDetails> getPersonDetails(@Path("id") int id, @Query("api_key") String apiKey,
                                         @Query("language") String language);

    /**
     * Integer id: a null id fails while the request is built, as for getMovie.
     */
    @GET("person/{id}/movie_credits")
    Call<CastCredits> getMovieCastsOfPerson(@Path("id") Integer id, @Query("api_key") String apiKey,
                                            @Query("language") String language);

    @GET("person/{id}/tv_credits")
    Call<CastCredits> getTVCastsOfPerson(@Path("id") Integer id, @Query("api_key") String apiKey,
                                         @Query("language") String language);

    /**
     * The answer is a top-level JSON array, hence List<Country>. Only the key is sent, with no
     * language.
     */
    @GET("configuration/countries")
    Call<List<Country>> getRegionsList(@Query("api_key") String apiKey);

    @GET("configuration/languages")
    Call<List<Language>> getLanguagesList(@Query("api_key") String apiKey);

    /**
     * The TV and movie genre lists share GenreResults.
     */
    @GET("genre/tv/list")
    Call<GenreResults> getTVGenresList(@Query("api_key") String apiKey, @Query("language") String language);

    @GET("genre/movie/list")
    Call<GenreResults> getMovieGenresList(@Query("api_key") String apiKey, @Query("language") String language);
}
