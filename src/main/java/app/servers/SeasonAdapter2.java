/*
 * Shows seasons as rows with each season's name, tinting the row at the index fixed at
 * construction with the accent color and the rest white. onCreateViewHolder inflates rows and
 * bindSeason fills them. bindSeason also routes each row's click through handleSeasonClick, so the
 * Season and its position reach the listener set with setOnSeasonClickListener. A divider follows
 * every row but the last.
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

import androidx.core.content.ContextCompat;
import app.media.Season;

public class SeasonAdapter2 extends RecyclerView.Adapter<SeasonAdapter2.SeasonViewHolder> {

    /**
     * This is a raw list, and every element must be a Season because bindSeason casts each item.
     */
    public final List seasons;
    public final Context context;
    /**
     * This is final, so moving the highlight needs a new adapter, and an index outside the list
     * highlights no row.
     */
    public final int selectedIndex;

    public SeasonAdapter2(Context context, List list, int selectedIndex) {
        this.seasons = list;
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return this.seasons.size();
    }

    @Override
    public void onBindViewHolder(SeasonViewHolder seasonViewHolder, int i) {
        bindSeason(seasonViewHolder, i);
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new SeasonViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_season, viewGroup, false));
    }

    public static class SeasonViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View divider;

        public SeasonViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tvSeasonTitle);
            this.divider = view.findViewById(R.id.divider);
        }
    }

    public interface OnSeasonClickListener {
        void onSeasonClick(Season season, int position);
    }

    public OnSeasonClickListener listener;

    public final void handleSeasonClick(Season season, int position, View view) {
        // The field is read at click time, so a listener set after binding still receives
        // clicks.
        if (listener != null) {
            listener.onSeasonClick(season, position);
        }
    }

    public void bindSeason(SeasonViewHolder seasonViewHolder, int i) {
        Season season = (Season) seasons.get(i);
        seasonViewHolder.title.setText(season.getName());
        // The selected season is highlighted with the accent color
        if (i == selectedIndex) {
            seasonViewHolder.title.setTextColor(ContextCompat.getColor(this.context, R.color.mColorAccent));
        }

        else {
            // Both branches set a color because holders are recycled, and a row once bound as
            // selected would otherwise keep the accent color.
            seasonViewHolder.title.setTextColor(ContextCompat.getColor(this.context, R.color.white));

        }

        // The lambda captures the position at bind time, so a row bound at position 2 reports 2
        // until it is bound again.
        seasonViewHolder.itemView.setOnClickListener(view -> handleSeasonClick(season, i, view));

        // No divider after the last season
        if (i != seasons.size() - 1) {
            seasonViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            seasonViewHolder.divider.setVisibility(View.GONE);
        }
    }

    public void setOnSeasonClickListener(OnSeasonClickListener onSeasonClickListener) {
        // This replaces any earlier listener, and passing null stops clicks from being reported.
        this.listener = onSeasonClickListener;
    }
}
