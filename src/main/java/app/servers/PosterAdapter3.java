/*
 * Shows a list of TV shows as poster cards in a RecyclerView and opens a detail screen when a card
 * is tapped. The RecyclerView calls onCreateViewHolder to inflate a card, whose holder finds its
 * views and sets the click listener once. onBindViewHolder hands each position to bindPoster,
 * which loads the poster and fills in the title and first air date. On a click, the holder reads
 * the shared items list to put the show's id into an Intent for ShowDetailActivity2.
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

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter3 extends RecyclerView.Adapter<PosterAdapter3.PosterViewHolder> {
    public final Context context;
    public final List<TvShow> items;
    public class PosterViewHolder extends RecyclerView.ViewHolder {
        public ImageView posterImage;
        public CardView cardView;
        public TextView titleText;
        public TextView releaseDateText;

        public PosterViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view_show_card);
            posterImage = itemView.findViewById(R.id.image_view_show_card);
            titleText = itemView.findViewById(R.id.text_view_title_show_card);
            releaseDateText = itemView.findViewById(R.id.release_date_tv);
            // The listener is set once per holder, but openDetail looks up the position at click
            // time, so a recycled holder opens the show it currently displays.
            cardView.setOnClickListener(v -> openDetail(v));
        }

        private void openDetail(View view) {
            Intent intent = new Intent(context, ShowDetailActivity2.class);
            // Pass the id of the clicked show
            intent.putExtra("tv_show_id", items.get(getAdapterPosition()).getId());
            context.startActivity(intent);

        }

    }

    public void bindPoster(@NonNull PosterViewHolder holder, int position) {
        // The poster path is appended to a fixed image base URL. fit() resizes the image to the
        // ImageView's measured bounds, and centerCrop() crops the overflow.
        Picasso.get().load("https://image.tmdb.org/t/p/w342/"+ items.get(position).getPosterPath()).fit().centerCrop().into(holder.posterImage);
        // A null name or date still resets the text to empty, so a recycled holder never shows the
        // previous show's values.
        if(items.get(position).getName()!=null)
        {holder.titleText.setText(items.get(position).getName());}
        else{ holder.titleText.setText(""); }

        if(items.get(position).getFirstAirDate()!=null)
        { holder.releaseDateText.setText(items.get(position).getFirstAirDate());}
        else{holder.releaseDateText.setText(""); }

    }

    public PosterAdapter3(Context context, List<TvShow> shows) {
        this.context = context;
        // A null list becomes an empty list, so getItemCount returns 0 instead of throwing.
        this.items = shows != null ? shows : new ArrayList<>();
    }

    @NonNull
    @Override
    public PosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the inflated view itself.
        return new PosterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_small, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PosterViewHolder holder, int position) {
        bindPoster(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
