/*
 * Binds a list of addons into RecyclerView rows showing name, version, description and logo, and
 * picks the row's action button from the hosting fragment's type: a settings fragment gets
 * uninstall, an install fragment gets install or an installed state. A settings card, shown only
 * for configurable addons with a config URL, opens that URL through an ACTION_VIEW intent.
 * Uninstalling tells the owner callback, removes the addon from the shared list, tells the
 * settings fragment when the list becomes empty and asks the install page in the activity's pager
 * to refresh.
 */
package app.addon;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.vallevex.showtimehub.R;

import java.util.List;

import app.trakt.watchlist.AddonCallback;

import models.Addon;

import androidx.core.content.ContextCompat;

import fragments.AddonInstallFragment;
import fragments.AddonSettingsFragment;

public class AddonAdapter extends RecyclerView.Adapter {
    /**
     * Same list object the caller passed in, so removals made on uninstall are visible to the
     * caller too.
     */
    public List<Addon> addons;
    /**
     * Its runtime type decides which action binding runs, and its activity is used to find the
     * pager on refresh.
     */
    public Fragment fragment;
    public AddonCallback owner;

    public AddonAdapter(List<Addon> addons, AddonCallback owner, Fragment fragment) {
        this.addons = addons;
        this.owner = owner;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public AddonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addon, parent, false);
        return new AddonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AddonViewHolder.
        bindAddon((AddonViewHolder) holder, position);
    }

    public static void openConfig(Addon addon, AddonViewHolder holder, View v) {
        // Only reached from the settings card, which bindSettingsButton wires just when the config
        // URL is non-null and non-empty.
        var intent = new Intent(Intent.ACTION_VIEW, Uri.parse(addon.getConfigUrl()));
        holder.itemView.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return addons.size();
    }

    public void bindAddon(@NonNull AddonViewHolder holder, int position) {
        var addon = addons.get(position);

        holder.nameText.setText(addon.getName());
        holder.versionText.setText("v" + addon.getVersion());
        holder.descriptionText.setText(addon.getDescription());
        // Recycled rows may have been disabled and recoloured by setInstalledState, so every bind
        // starts from the enabled, default-coloured card.
        holder.uninstallCard.setEnabled(true);

        holder.uninstallCard.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gradient_start_bg));
        var logoUrl = addon.getLogoUrl();
        // Null or blank URLs skip Picasso and show the default icon; loaded URLs show it while
        // loading and on error.
        if (logoUrl != null && !logoUrl.trim().isEmpty()) {
            Picasso.get().load(logoUrl)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .into(holder.logoImage);
        } else {
            holder.logoImage.setImageResource(R.drawable.ic_default);
        }

        // With any other fragment type, the action card gets no listener from this bind.
        if (fragment instanceof AddonSettingsFragment) {
            bindActionButtons(holder, addon, position);
        } else if (fragment instanceof AddonInstallFragment) {
            bindInstallButton(holder, addon);
        }

        bindSettingsButton(holder, addon);
    }

    public static class AddonViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView descriptionText;
        public TextView versionText;
        public ImageView logoImage;
        public CardView uninstallCard;
        public CardView settingsCard;
        public TextView actionText;

        public AddonViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.addon_name);
            versionText = itemView.findViewById(R.id.addon_version);
            descriptionText = itemView.findViewById(R.id.addon_description);
            logoImage = itemView.findViewById(R.id.addon_logo);
            uninstallCard = itemView.findViewById(R.id.addon_uninstall);
            settingsCard = itemView.findViewById(R.id.addon_settings);
            actionText = itemView.findViewById(R.id.btnText);
        }
    }

    public final void bindSettingsButton(@NonNull AddonViewHolder holder, Addon addon) {
        // The else branch also hides a card left visible by a previous addon in a recycled row.
        if (addon.isConfigurable() && addon.getConfigUrl() != null && !addon.getConfigUrl().isEmpty()) {
            holder.settingsCard.setVisibility(View.VISIBLE);
            holder.settingsCard.setOnClickListener(v -> openConfig(addon, holder, v));
        } else {
            holder.settingsCard.setVisibility(View.GONE);
        }
    }

    public final void bindActionButtons(@NonNull AddonViewHolder holder, Addon addon, int position) {
        holder.actionText.setText(R.string.uninstall_addon);
        holder.uninstallCard.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gradient_start_bg));

        // The position is captured at bind time, so it only stays correct because uninstallAddon
        // rebinds the rows after a removal.
        holder.uninstallCard.setOnClickListener(v -> uninstallAddon(position, addon, holder, v));
    }

    public final void uninstallAddon(int position, Addon addon, @NonNull AddonViewHolder holder, View v) {

        // Skips positions outside the list, so a captured position past the end does nothing.
        if (position >= 0 && position < addons.size()) {
            owner.uninstall(addon);
            addons.remove(position);
            notifyItemRemoved(position);
            // Rebinds rows from the removed position on, so their listeners capture new positions;
            // removing row 1 of 3 leaves the old row 2 rebound as position 1.
            notifyItemRangeChanged(position, addons.size());

            // The cast relies on uninstall being wired only by bindActionButtons, which runs only
            // for AddonSettingsFragment.
            if (addons.isEmpty()) {
                ((AddonSettingsFragment) fragment).onAddonsEmpty();
            }

            Toast.makeText(
                    holder.itemView.getContext(),
                    holder.itemView.getContext().getString(R.string.addon_delete_toast),
                    Toast.LENGTH_SHORT
            ).show();

            // Lets the install page show the removed addon as installable again.
            refreshInstalledFragment();
        }
    }

    public final void bindInstallButton(@NonNull AddonViewHolder holder, Addon addon) {
        // The owner looks up installed state by the addon's URL, not by the object.
        var isInstalled = owner.isInstalled(addon.getUrl());
        setInstalledState(holder, isInstalled);

        // Installed rows get a disabled card and no install listener from this bind.
        if (!isInstalled) {
            holder.uninstallCard.setOnClickListener(v -> installAddon(addon, holder, v));
        }
    }

    public final void setInstalledState(@NonNull AddonViewHolder holder, boolean isInstalled) {
        var context = holder.itemView.getContext();

        if (isInstalled) {
            holder.actionText.setText(R.string.installed);
            holder.uninstallCard.setEnabled(false);
            holder.uninstallCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.mColorPrimary));
        } else {
            holder.actionText.setText(R.string.install);
            holder.uninstallCard.setEnabled(true);
            holder.uninstallCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gradient_start_bg));
        }
    }

    /**
     * Marks the row installed at once, right after handing the URL to the install fragment,
     * without asking the owner again.
     */
    public final void installAddon(Addon addon, @NonNull AddonViewHolder holder, View v) {
        if (fragment instanceof AddonInstallFragment) {
            ((AddonInstallFragment) fragment).setAddonUrl(addon.getUrl());
            setInstalledState(holder, true);
        }
    }

    // Tells the install page in the activity's pager to refresh its list.
    public final void refreshInstalledFragment() {
        // A fragment not attached to an activity has no pager to reach, so nothing is refreshed.
        if (fragment.getActivity() == null) return;

        var viewPager = (ViewPager) fragment.getActivity().findViewById(R.id.view_pager);
        if (viewPager == null || viewPager.getAdapter() == null) return;

        // Assumes the pager's adapter is a StreamPagerAdapter; the loop refreshes only the first
        // install fragment it finds.
        var adapter = (StreamPagerAdapter) viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment frag = adapter.getItem(i);
            if (frag instanceof AddonInstallFragment) {
                ((AddonInstallFragment) frag).refresh();
                break;
            }
        }
    }
}
