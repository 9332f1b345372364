/*
 * Shows a RecyclerView list of TV shows as wide backdrop cards. Each row inflates a large poster
 * layout, loads the show's backdrop image from TMDB and fills in the title, rating and
 * first-air-date text. The view holder sizes the image area from the screen width once, when it is
 * created, and a tap on the card opens a detail screen for that show. Rows are read straight from
 * the shared list by position.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ShowDetailActivity2;

import app.media.TvShow;

import java.util.List;

public class PosterAdapter2 extends RecyclerView.Adapter<PosterAdapter2.PosterViewHolder> {

    public final Context context;
    public final List<TvShow> shows;

    public PosterAdapter2(Context context, List<TvShow> shows) {
        this.context = context;
        this.shows = shows;
    }

    @NonNull
    @Override
    public PosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_poster_large, parent, false);
        return new PosterViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return shows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PosterViewHolder holder, int position) {
        bindPoster(holder, position);
    }

    /**
     * Every view is set in both branches, so a recycled holder never keeps text or rating
     * visibility from the show it showed before.
     */
    public void bindPoster(PosterViewHolder holder, int position) {
        // fit() and centerCrop() scale the backdrop to the image view's measured size and crop the
        // overflow.
        Picasso.get()
                .load("https://image.tmdb.org/t/p/w780/" + shows.get(position).getBackdropPath())
                .fit()
                .centerCrop()
                .into(holder.posterImage);

        if (shows.get(position).getName() != null) {
            holder.titleText.setText(shows.get(position).getName());
        } else {
            holder.titleText.setText("");
        }

        // The rating shows only when it is present and above zero. For example, 7.84 becomes "7.8
        // ★", formatted in the device's default locale.
        if (shows.get(position).getVoteAverage() != null && shows.get(position).getVoteAverage() > 0.0) {
            holder.ratingText.setVisibility(View.VISIBLE);
            String ratingText = String.format("%.1f", shows.get(position).getVoteAverage()) + " ★";
            holder.ratingText.setText(ratingText);
        } else {
            holder.ratingText.setVisibility(View.GONE);
        }

        if (shows.get(position).getFirstAirDate() != null) {
            holder.releaseDateText.setText(shows.get(position).getFirstAirDate());
        } else {
            holder.releaseDateText.setText("");
        }
    }

    public class PosterViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public RelativeLayout imageLayout;
        public ImageView posterImage;
        public TextView titleText, ratingText, releaseDateText;

        public PosterViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view_show_card);
            imageLayout = itemView.findViewById(R.id.image_layout_show_card);
            posterImage = itemView.findViewById(R.id.image_view_show_card);
            titleText = itemView.findViewById(R.id.text_view_title_show_card);
            ratingText = itemView.findViewById(R.id.text_view_rating_show_card);
            releaseDateText = itemView.findViewById(R.id.release_date_tv);

            // Backdrop takes 90% of the screen width with a 1.77 aspect ratio
            imageLayout.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            // On a 1080-pixel-wide screen this gives 972 by 549 pixels, since 972 / 1.77 ≈ 549.15
            // and the cast truncates it.
            imageLayout.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9 /1.77);

            // The listener is set once per holder, so it must not capture a position.
            cardView.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View v) {
            Intent intent = new Intent(context, ShowDetailActivity2.class);
            // The position is looked up when the card is clicked, so a recycled holder still opens
            // the show it currently displays.
            intent.putExtra("tv_show_id", shows.get(getAdapterPosition()).getId());
            context.startActivity(intent);
        }
    }

}
