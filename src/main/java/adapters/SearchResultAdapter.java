/*
 * RecyclerView adapter over a list of MediaItem2. onCreateViewHolder inflates one poster card per
 * holder. onBindViewHolder fills it from the item at that position and wires a tap to open, which
 * picks the detail activity from the item's media type and passes the item's id as an extra. The
 * list object is shared with the caller and read at every bind, so its current contents decide
 * what is shown.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.MovieDetailActivity2;
import com.vallevex.showtimehub.activities.PersonDetailActivity;
import com.vallevex.showtimehub.activities.ShowDetailActivity2;

import java.util.List;

import model.MediaItem2;

/**
 * The search results grid: movies, shows or people; a tap opens the movie's, the show's or the
 * person's screen. Keeps the caller's list.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {

    /**
     * Used both to inflate the cards and to start the detail screens.
     */
    private final Context context;
    private final List<MediaItem2> items;

    public SearchResultAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Appends the item and announces one insertion at the new last index: a list of 3 becomes 4
     * and position 3 is announced. Changes the caller makes to the list directly send no such
     * notice.
     */
    public void addItem(MediaItem2 item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card itself; parent only
        // supplies the layout params.
        return new ResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_posters, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        MediaItem2 item = items.get(position);
        // The poster path is appended to a fixed image base URL. fit and centerCrop scale the
        // image to the ImageView's measured size and crop the overflow.
        Picasso.get().load("https://image.tmdb.org/t/p/w342/" + item.getPosterPath()).fit().centerCrop().into(holder.poster);
        // A null name or date is shown as empty text, so a recycled holder never keeps the
        // previous item's text.
        holder.title.setText(item.getName() != null ? item.getName() : "");
        holder.date.setText(item.getReleaseDate() != null ? item.getReleaseDate() : "");
        // The listener is replaced at every bind, so a recycled holder opens the item it now
        // shows.
        holder.itemView.setOnClickListener(v -> open(item));
    }

    private void open(MediaItem2 item) {
        Intent intent;
        // Only the exact strings movie and tv pick a movie or show screen; any other type, null
        // included, falls to the person screen. Example: media type person with id 42 starts
        // PersonDetailActivity with person_id 42.
        if ("movie".equals(item.getMediaType())) {
            intent = new Intent(context, MovieDetailActivity2.class).putExtra("movie_id", item.getId());
        } else if ("tv".equals(item.getMediaType())) {
            intent = new Intent(context, ShowDetailActivity2.class).putExtra("tv_show_id", item.getId());
        } else {
            intent = new Intent(context, PersonDetailActivity.class).putExtra("person_id", item.getId());
        }
        context.startActivity(intent);
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView title;
        final TextView date;

        ResultViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.image_view_show_card);
            title = view.findViewById(R.id.text_view_title_show_card);
            date = view.findViewById(R.id.release_date_tv);
        }
    }
}
