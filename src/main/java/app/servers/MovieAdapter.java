/*
 * Adapter of small movie poster cards. Binding loads the w342 poster through Picasso and fills the
 * title and release date. A card tap opens MovieDetailActivity2 with that movie's id under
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

/** A row of small movie posters; a tap opens the movie's details. */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.PosterViewHolder> {
    public final Context context;
    /**
     * The caller's list, held rather than copied. Binding and taps both index into it, so any
     * change needs a notify call.
     */
    public final List<Movie> items;

    public MovieAdapter(Context context, List<Movie> items) {
        this.context = context;
        this.items = items;
    }

    public class PosterViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView posterImage;
        public TextView titleText;
        public TextView releaseDateText;

        public PosterViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view_show_card);
            posterImage = itemView.findViewById(R.id.image_view_show_card);
            titleText = itemView.findViewById(R.id.text_view_title_show_card);
            releaseDateText = itemView.findViewById(R.id.release_date_tv);
            // Registered once when the holder is created. The position is read when tapped, so a
            // recycled holder opens the movie it currently shows.
            cardView.setOnClickListener(v -> {
                Intent intent = new Intent(context, MovieDetailActivity2.class);
                intent.putExtra("movie_id", items.get(getAdapterPosition()).getId());
                context.startActivity(intent);
            });
        }
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_small, parent, false));
    }

    @Override
    public void onBindViewHolder(PosterViewHolder holder, int position) {
        Movie movie = items.get(position);
        // fit() waits for the view's measured size, and centerCrop fills it by cropping the
        // overflow.
        Picasso.get().load("https://image.tmdb.org/t/p/w342/" + movie.getPosterPath()).fit().centerCrop().into(holder.posterImage);
        // Null texts become blank, so a recycled card does not keep the previous movie's title or
        // date.
        holder.titleText.setText(movie.getTitle() != null ? movie.getTitle() : "");
        holder.releaseDateText.setText(movie.getReleaseDate() != null ? movie.getReleaseDate() : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
