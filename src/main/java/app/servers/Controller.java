/*
 * Adapter of large movie backdrop cards sized to the screen. Each holder sets its image area once,
 * at creation, to 90% of the display width with a 1.77 width-to-height ratio. Binding loads the
 * w780 backdrop through Picasso and fills the title, rating and release date. A card tap opens
 * MovieDetailActivity2 with the movie's id under "movie_id".
 */
package app.servers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.MovieDetailActivity2;

import java.util.List;

import model.Movie;

/** A row of large movie backdrop cards (the movie twin of PosterAdapter2); a tap opens the movie's details. */
public class Controller extends RecyclerView.Adapter<Controller.PosterViewHolder> {
    public final Context context;
    public final List<Movie> movies;

    public Controller(Context context, List<Movie> movies) {
        this.context = context;
        this.movies = movies;
    }

    public class PosterViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public RelativeLayout imageLayout;
        public ImageView posterImage;
        public TextView titleText, ratingText, releaseDateText;

        public PosterViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view_show_card);
            imageLayout = itemView.findViewById(R.id.image_layout_show_card);
            posterImage = itemView.findViewById(R.id.image_view_show_card);
            titleText = itemView.findViewById(R.id.text_view_title_show_card);
            ratingText = itemView.findViewById(R.id.text_view_rating_show_card);
            releaseDateText = itemView.findViewById(R.id.release_date_tv);
            // Measured when the holder is created, so a holder keeps its size until it is
            // recreated. On a screen 1080 pixels wide, the area is 972 pixels wide and 549 high
            // (972 / 1.77 = 549.15, truncated by the cast).
            int width = context.getResources().getDisplayMetrics().widthPixels;
            imageLayout.getLayoutParams().width = (int) (width * 0.9);
            imageLayout.getLayoutParams().height = (int) (width * 0.9 / 1.77);
            // The position is read at tap time, so a recycled holder opens the movie it currently
            // shows.
            cardView.setOnClickListener(v -> {
                Intent intent = new Intent(context, MovieDetailActivity2.class);
                intent.putExtra("movie_id", movies.get(getAdapterPosition()).getId());
                context.startActivity(intent);
            });
        }
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_large, parent, false));
    }

    @Override
    public void onBindViewHolder(PosterViewHolder holder, int position) {
        Movie movie = movies.get(position);
        Picasso.get().load("https://image.tmdb.org/t/p/w780/" + movie.getBackdropPath()).fit().centerCrop().into(holder.posterImage);
        holder.titleText.setText(movie.getTitle() != null ? movie.getTitle() : "");
        // Hidden when the average is null or not above zero, so an unrated movie shows no "0.0 ★".
        // 7.26 shows as "7.3 ★", and String.format uses the device's default locale, so the
        // decimal mark may be a comma.
        if (movie.getVoteAverage() != null && movie.getVoteAverage() > 0.0) {
            // Set visible explicitly, because a recycled holder may have been hidden by an earlier
            // bind.
            holder.ratingText.setVisibility(View.VISIBLE);
            holder.ratingText.setText(String.format("%.1f", movie.getVoteAverage()) + " ★");
        } else {
            holder.ratingText.setVisibility(View.GONE);
        }
        // A null date shows as blank, so a recycled card never keeps another movie's date.
        holder.releaseDateText.setText(movie.getReleaseDate() != null ? movie.getReleaseDate() : "");
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }
}
