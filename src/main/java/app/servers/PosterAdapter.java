/*
 * Shows a list of TV shows as poster cards in a RecyclerView, each card holding a poster image, a
 * name and a first air date. Binding and the click handler both read the same posters list by
 * adapter position, so a tapped card opens the details screen for the show it is currently
 * showing, passing that show's id.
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

import app.media.TvShow;
import com.squareup.picasso.Picasso;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ShowDetailActivity2;

import java.util.List;

public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.PosterViewHolder>{
    public final Context context;
    public final List<TvShow> posters;

    public PosterAdapter(Context context, List<TvShow> posters) {
        this.context = context;
        this.posters = posters;
    }
    @Override
    public int getItemCount(){
        return posters.size();
    }
    @Override
    public void onBindViewHolder(PosterViewHolder holder, int position) {
        // The poster path is appended to a fixed image base URL; fit() scales the image to the
        // view's measured size and centerCrop() fills it, cropping any overflow.
        Picasso.get().load("https://image.tmdb.org/t/p/w342/" + posters.get(position).getPosterPath()).fit().centerCrop().into(holder.posterView);

        // Holders are recycled, so a null name must set empty text; otherwise the previous item's
        // title would stay on screen. The same holds for the date below.
        if (posters.get(position).getName() != null) {
            holder.titleView.setText(posters.get(position).getName());
        } else {
            holder.titleView.setText("");
        }
        if (posters.get(position).getFirstAirDate() != null) {
            holder.releaseDateView.setText(posters.get(position).getFirstAirDate());
        } else {
            holder.releaseDateView.setText("");
        }
    }
    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the layout params are resolved.
        return new PosterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_posters, parent, false));
    }
    public class PosterViewHolder extends RecyclerView.ViewHolder{
        public CardView cardView;
        public ImageView posterView;
        public TextView titleView;
        public TextView releaseDateView;
        public PosterViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view_show_card);
            posterView=  itemView.findViewById(R.id.image_view_show_card);
            titleView = itemView.findViewById(R.id.text_view_title_show_card);
            releaseDateView = itemView.findViewById(R.id.release_date_tv);
            // One listener is set per holder at creation, not per bind, and it stays with the
            // holder as it is reused.
            cardView.setOnClickListener(view -> openDetails(view));
        }

        /**
         * The position is read when the card is clicked rather than captured at creation, so it
         * follows whatever item the holder is currently bound to. A tap while it has none (between
         * a list change and the next layout) is ignored.
         */
        private void openDetails(View view){
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(context, ShowDetailActivity2.class);
            // The id comes from the item at the current position, matching what onBindViewHolder
            // last displayed.
            intent.putExtra("tv_show_id", posters.get(getAdapterPosition()).getId());
            context.startActivity(intent);
        }
    }
}
