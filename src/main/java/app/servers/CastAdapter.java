/*
 * Shows a list of credits as cards in a RecyclerView, each with a Picasso-loaded poster, a title
 * and a character line. Holders are built from one layout. bindCast fills them from the shared
 * items list, and each holder's click handler reads that same list to open a detail screen for the
 * tapped credit's id.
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

import app.media.CrewCredit;

import java.util.List;

public class CastAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Every element must be a CrewCredit, since elements are cast without checks.
     */
    public final List items;

    public CastAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindCast((CastViewHolder) holder, position);
    }

    @Override
    public CastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new CastViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_show_of_cast, parent, false));
    }

    public class CastViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView posterView;
        public TextView titleView;
        public TextView characterView;

        public CastViewHolder(View itemView) {
            super(itemView);

            this.cardView = itemView.findViewById(R.id.card_view_show_cast);
            this.posterView = itemView.findViewById(R.id.image_view_show_cast);
            this.titleView = itemView.findViewById(R.id.text_view_title_show_cast);
            this.characterView = itemView.findViewById(R.id.text_view_cast_character_show_cast);

            // The listener is set once per holder rather than on every bind, so the item is looked
            // up when the click happens.
            this.cardView.setOnClickListener(clicked -> this.openDetails(clicked));
        }

        private void openDetails(View view) {
            Intent detailsIntent = new Intent(context, MovieDetailActivity2.class);
            // getAdapterPosition gives the holder's position at click time, so the id matches the
            // item now shown even after the holder is rebound.
            detailsIntent.putExtra("movie_id", ((CrewCredit) items.get(getAdapterPosition())).getId());
            context.startActivity(detailsIntent);
        }
    }

    public void bindCast(CastViewHolder holder, int position) {
        // The poster URL is the fixed base plus the credit's poster path; fit and centerCrop scale
        // the image to fill the view and crop the overflow.
        Picasso.get()
                .load("https://image.tmdb.org/t/p/w342/" + ((CrewCredit) this.items.get(position)).getPosterPath())
                .fit()
                .centerCrop()
                .into(holder.posterView);

        // Holders are reused, so the null case clears the text instead of leaving the previous
        // item's title.
        if (((CrewCredit) items.get(position)).getTitle() != null) {
            holder.titleView.setText(((CrewCredit) items.get(position)).getTitle());
        } else holder.titleView.setText("");

        // A blank or whitespace-only character shows nothing, and "Neo" shows "as Neo". The
        // untrimmed value is what gets displayed.
        if (((CrewCredit) items.get(position)).getCharacter() != null && !(
                ((CrewCredit) items.get(position)).getCharacter().trim().isEmpty()
        )) holder.characterView.setText("as " + ((CrewCredit) items.get(position)).getCharacter());
        else holder.characterView.setText("");
    }
}
