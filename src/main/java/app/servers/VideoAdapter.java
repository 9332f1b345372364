/*
 * Shows video items as cards in a RecyclerView, each with a YouTube thumbnail and a title, and
 * opens the video's watch page when a card is tapped. The adapter holds the shared list and
 * context. onCreateViewHolder builds a holder that wires the click, onBindViewHolder fills it
 * through bindVideo, and the click reads the item at the holder's current position.
 */
package app.servers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vallevex.showtimehub.R;

import java.util.List;

import model.VideoItem;

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Raw list: each element is cast to VideoItem when used, so any other element type fails at
     * bind or click time.
     */
    public final List videos;
    public final Context context;

    public VideoAdapter(Context context, List videos) {
        this.context = context;
        this.videos = videos;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView thumbnail;
        public TextView title;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.card_view_video);
            this.thumbnail = itemView.findViewById(R.id.image_view_video);
            this.title = itemView.findViewById(R.id.text_view_video_name);

            // The listener is set once per holder, and the position is read at click time, so a
            // recycled holder opens its current item.
            this.cardView.setOnClickListener(v -> {
                openVideo(v);
            });
        }

        private void openVideo(View view) {
            // The item's key becomes the v parameter of the watch URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + ((VideoItem) videos.get(getAdapterPosition())).getKey()));
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideo((VideoViewHolder) holder, position);
    }

    public void bindVideo(VideoViewHolder holder, int position) {
        // The thumbnail URL uses the same key as the watch link.
        Picasso.get()
                .load("http://img.youtube.com/vi/" + ((VideoItem) videos.get(position)).getKey() + "/hqdefault.jpg")
                .fit()
                .centerCrop()
                .into(holder.thumbnail);
        // A null name clears the text, so a recycled holder never keeps the previous title.
        if (((VideoItem) videos.get(position)).getName() != null) {
            holder.title.setText(((VideoItem) videos.get(position)).getName());
        } else {
            holder.title.setText("");
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_video, parent, false);
        return (new VideoViewHolder(v));
    }
}
