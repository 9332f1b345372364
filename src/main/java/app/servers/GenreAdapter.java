/*
 * Shows a vertical list of genres, one row per genre. Each row has a header reading the genre name
 * plus " Movies" and a horizontal list of that genre's movies, driven by its own MovieAdapter.
 * onCreateViewHolder inflates a row and finds its views once. onBindViewHolder fills the row for a
 * position and wires a header tap to onHeaderClick, which passes the Genre to the listener
 * supplied by the caller.
 */
package app.servers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.Genre;

import com.vallevex.showtimehub.R;

import java.util.ArrayList;
import java.util.List;

public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreViewHolder> {
    public final Context context;
    /**
     * Kept by reference, not copied, so after the caller changes this list the adapter must be
     * notified.
     */
    public final List<Genre> genres;
    public final OnGenreClickListener clickListener;


    public interface OnGenreClickListener {
        void onGenreClick(Genre genre);
    }

    public GenreAdapter(Context context, List<Genre> genres, OnGenreClickListener listener) {
        this.context = context;
        this.genres = genres;
        this.clickListener = listener;
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the layout params from the XML.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_genre, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position) {
        Genre genre = genres.get(position);

        // Clean format: "Action Movies"
        holder.titleView.setText(genre.getGenreName() +" Movies");
        holder.subtitleView.setVisibility(View.GONE);

        // Click listener for the title/header
        holder.headerLayout.setOnClickListener(v -> onHeaderClick(genre,v));

        // Setup movies RecyclerView with all movies in this genre
        List movies = genre.getMovies() != null ? genre.getMovies() : new ArrayList<>();
        // A new MovieAdapter and layout manager are set on every bind, so a recycled row drops the
        // movies of the genre it showed before.
        MovieAdapter movieAdapter = new MovieAdapter(context,movies);

        holder.moviesList.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.moviesList.setAdapter(movieAdapter);
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    public final void onHeaderClick(Genre item, View v) {
        // Only the genre is passed on; the tapped view v goes unused.
        clickListener.onGenreClick(item);
    }

    public static class GenreViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, subtitleView;
        public RecyclerView moviesList;
        public RelativeLayout headerLayout;

        public GenreViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_name);
            subtitleView = itemView.findViewById(R.id.subtitle_name);
            moviesList = itemView.findViewById(R.id.recycler_view_content);
            headerLayout = itemView.findViewById(R.id.headerLl);
        }
    }
}
