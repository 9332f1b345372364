/*
 * Shows a list of season records as RecyclerView rows with title, optional air date, episode count
 * and poster, and opens the episode screen for a tapped season. Rows are inflated in
 * onCreateViewHolder, their child views are looked up once in SeasonViewHolder, and
 * onBindViewHolder fills them for each position. The list is read directly on every bind and
 * count, so changes to it appear only after the adapter is notified.
 */
package app.servers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.EpisodeActivity;

import java.util.List;

import app.media.SeasonDetails;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder> {

    /**
     * Held by reference, not copied, so any outside change to this list is what the next bind and
     * count will see.
     */
    public final List<SeasonDetails> seasons;
    public final Context context;

    public SeasonAdapter(List<SeasonDetails> seasons, Context context) {
        this.seasons = seasons;
        this.context = context;
    }

    @Override
    public SeasonAdapter.SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_season_item, parent, false);
        return new SeasonAdapter.SeasonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SeasonAdapter.SeasonViewHolder holder, int position) {
        SeasonDetails season = seasons.get(position);

        holder.title.setText(season.getSeasonTitle());
        // Both branches set visibility because a recycled holder keeps whatever state the previous
        // row left on it.
        if(season.getSeasonDate() != null && !season.getSeasonDate().isEmpty()){
            // The label resource is joined directly to the date, with no separator added here.
            String seasonInfo = context.getResources().getString(R.string.aired_on) + season.getSeasonDate();
            holder.airedDate.setText(seasonInfo);
            holder.airedDate.setVisibility(View.VISIBLE);
        }else{
            holder.airedDate.setVisibility(View.GONE);
        }

        // The count comes first, so a season with 10 episodes shows "10" followed by the
        // total_episodes text.
        String episodes = season.getSeasonEpisodes() + context.getResources().getString(R.string.total_episodes);
        holder.episodeCount.setText(episodes);

        // Season poster, with the show poster loaded as a lower-priority fallback request
        Glide.with(context)
                .load(season.getSeasonImageURL())
                .centerCrop()
                .placeholder(R.drawable.poster_placeholder)
                .error(Glide.with(context)
                        .load(season.getShowImage())
                        .centerCrop()
                        .placeholder(R.drawable.poster_placeholder)
                        .error(R.drawable.poster_placeholder))
                .into(holder.poster);

        // Set again on every bind so a recycled row opens the season it now shows, not the one it
        // held before.
        holder.itemView.setOnClickListener(view -> openEpisodes(season, view));
    }

    public final void openEpisodes(SeasonDetails season, View view){
        Intent intent = new Intent(context, EpisodeActivity.class);
        // These extra keys are plain strings, so renaming one changes what the receiving activity
        // finds under that key.
        intent.putExtra("title", season.getShowTitle());
        intent.putExtra("seasonTitle", season.getSeasonTitle());
        intent.putExtra("seasonNo", season.getSeasonNo());
        intent.putExtra("tvId", season.getTvId());
        intent.putExtra("backDrop", season.getShowBackdrop());
        intent.putExtra("poster", season.getShowImage());

        view.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    public static class SeasonViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView title;
        public TextView airedDate;
        public TextView episodeCount;

        public SeasonViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.ivSeasonPoster);
            title = itemView.findViewById(R.id.tvSeasonTitle);
            airedDate = itemView.findViewById(R.id.tvSeasonAired);
            episodeCount = itemView.findViewById(R.id.tvSeasonEpisodes);

            // The drawn image is clipped to the view's outline, which is taken from its
            // background.
            poster.setClipToOutline(true);
        }
    }
}
