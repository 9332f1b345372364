/*
 * Shows a list of Movie objects as poster cards in a RecyclerView, each with a Picasso-loaded TMDB
 * poster, a title, a release date and, for the first ten rows only, a rank badge.
 * onCreateViewHolder inflates item_top_poster into a PosterViewHolder, and onBindViewHolder hands
 * each row to bindPoster. Tapping a card starts MovieDetailActivity2 with that movie's id under
 * "movie_id". Holders read the adapter's context and list directly, so the item count follows the
 * list's current size.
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

import model.Movie;

import java.util.List;

public class TopPostersAdapter extends RecyclerView.Adapter<TopPostersAdapter.PosterViewHolder> {
    public final Context context;
    public final List<Movie> movies;

    public TopPostersAdapter(Context context, List<Movie> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Inner, not static, so click handling can reach the adapter's context and movies list.
     */
    public class PosterViewHolder extends RecyclerView.ViewHolder {
        public ImageView posterImage;
        public CardView cardView;
        public TextView titleText;
        public TextView releaseDateText;
        public ImageView numberBadge; // رقم الشهرة

        public PosterViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view_show_card);
            posterImage = itemView.findViewById(R.id.image_view_show_card);
            titleText = itemView.findViewById(R.id.text_view_title_show_card);
            releaseDateText = itemView.findViewById(R.id.release_date_tv);
            numberBadge = itemView.findViewById(R.id.ivNumber); // ربط الرقم

            // Set once per holder rather than on every bind; which movie to open is decided only
            // when the card is tapped.
            cardView.setOnClickListener(view -> openDetails(view));
        }

        private void openDetails(View itemView) {
            Intent intent = new Intent(context, MovieDetailActivity2.class);
            // The position is read at click time, so a recycled holder opens the movie it
            // currently shows.
            intent.putExtra("movie_id", movies.get(getAdapterPosition()).getId());
            context.startActivity(intent);
        }
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_top_poster, parent, false);
        return new PosterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PosterViewHolder holder, int position) {
        bindPoster(holder, position);
    }

    public void bindPoster(PosterViewHolder holder, int position) {
        // تحميل الصورة
        Picasso.get().load("https://image.tmdb.org/t/p/w342/" + movies.get(position).getPosterPath())
                .fit()
                .centerCrop()
                .into(holder.posterImage);

        // العنوان
        if (movies.get(position).getTitle() != null)
            holder.titleText.setText(movies.get(position).getTitle());
        else
            holder.titleText.setText("");

        // تاريخ الإصدار
        if (movies.get(position).getReleaseDate() != null)
            holder.releaseDateText.setText(movies.get(position).getReleaseDate());
        else
            holder.releaseDateText.setText("");

        // تحميل صورة الرقم ضمن drawable
        if (position < 10) { // فقط أول 10 عناصر
            // Builds a one-based drawable name from the position, e.g. position 0 gives "top_1"
            // and position 9 gives "top_10".
            int resId = context.getResources()
                    .getIdentifier("top_" + (position + 1), "drawable", context.getPackageName());
            holder.numberBadge.setImageResource(resId);
            holder.numberBadge.setVisibility(View.VISIBLE);
        } else {
            // Hiding is needed because holders are reused; without it, a row past ten could keep a
            // badge from an earlier bind, and INVISIBLE keeps the layout space.
            holder.numberBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }
}
