package app.servers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ItemMovieActivity;

import java.util.List;

import model.Provider;
import app.util2.NetworkChecker;

/**
 * RecyclerView adapter for displaying a list of streaming watch providers.
 * <p>
 * Each provider is shown with a background image and provider name. Clicking a
 * provider
 * starts {@link ItemMovieActivity} to show that provider's catalog.
 */
public class WatchProviderAdapter extends RecyclerView.Adapter<WatchProviderAdapter.WatchProviderViewHolder> {

    public final Context context;
    public final List<Provider> providers;
    /**
     * Fixed for the adapter's lifetime: every holder uses the grid item layout or the row layout,
     * never both.
     */
    public final boolean gridLayout;

    /**
     * Creates a watch provider adapter with configurable row or grid layout.
     */
    public WatchProviderAdapter(Context context, List<Provider> providers, boolean gridLayout) {
        this.context = context;
        this.providers = providers;
        this.gridLayout = gridLayout;
    }

    @Override
    public @NonNull WatchProviderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching it gives the root the parent's layout
        // params, while RecyclerView itself adds and removes the view.
        View view = LayoutInflater.from(context).inflate(
                gridLayout ? R.layout.item_watch_provider_grid : R.layout.item_watch_provider,
                parent,
                false);
        return new WatchProviderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WatchProviderViewHolder holder, int position) {
        String poster = "https://image.tmdb.org/t/p/original/" + providers.get(position).getLogoPath();
        Glide.with(context)
                .load(poster)
                .placeholder(R.drawable.logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.backgroundImage);
        String title = providers.get(position).getProviderName();
        // A null name is shown as empty text, so a recycled holder never keeps the previous
        // provider's title.
        holder.titleView.setText(title == null ? "" : title);
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    /**
     * View holder that handles presentation and click for one provider item.
     */
    public class WatchProviderViewHolder extends RecyclerView.ViewHolder {

        public ImageView backgroundImage;
        public TextView titleView;
        public LinearLayout parentLayout;

        public WatchProviderViewHolder(@NonNull View view) {
            super(view);
            parentLayout = view.findViewById(R.id.lyt_parent);
            backgroundImage = view.findViewById(R.id.imageBG);
            titleView = view.findViewById(R.id.text_view_title_show_card);
            // Registered once per holder; the position is read at click time, so a recycled holder
            // opens whichever provider it currently shows.
            parentLayout.setOnClickListener(this::onItemClick);
        }

        /**
         * Opens the provider movie list screen when a provider is selected.
         */
        private void onItemClick(View view) {
            if (!new NetworkChecker(context).isNetworkAvailable()) {
                Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                return;
            }
            // A tap between a list change and the next layout has no position and is ignored.
            if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;

            // Taken from the live list at click time, so it reflects the current contents rather
            // than those at bind time.
            Provider provider = providers.get(getAbsoluteAdapterPosition());
            if (provider == null || (provider.getProviderName() == null && provider.getProviderId() != null)) {
                return;
            }

            Intent intent = new Intent(context, ItemMovieActivity.class);
            // The extra keys and the view-type value must match what the receiving activity reads.
            intent.putExtra("type_view_all_movies", 6);
            intent.putExtra("provider_id", provider.getProviderId());
            intent.putExtra("provider_name", provider.getProviderName());
            context.startActivity(intent);
        }
    }
}
