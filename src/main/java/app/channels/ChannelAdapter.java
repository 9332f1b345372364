/*
 * Shows a list of channels in a RecyclerView, each row with a Glide-loaded image and a name;
 * tapping a row opens LinksActivity for that channel as type "livetv" with its id, name and image
 * URL. onCreateViewHolder picks the grid or list layout from isGrid, the holder caches the row's
 * views, and bind fills them from the channel at that position.
 */
package app.channels;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.Channel;

import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.LinksActivity;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    public Context context;

    public List<Channel> channels;
    /**
     * Set once in the constructor; viewType is ignored, so this flag alone picks the layout for
     * every holder.
     */
    public boolean isGrid;

    public ChannelAdapter(Context context, List<Channel> channels, boolean isGrid) {
        this.context = context;
        this.channels = channels;
        this.isGrid = isGrid;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        bind(holder, position);
    }

    public final void openChannel(Channel channel) {
        Intent intent = new Intent(context, LinksActivity.class);
        intent.putExtra("type", "livetv");
        intent.putExtra("videoID", channel.getId());
        intent.putExtra("title", channel.getChannelName());
        intent.putExtra("castImageUrl", channel.getChannelImage());
        // NEW_TASK lets the start work from a non-Activity context; CLEAR_TOP finishes any
        // activities above an existing LinksActivity in the task instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public final void onItemClick(Channel channel, View view) {
        openChannel(channel);
    }

    public void bind(ChannelViewHolder holder, int position) {
        Channel channel = channels.get(position);

        // The placeholder shows until the image loads, and DiskCacheStrategy.ALL keeps both the
        // original and transformed images on disk.
        Glide.with(context)
                .load(channel.getChannelImage())
                .placeholder(R.drawable.poster_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        holder.name.setText(channel.getChannelName());
        // The listener is set again on every bind so a recycled row opens the channel now shown,
        // not the one it held before.
        holder.lytParent
                .setOnClickListener(view -> onItemClick(channel, view));
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = isGrid
                ? R.layout.item_channel_grid
                : R.layout.item_channel;

        View view;
        view = LayoutInflater.from(context)
                .inflate(layoutId, parent, false);
        return new ChannelViewHolder(view);
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;
        public View lytParent;

        public ChannelViewHolder(View view) {
            super(view);
            // Both row layouts must define these three ids, or bind calls methods on null views.
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            lytParent = view.findViewById(R.id.lyt_parent);
        }
    }

}
