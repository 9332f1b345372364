/*
 * Shows one scrolling list of playback servers built from six lists laid end to end in a fixed
 * order: manual links, super-embed, prime-ware, embed-ss, static servers, then live TV servers.
 * getItemCount and getServerType turn a flat adapter position into a section by subtracting the
 * sizes of earlier sections, and each bind method repeats that subtraction to fetch its item. The
 * static flag Defaults.liveTvMode drops the four middle sections from the count, the mapping and
 * the offsets. Clicks go to whichever of four optional listeners serves that section, and an unset
 * listener leaves the click with no effect.
 */
package app.servers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.video.PlayerData;
import app.video.PlayerSource;
import app.video.StreamLink;
import app.video.StreamSource;
import app.video.VideoDetails;
import app.video.VideoLink;

import com.vallevex.showtimehub.R;

import java.util.List;

import app.util2.Defaults;

public class ServerAdapter2 extends RecyclerView.Adapter<ServerAdapter2.ServerViewHolder> {

    public final Context context;
    /**
     * The lists are stored by reference, not copied, so later edits by the caller change the count
     * and every later section's offset; RecyclerView only sees such changes after the usual notify
     * calls.
     */
    public final List<StreamSource> manualLinks;
    public final List<PlayerData> superEmbedServers;
    public final List<StreamLink> primeWareServers;
    public final List<VideoLink> embedSsServers;
    public final List<VideoDetails> staticServers;
    public final List<PlayerSource> liveTvServers;

    /**
     * Listeners start null and can be set through the setters or assigned directly; every click
     * handler checks for null first.
     */
    public ServerAdapter2.EmbedSsClickListener embedSsListener;
    public ServerAdapter2.PrimeWareClickListener primeWareListener;
    public ServerAdapter2.LinkClickListener linkListener;
    public ServerAdapter2.StaticServerClickListener staticServerListener;


