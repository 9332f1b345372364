/*
 * Shows DownloadLink entries as RecyclerView rows with a name and a title, and passes a tapped
 * row's link string to a registered LinkClickListener. onCreateViewHolder inflates the row layout,
 * onBindViewHolder casts the holder and hands it to bindServer, and bindServer sets a click
 * handler only for entries whose link is not null.
 */
package app.addon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevex.showtimehub.R;

import java.util.List;

import model.DownloadLink;

public class StreamServerAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to DownloadLink in bindServer, so it must hold only
     * DownloadLink objects.
     */
    public List servers;
    public LinkClickListener listener;

    /**
     * Forwards only the link string, so the listener sees neither name nor title; nothing happens
     * while listener is null.
     */
    public final void onServerClick(DownloadLink link, View v) {
        if (listener != null) {
            listener.onLinkClick(link.getLink());
        }
    }

    public StreamServerAdapter(List list) {
        servers = list;
    }

    @Override
    public StreamServerAdapter.ServerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        var root = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_stremio_server, parent, false);

        return new StreamServerAdapter.ServerViewHolder(root);
    }

    public void bindServer(StreamServerAdapter.ServerViewHolder holder, int position) {
        var link = (DownloadLink) servers.get(position);
        holder.nameView.setText(link.getName());
        holder.titleView.setText(link.getTitle());
        // Clearing the handler for a null link matters because holders are recycled; otherwise the
        // row would keep the click handler of the entry it showed before.
        if (link.getLink() != null)
            holder.linkButton.setOnClickListener(v -> onServerClick(link, v));
        else
            holder.linkButton.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }


    public void setListener(LinkClickListener listener) {
        this.listener = listener;
    }

    public interface LinkClickListener {
        void onLinkClick(String url);
    }

    public static class ServerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linkButton;
        public TextView nameView, titleView;

        public ServerViewHolder(View view) {
            super(view);
            linkButton = view.findViewById(R.id.link_btn);
            nameView = view.findViewById(R.id.stream_name);
            titleView = view.findViewById(R.id.stream_title);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView passes holders created by onCreateViewHolder here, so the cast to
        // ServerViewHolder holds.
        bindServer((StreamServerAdapter.ServerViewHolder) holder, position);
    }
}
