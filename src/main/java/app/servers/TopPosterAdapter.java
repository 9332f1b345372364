/*
 * Shows TV shows as a scrollable row of poster cards, where the first ten are ranked with a
 * numbered badge and tapping a card opens a detail screen. RecyclerView calls onCreateViewHolder
 * to inflate a card and onBindViewHolder, which hands off to bind, to fill it from the shared show
 * list by position. The holder reads the same list and context again on tap, so list indices must
 * match what is displayed.
 */
package app.servers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.media.TvShow;

import com.squareup.picasso.Picasso;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ShowDetailActivity2;

import java.util.List;

public class TopPosterAdapter extends RecyclerView.Adapter<TopPosterAdapter.PosterViewHolder> {

    /**
     * Used for inflating cards, looking up badge drawables and starting the detail activity.
     */
    public final Context context;
    /**
     * Kept by reference, so changes made by the caller show only after the adapter is notified.
     */
    public final List<TvShow> tvShows;

    public TopPosterAdapter(Context context, List<TvShow> tvShows) {
        this.context = context;
        this.tvShows = tvShows;
    }

    @Override
    public int getItemCount() {
        return tvShows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PosterViewHolder holder, int position) {
        bind(holder, position);
    }

    /**
     * Every field is set on every call, because a recycled holder still shows the previous item's
     * values until they are overwritten.
     */
    public void bind(PosterViewHolder holder, int position) {

        // Builds the image URL by adding the poster path to a fixed prefix; fit resizes to the
        // view's measured size before centerCrop fills it.
        Picasso.get()
                .load("https://image.tmdb.org/t/p/w342/" + tvShows.get(position).getPosterPath())
                .fit()
                .centerCrop()
                .into(holder.imageView);

        // Set the title text or empty string if it's null
        if (tvShows.get(position).getName() != null) {
            holder.textViewTitle.setText(tvShows.get(position).getName());
        } else {
            holder.textViewTitle.setText("");
        }

        // Set the release date text or empty string if it's null
        if (tvShows.get(position).getFirstAirDate() != null) {
            holder.releaseDateTextView.setText(tvShows.get(position).getFirstAirDate());
        } else {
            holder.releaseDateTextView.setText("");
        }

        // Set the top number image based on the position, with the first 10 items
        if (position < 10) {
            // The zero-based position becomes a one-based resource name, so position 0 looks up
            // top_1 and position 9 looks up top_10.
            int drawableResId = context.getResources()
                    .getIdentifier("top_" + (position + 1), "drawable", context.getPackageName());
            holder.numberImageView.setImageResource(drawableResId);
            holder.numberImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so ranked and unranked cards
            // share one layout.
            holder.numberImageView.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public PosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to its parent itself.
        return new PosterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_top_poster, parent, false));

    }

    /**
     * An inner class rather than a static one, so the tap handler can reach the adapter's context
     * and list.
     */
    public class PosterViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;
        public TextView textViewTitle;
        public TextView releaseDateTextView;
        public ImageView numberImageView;

        public PosterViewHolder(final View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view_show_card);
            imageView = itemView.findViewById(R.id.image_view_show_card);
            textViewTitle = itemView.findViewById(R.id.text_view_title_show_card);
            releaseDateTextView = itemView.findViewById(R.id.release_date_tv);
            numberImageView = itemView.findViewById(R.id.ivNumber);

            cardView.setOnClickListener(this::openShowDetail);
        }

        private void openShowDetail(View v) {
            // getAdapterPosition gives the item's current index, which stays right after items
            // shift; it has none between a list change and the next layout, and the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent i = new Intent(context, ShowDetailActivity2.class);
            // The detail activity gets only the show's id under this key, not the whole object.
            i.putExtra("tv_show_id", tvShows.get(getAdapterPosition()).getId());
            context.startActivity(i);
        }
    }
}