    public ServerAdapter2(Context context, List<StreamSource> manualLinks, List<PlayerData> superEmbedServers, List<StreamLink> primeWareServers, List<VideoLink> embedSsServers, List<VideoDetails> staticServers, List<PlayerSource> liveTvServers) {
        this.context = context;
        this.manualLinks = manualLinks;
        this.superEmbedServers = superEmbedServers;
        this.primeWareServers = primeWareServers;
        this.embedSsServers = embedSsServers;
        this.staticServers = staticServers;
        this.liveTvServers = liveTvServers;
    }

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All sections share this one layout, so viewType is not consulted; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_server, parent, false);
        return new ServerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // Must use the same flag test as getServerType and the live TV offsets, otherwise
        // positions would map to the wrong list or run past the end.
        if (Defaults.liveTvMode){
            return manualLinks.size() + liveTvServers.size();
        }
        return manualLinks.size()
                + superEmbedServers.size()
                + primeWareServers.size()
                + embedSsServers.size()
                + staticServers.size() + liveTvServers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal only splits rows into per-section recycling pools, since every section
        // inflates the same layout.
        return getServerType(position).ordinal();
    }

    public enum ServerType {
        MANUAL_LINKS,
        SUPER_EMBED,
        PRIME_WARE,
        EMBED_SS,
        STATIC_SERVERS,
        TYPE_LIVE_TV
    }

    public final ServerType getServerType(int position) {

        // In live TV mode only the manual links and the live TV servers are listed
        if (Defaults.liveTvMode){
            if (position < manualLinks.size()) return ServerType.MANUAL_LINKS;
            return ServerType.TYPE_LIVE_TV;
        }

        // Example with 2 manual, 3 super-embed, 1 prime-ware, 0 embed-ss, 2 static and 1 live TV:
        // position 4 gives 4-2=2<3, so SUPER_EMBED; position 5 gives 0<1, so PRIME_WARE; position
        // 6 fails the empty embed-ss test (0<0) and gives 0<2, so STATIC_SERVERS; position 8 falls
        // through to TYPE_LIVE_TV.
        if (position < manualLinks.size()) return ServerType.MANUAL_LINKS;
        if (position - manualLinks.size() < superEmbedServers.size()) return ServerType.SUPER_EMBED;
        if (position - manualLinks.size() - superEmbedServers.size() < primeWareServers.size())
            return ServerType.PRIME_WARE;
        if (position - manualLinks.size() - superEmbedServers.size() - primeWareServers.size() < embedSsServers.size())
            return ServerType.EMBED_SS;
        if (position - manualLinks.size() - superEmbedServers.size() - primeWareServers.size() - embedSsServers.size() < staticServers.size())
            return ServerType.STATIC_SERVERS;
        // Whatever lies past the static section belongs to live TV, so no size check is needed
        // here.
        return ServerType.TYPE_LIVE_TV;
    }


    // ========== Binding methods ==========
    public final void bindLiveTvServer(ServerViewHolder holder, int position, String serverIndexText) {
        // The offset subtracts every earlier section that is listed, mirroring getServerType: in
        // live TV mode only the manual links come before.
        PlayerSource src = liveTvServers.get(position - manualLinks.size()
                - (Defaults.liveTvMode ? 0 : superEmbedServers.size()
                + primeWareServers.size()
                + embedSsServers.size()
                + staticServers.size()));
        holder.serverText.setText(serverIndexText);
        // Empty or null quality falls back to "HD" and an empty host to "N/A", so a recycled row
        // never keeps the previous row's text.
        if (src.getQuality()!=null && !src.getQuality().isEmpty()){
            holder.qualityText.setText(src.getQuality());
        }else {
            holder.qualityText.setText("HD");
        }
        if (src.getHostName()!=null && !src.getHostName().isEmpty()){
            holder.hostText.setText(src.getHostName());
        }else {
            holder.hostText.setText("N/A");
        }

        holder.linkButton.setOnClickListener(v-> onLiveTvServerClick(position,v));
    }

    public final void bindStaticServer(ServerViewHolder holder, int position, String serverIndexText) {
        // Subtracts all four earlier sections; with the sizes from the getServerType example,
        // position 6 becomes 6-2-3-1-0=0, the first static server.
        VideoDetails server = staticServers.get(position - manualLinks.size()
                - superEmbedServers.size()
                - primeWareServers.size()
                - embedSsServers.size());
        holder.serverText.setText(serverIndexText);
        holder.hostText.setText(server.getServerName());
        holder.qualityText.setText(server.getServerQuality());
        holder.linkButton.setOnClickListener(v-> onStaticServerClick(server,v));
    }

    public final void bindManualLink(ServerViewHolder holder, int position, String serverIndexText) {
        StreamSource link = manualLinks.get(position);
        holder.serverText.setText(serverIndexText);
        // Host and quality fall back to "Private" and "N/A" when null or empty; the null test
        // comes first so isEmpty is never called on null.
        holder.hostText.setText((link.getHostName()!=null && !link.getHostName().isEmpty())?link.getHostName():"Private");
        holder.qualityText.setText((link.getQuality()!=null && !link.getQuality().isEmpty())?link.getQuality():"N/A");
        // The size row is hidden when the size is null, empty or "0", and is set on every bind so
        // a recycled holder does not keep the previous row's visibility.
        holder.sizeLayout.setVisibility(link.getSize()!=null && !link.getSize().equalsIgnoreCase("0") && !link.getSize().isEmpty()? View.VISIBLE:View.GONE);
        // Reads the visibility just set, so the text is cleared exactly when the row is hidden.
        holder.sizeText.setText((holder.sizeLayout.getVisibility() == View.VISIBLE)?link.getSize():"");
        holder.linkButton.setOnClickListener(v-> onManualLinkClick(link,v));
    }

    public final void bindSuperEmbed(ServerViewHolder holder, int position, String serverIndexText) {
        // Only manual links come before this section, so one subtraction gives the index.
        PlayerData link = superEmbedServers.get(position - manualLinks.size());
        holder.serverText.setText(serverIndexText);
        holder.hostText.setText((link.getServerName()!=null && !link.getServerName().isEmpty())?link.getServerName():"Private");
        // Super-embed uses "HD/SD" rather than "N/A" as its quality fallback.
        holder.qualityText.setText((link.getQuality()!=null && !link.getQuality().isEmpty())?link.getQuality():"HD/SD");
        holder.sizeLayout.setVisibility(link.getSize()!=null && !link.getSize().equalsIgnoreCase("0") && !link.getSize().isEmpty()? View.VISIBLE:View.GONE);
        holder.sizeText.setText((holder.sizeLayout.getVisibility() == View.VISIBLE)?link.getSize():"");
        holder.linkButton.setOnClickListener(v-> onSuperEmbedClick(link,v));
    }

    public final void bindPrimeWare(ServerViewHolder holder, int position, String serverIndexText) {
        StreamLink link = primeWareServers.get(position - manualLinks.size() - superEmbedServers.size());
        holder.serverText.setText(serverIndexText);
        holder.hostText.setText((link.getServerName()!=null && !link.getServerName().isEmpty())?link.getServerName():"Private");
        String quality = link.getQuality();
        if (quality!=null && !quality.isEmpty()){
            // Only the part after the first underscore is shown, upper-cased: "stream_720p" shows
            // "720P", and any part containing "DVD", such as "web_DVDRip", is shown as "480P".
            // Qualities without an underscore show "HD/SD".
            if (quality.contains("_")){
                String[] parts = quality.split("_");
                String part = parts[1];
                if (part.toUpperCase().contains("DVD")){
                    part = "480P";
                }
                holder.qualityText.setText(part.toUpperCase());
            }else {
                holder.qualityText.setText("HD/SD");
            }
        }else {
            holder.qualityText.setText("HD/SD");
        }
        holder.sizeLayout.setVisibility(link.getSize()!=null && !link.getSize().equalsIgnoreCase("0") && !link.getSize().isEmpty()? View.VISIBLE:View.GONE);
        holder.sizeText.setText((holder.sizeLayout.getVisibility() == View.VISIBLE)?link.getSize():"");
        holder.linkButton.setOnClickListener(v-> onPrimeWareClick(link,v));
    }

    public final void bindEmbedSs(ServerViewHolder holder, int position, String serverIndexText) {
        VideoLink link = embedSsServers.get(position - manualLinks.size() - superEmbedServers.size() - primeWareServers.size());
        holder.serverText.setText(serverIndexText);
        // A one-character label is treated like a missing one and replaced with "Player ESS";
        // quality is always "HD/SD" for this section.
        holder.hostText.setText((link.getText()!=null && !link.getText().isEmpty() && link.getText().length()!=1)?link.getText():"Player ESS");
        holder.qualityText.setText("HD/SD");
        holder.linkButton.setOnClickListener(v-> onEmbedSsClick(link,v));
    }



    public void bindItem(ServerViewHolder holder, int position) {
        // The label is the server string resource plus a space and position+1, so position 0 shows
        // as number 1; the bind methods write the same text again.
        holder.serverText.setText(context.getResources().getString(R.string.server)+" "+(position+1));

        // The type is recomputed from the current list sizes and flag on every bind rather than
        // taken from the holder's view type.
        ServerType type = getServerType(position);
        String serverIndexText = context.getResources().getString(R.string.server)+" "+(position+1);
        switch (type) {
            case EMBED_SS:
                bindEmbedSs(holder, position, serverIndexText);
                break;
            case PRIME_WARE:
                bindPrimeWare(holder, position, serverIndexText);
                break;
            case SUPER_EMBED:
                bindSuperEmbed(holder, position, serverIndexText);
                break;
            case MANUAL_LINKS:
                bindManualLink(holder, position, serverIndexText);
                break;
            case STATIC_SERVERS:
                bindStaticServer(holder, position, serverIndexText);
                break;
            case TYPE_LIVE_TV:
                bindLiveTvServer(holder, position, serverIndexText);
                break;
            default:
                // getServerType covers every position, so no other type arrives here.
                break;
        }
    }

    // ==== Interfaces ====
    public interface EmbedSsClickListener {
        /**
         * Receives manual link clicks, with the tapped view and the StreamSource.
         */
        void onClick(View view, StreamSource server);
    }
    public interface PrimeWareClickListener {
        /**
         * Receives static server clicks, with the tapped view and the VideoDetails.
         */
        void onClick(View view, VideoDetails server);
    }

    public interface LinkClickListener {
        /**
         * Shared by super-embed, prime-ware and embed-ss rows, which pass only a URL string, not
         * the item or view.
         */
        void onClick(String url);
    }

    public interface StaticServerClickListener {
        /**
         * Receives live TV clicks with the PlayerSource looked up at click time.
         */
        void onClick(View view, PlayerSource server);
    }

    // ==== Setters ===
    public void setEmbedSsListener(EmbedSsClickListener listener) {
        this.embedSsListener = listener;

    }
    public void setPrimeWareListener(PrimeWareClickListener listener) {
        this.primeWareListener = listener;

    }

    public void setLinkListener(LinkClickListener listener) {
        this.linkListener = listener;
    }

    public void setStaticServerListener(StaticServerClickListener listener) {
        this.staticServerListener = listener;
    }



    // ==== ViewHolder ====
    public static class ServerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linkButton;
        public TextView serverText, hostText, qualityText, sizeText;
        public LinearLayout sizeLayout;

        public ServerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each field is null if the layout lacks the matching id; the bind methods use the
            // fields without checking.
            linkButton = itemView.findViewById(R.id.link_btn);
            serverText = itemView.findViewById(R.id.serverTxt);
            hostText = itemView.findViewById(R.id.hostTxt);
            qualityText = itemView.findViewById(R.id.qualityTxt);
            sizeText = itemView.findViewById(R.id.sizeTxt);
            sizeLayout = itemView.findViewById(R.id.sizeLayout);
        }
    }


    // ==== Click Handlers ====
    public final void onManualLinkClick(StreamSource link,View view) {
        // Manual link taps are routed to embedSsListener along with the view.
        if (embedSsListener != null) embedSsListener.onClick(view,link);
    }
    public final void onPrimeWareClick(StreamLink link,View view) {
        // Prime-ware and super-embed both hand over their play link, while embed-ss hands over its
        // plain link.
        if (linkListener != null) linkListener.onClick(link.getPlayLink());
    }

    public final void onEmbedSsClick(VideoLink link,View view) {
        if (linkListener != null) linkListener.onClick(link.getLink());
    }

    public final void onStaticServerClick(VideoDetails server,View view) {
        // Static server taps are routed to primeWareListener.
        if (primeWareListener != null) primeWareListener.onClick(view,server);
    }

    public final void onSuperEmbedClick(PlayerData link,View view) {
        if (linkListener != null) linkListener.onClick(link.getPlayLink());
    }

    /**
     * Uses the position captured when the row was bound, so the lookup below relies on the lists
     * and flag being unchanged since then.
     */
    public final void onLiveTvServerClick(int position, View view) {
        if (staticServerListener != null) {
            // Resolves the item only when a listener is set, with the same offset as
            // bindLiveTvServer; in live TV mode only the manual links are subtracted.
            PlayerSource src = liveTvServers.get(position - manualLinks.size()
                    - (Defaults.liveTvMode ? 0 : superEmbedServers.size()
                    + primeWareServers.size()
                    + embedSsServers.size()
                    + staticServers.size()));
            staticServerListener.onClick(view, src);
        }
    }


}
