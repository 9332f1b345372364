/*
 * Grid adapter of movie poster cards. Binding loads the w342 poster through Picasso and fills the
 * title and release date. Tapping a card opens MovieDetailActivity2 with that movie's id under
 * "movie_id".
 */
package app.servers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.MovieDetailActivity2;

import java.util.List;

import model.Movie;

/**
 * The grid of movie posters (the movie twin of PosterAdapter); a poster opens the movie's details.
 * Keeps the caller's list object; after changing it, call a notify method.
 */
public class Badge extends RecyclerView.Adapter<Badge.BadgeViewHolder> {
    public final Context context;
    /**
     * Read both when binding and when a card is tapped. If it changes without a notify call, the
     * two can disagree.
     */
    public final List<Movie> movies;

    public Badge(Context context, List<Movie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BadgeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_posters, parent, false));
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {
        Movie movie = movies.get(position);
        // fit() waits for the view's measured size, and centerCrop fills it while cropping the
        // overflow, without distortion.
        Picasso.get().load("https://image.tmdb.org/t/p/w342/" + movie.getPosterPath()).fit().centerCrop().into(holder.posterView);
        // A null title or date shows as blank, so a recycled cell never keeps another movie's
        // text.
        holder.titleView.setText(movie.getTitle() != null ? movie.getTitle() : "");
        holder.releaseDateView.setText(movie.getReleaseDate() != null ? movie.getReleaseDate() : "");
    }

    public class BadgeViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView posterView;
        public TextView titleView;
        public TextView releaseDateView;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view_show_card);
            posterView = itemView.findViewById(R.id.image_view_show_card);
            titleView = itemView.findViewById(R.id.text_view_title_show_card);
            releaseDateView = itemView.findViewById(R.id.release_date_tv);
            // Registered once per holder, not per bind. openDetails reads the position when
            // tapped, so a recycled holder opens the movie it currently shows.
            cardView.setOnClickListener(this::openDetails);
        }

        private void openDetails(View view) {
            Intent intent = new Intent(context, MovieDetailActivity2.class);
            intent.putExtra("movie_id", movies.get(getAdapterPosition()).getId());
            context.startActivity(intent);
        }
    }
}
