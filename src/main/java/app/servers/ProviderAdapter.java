/*
 * Binds a list of streaming providers to cards in a RecyclerView, either as grid tiles or as list
 * rows. Each card shows the provider's logo, fetched with Glide, and its name. Tapping a card
 * checks the network, finds the provider at the holder's current adapter position and opens
 * ItemShowsActivity with that provider's id and name. The adapter and its holders share the
 * context and the provider list passed to the constructor.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ItemShowsActivity;

import java.util.List;

import app.util2.NetworkChecker;
import model.Provider;

public class ProviderAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Provider> providers;
    /**
     * Chooses the row layout in onCreateViewHolder; both layouts must contain the three view ids
     * the holder looks up.
     */
    public final boolean grid;

    public ProviderAdapter(Context context, List<Provider> providers, boolean grid) {
        this.context = context;
        this.providers = providers;
        this.grid = grid;
    }

    @Override
    public ProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProviderViewHolder(
                LayoutInflater.from(context).inflate(grid ? R.layout.item_watch_provider_grid : R.layout.item_watch_provider, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProvider((ProviderViewHolder) holder, position);
    }

    public void bindProvider(ProviderViewHolder holder, int position) {

        // The logo path is appended to a fixed image base URL.
        String url = "https://image.tmdb.org/t/p/original/" + providers.get(position).getLogoPath();

        // The logo placeholder shows while loading, and ALL keeps both the fetched original and
        // resized copies in the disk cache.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.backgroundImage);
        String providerName = providers.get(position).getProviderName();
        // A null name becomes empty text, so a recycled holder never keeps the previous row's
        // title.
        holder.titleView.setText(providerName == null ? "" : providerName);
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    public class ProviderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public ImageView backgroundImage;
        public TextView titleView;

        public ProviderViewHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.lyt_parent);
            backgroundImage = itemView.findViewById(R.id.imageBG);
            titleView = itemView.findViewById(R.id.text_view_title_show_card);

            // The listener is set once per holder, and the provider is looked up when tapped
            // rather than when bound.
            parentLayout.setOnClickListener(this::openShows);
        }

        private void openShows(View view) {
            if (!new NetworkChecker(context).isNetworkAvailable()) {
                Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                return;
            }
            // A tap between a list change and the next layout has no position and is ignored.
            if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
            Provider providerItem = providers.get(getAbsoluteAdapterPosition());
            // && binds tighter than ||, so this returns for a null item or a null name with an id;
            // a null name with a null id still opens the screen with both extras null.
            if (providerItem == null || providerItem.getProviderName() == null && providerItem.getProviderId() != null)
                return;
            Intent intent = new Intent(context, ItemShowsActivity.class);
            intent.putExtra("type_view_all_tv_shows", 6);
            intent.putExtra("provider_id", providerItem.getProviderId());
            intent.putExtra("provider_name", providerItem.getProviderName());
            context.startActivity(intent);
        }
    }
}
