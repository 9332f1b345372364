/*
 * Turns a list of genres into vertical RecyclerView rows, each with a header title and its own
 * horizontally scrolling list of shows fed to a PosterAdapter3. onCreateViewHolder inflates a row
 * and GenreViewHolder caches its views, then onBindViewHolder fills them for a position. Tapping a
 * row's header passes that row's Genre to the listener given at construction.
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

public class GenreAdapter2 extends RecyclerView.Adapter<GenreAdapter2.GenreViewHolder> {

    public final Context context;
    /**
     * Raw list, but every element must be a Genre, because onBindViewHolder casts each item and
     * any other type throws ClassCastException.
     */
    public final List genres;

    public final OnGenreClickListener listener;

    public interface OnGenreClickListener {
        void onGenreClick(Genre genre);
    }

    public GenreAdapter2(Context context,
                         List genres,
                         OnGenreClickListener listener) {

        this.context = context;
        this.genres = genres;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Row count equals the genre count, so an empty list shows no rows.
        return genres.size();
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position) {

        Genre genre = (Genre) genres.get(position);

        holder.titleView.setText(genre.getGenreName() + " TV Shows");
        // The subtitle is hidden and takes no layout space, though its text is still filled in.
        holder.subtitleView.setVisibility(View.GONE);
        holder.subtitleView.setText(
                "Popular " + genre.getGenreName() + " TV Shows"
        );

        // The click handler is replaced on every bind, so a recycled holder reports the genre
        // bound now rather than an earlier one.
        holder.headerLayout.setOnClickListener(v ->
                onHeaderClick(genre, v)
        );

        // A null show list becomes an empty one, so the inner adapter always gets a list.
        List shows = genre.getShows() != null
                ? genre.getShows()
                : new ArrayList<>();

        // Each bind builds a fresh inner adapter and layout manager, so the horizontal list always
        // matches the current genre.
        PosterAdapter3 adapter =
                new PosterAdapter3(context, shows);

        holder.recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                )
        );

        holder.recyclerView.setAdapter(adapter);
    }

    private void onHeaderClick(Genre genre, View view) {
        listener.onGenreClick(genre);
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_genre,
                        parent,
                        false
                );

        return new GenreViewHolder(view);
    }

    public static class GenreViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;

        public RecyclerView recyclerView;

        public RelativeLayout headerLayout;

        public GenreViewHolder(View view) {

            super(view);

            // Views are looked up once per holder, so later binds avoid repeated findViewById
            // calls.
            titleView =
                    view.findViewById(R.id.title_name);

            subtitleView =
                    view.findViewById(R.id.subtitle_name);

            recyclerView =
                    view.findViewById(
                            R.id.recycler_view_content
                    );

            headerLayout =
                    view.findViewById(
                            R.id.headerLl
                    );
        }
    }
}
