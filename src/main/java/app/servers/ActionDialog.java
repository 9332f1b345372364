/*
 * Adapter for a season's episode cards. Each bound card shows the name, a season and episode label
 * and the air date, and passes taps to the listener. A card tap asks MovieHelper.resolveUrl
 * whether a stream is stored for showId's season and episode and passes the answer as isWatched.
 * The info button passes the adapter-wide description with the episode's name. While no listener
 * is set, taps do nothing.
 */
package app.servers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevex.showtimehub.R;

import java.util.List;

import app.media.Episode;
import app.trakt.watchlist.MovieHelper;

/**
 * The row of episode cards of one season: a tap on a card picks the episode (watched when the
 * continue-watching store holds its stream for the show showId), a tap on its info shows the show's
 * description.
 */
public class ActionDialog extends RecyclerView.Adapter<ActionDialog.EpisodeViewHolder> {

    public interface ActionListener {
        void onEpisodeSelected(Episode episode, boolean isWatched);

        void showDialog(String description, String title);
    }

    /**
     * A raw List that is cast to Episode on bind, so an item of another type throws
     * ClassCastException there. It is held, not copied, so the caller must notify the adapter
     * after changing it.
     */
    public final List items;
    public final Context context;
    public ActionListener listener;
    /**
     * One text shared by every episode and read when info is tapped, so a later setDescription
     * also changes what cards already on screen show.
     */
    public String description;
    /**
     * Public with no setter. It is read at tap time, so it may be set after binding, and it is
     * passed to resolveUrl as the show's id with type "tvshow".
     */
    public String showId;

    public ActionDialog(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView numberText;
        public TextView dateText;
        public TextView infoButton;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.episodeName);
            numberText = itemView.findViewById(R.id.episodeNumber);
            dateText = itemView.findViewById(R.id.episodeDate);
            infoButton = itemView.findViewById(R.id.episodeInfo);
        }
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        Episode episode = (Episode) items.get(position);
        holder.nameText.setText(episode.getName());
        // Season 2 episode 5 shows as "S2 E5": the numbers appear as stored, not shifted.
        holder.numberText.setText("S" + episode.getSeasonNumber() + " E" + episode.getEpisodeNumber());
        // A null air date shows as blank, so a recycled card never keeps the previous episode's
        // date.
        holder.dateText.setText(episode.getAirDate() != null ? episode.getAirDate() : "");
        // The lookup runs on each tap rather than at bind, so a stream saved after binding still
        // marks the episode as watched.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onEpisodeSelected(episode, MovieHelper.resolveUrl(context, showId, "tvshow",
                    String.valueOf(episode.getSeasonNumber()), String.valueOf(episode.getEpisodeNumber())) != null);
        });
        holder.infoButton.setOnClickListener(v -> {
            if (listener != null) listener.showDialog(description, episode.getName());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
