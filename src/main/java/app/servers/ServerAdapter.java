/*
 * Shows a list of streaming providers as cards in a RecyclerView. Each card shows the provider
 * name and service type, uses the provider's TMDB logo as its background, and opens the provider's
 * link when tapped. onCreateViewHolder inflates the card and ServerViewHolder looks up its child
 * views once, then onBindViewHolder fills them for each position. The adapter keeps the list
 * reference it is given rather than a copy, so item count and binding both read that same list.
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallevex.showtimehub.R;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import model.Provider;

public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {
    public final Context context;
    public final List<Provider> providers;

    public ServerAdapter(Context context, List<Provider> providers) {
        this.context = context;
        this.providers = providers;
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false);
        return new ServerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        Provider provider = providers.get(position);
        // Caps and visibility are set on every bind because holders are recycled, which resets any
        // state a previous item left behind.
        holder.serverText.setAllCaps(false);
        holder.hostText.setAllCaps(false);
        holder.serverText.setText(provider.getProviderName());
        holder.hostText.setText(provider.getServiceType());
        holder.cardView.setVisibility(View.VISIBLE);
        holder.qualityText.setVisibility(View.GONE);
        // The logo path is appended to the fixed "original/" size prefix, so a null path produces
        // a URL ending in "null".
        String logoPath = "https://image.tmdb.org/t/p/original/"+provider.getLogoPath();
        // Load the provider logo from TMDB into the card background
        Glide.with(context).load(logoPath)
                .placeholder(R.drawable.logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.background);
        // The listener captures this position's provider and replaces any listener the recycled
        // holder carried.
        holder.itemView.setOnClickListener(v -> openLink(provider, v));
    }

    /**
     * Null and empty links both show a short toast instead of starting an activity, and any other
     * string is parsed as a URI and sent as an ACTION_VIEW intent.
     */
    public final void openLink(Provider provider, View v) {
        String link = provider.getLink();
        if (link != null && !link.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Link not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    /**
     * Holds the card's child views so that binding avoids repeating findViewById lookups.
     */
    public static class ServerViewHolder extends RecyclerView.ViewHolder {
        public TextView serverText;
        public TextView hostText;
        public TextView qualityText;
        public ImageView background;
        public CardView cardView;

        public ServerViewHolder(View itemView) {
            super(itemView);
            serverText = itemView.findViewById(R.id.serverTxt);
            hostText = itemView.findViewById(R.id.hostTxt);
            background = itemView.findViewById(R.id.imageBG);
            qualityText = itemView.findViewById(R.id.qualityTxt);
            cardView = itemView.findViewById(R.id.card_view_show_card);
        }
    }


}
