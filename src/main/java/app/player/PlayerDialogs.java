/*
 * Shows the player-choice flow as Material bottom sheets: a selection sheet listing up to three
 * players, a warning sheet that runs a caller's callback on confirm, and a sheet offering to
 * download the external player. Callers enter through the static methods at the end.
 * showPlayerSelection checks once whether the external player's package is installed, then shows
 * the install sheet, a toast, or the selection sheet. The selection adapter keeps the single
 * choice inside the PlayerItem objects themselves. Confirming passes that item through
 * selectPlayer, which sends a not-yet-installed external player to the install sheet instead of
 * the caller's listener. Each sheet expands itself fully once its dialog is shown.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.vallevex.showtimehub.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.Defaults;

public abstract class PlayerDialogs {

    /**
     * Read from Defaults when this class initialises, so a later change to
     * Defaults.customAppPackage is not seen here; isPlayerInstalled probes this package name.
     */
    public static final String PLAYER_PACKAGE = Defaults.customAppPackage;

    /**
     * Gets its answer from whether the package manager can resolve the package. A found package
     * returns true, and the NameNotFoundException thrown for an absent one becomes false. The
     * GET_ACTIVITIES flag only widens what the lookup returns; the result is not read.
     */
    public static boolean isPlayerInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(PLAYER_PACKAGE, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * One row of the selection list, with public mutable fields. iconRes takes precedence over
     * iconUrl when loading the icon, and 0 means "use the URL". selected is the adapter's only
     * selection state, so it starts false and is rewritten for every item on each tap.
     */
    public static class PlayerItem {
        public String name;
        public String iconUrl;
        public int iconRes;
        public float rating;
        public boolean recommended;
        public boolean selected;
        public boolean free;

        public PlayerItem(String name, String iconUrl, int iconRes, float rating, boolean recommended, boolean free) {
            this.name = name;
            this.iconUrl = iconUrl;
            this.iconRes = iconRes;
            this.rating = rating;
            this.recommended = recommended;
            this.selected = false;
            this.free = free;
        }
    }

    /**
     * Called with the item the user confirmed; showPlayerSelection wraps the caller's listener in
     * selectPlayer before handing it to the sheet.
     */
    public interface PlayerChoiceListener {
        void onPlayerSelected(PlayerItem selectedPlayer);
    }

    // ---------------- Player Selection BottomSheet ----------------

    public static class PlayerSelectionSheet extends BottomSheetDialogFragment {

        public RecyclerView recyclerView;
        public PlayerAdapter adapter;
        public PlayerChoiceListener listener;
        /**
         * All three rows default to shown. The setters must run before the sheet is shown, because
         * buildPlayerList reads these flags only once, in onCreateView.
         */
        public boolean showDefaultPlayer = true;
        public boolean showCustomPlayer = true;
        public boolean showOtherApps = true;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A sheet the system recreates (rotation, process restore) has lost its listener and
            // its flags, so it closes; the user picks the stream again.
            if (listener == null) dismiss();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The show listener fires after the dialog is displayed, when the Material container
            // holding the inflated layout exists for expandSheet to find.
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.setOnShowListener(d -> {
                BottomSheetDialog bottomSheet = (BottomSheetDialog) d;
                expandSheet(bottomSheet);
            });
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.bottom_sheet_player_selection, container, false);

            recyclerView = v.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // The list is built once per view creation. The adapter holds this same list and
            // mutates its items' selected flags, which confirmSelection later reads back.
            List<PlayerItem> items = buildPlayerList();
            adapter = new PlayerAdapter(items, getContext());
            recyclerView.setAdapter(adapter);

            CardView playButton = v.findViewById(R.id.playButton);
            playButton.setOnClickListener(view -> {
                confirmSelection();
            });

            return v;
        }

        /**
         * Adds at most one item per enabled flag, always in the order app player, external player,
         * device apps. With all three flags false it returns an empty list. For example,
         * showCustomPlayer alone yields one item rated 5.0 and marked recommended.
         */
        public final List<PlayerItem> buildPlayerList() {
            List<PlayerItem> items = new ArrayList<>();

            if (showDefaultPlayer) {
                // This app's own player
                items.add(new PlayerItem(
                        getString(R.string.app_name),
                        null, // For local drawable, we use iconRes
                        R.mipmap.ic_launcher,
                        4.0f,
                        false,
                        true
                ));
            }

            // iconRes is 0 here, so loadIcon takes the URL branch. If that URL is empty it falls
            // through to the launcher icon.
            if (showCustomPlayer) {
                // Third-party free player
                items.add(new PlayerItem(
                        Defaults.customAppName,
                        Defaults.customAppIconUrl,
                        0,
                        5.0f,
                        true,
                        true
                ));
            }

            if (showOtherApps) {
                // "Device Apps" option
                items.add(new PlayerItem(
                        getString(R.string.device_apps),
                        null,
                        R.drawable.ic_default,
                        3.0f,
                        false,
                        true
                ));
            }

            return items;
        }

        public void setListener(PlayerChoiceListener listener) {
            this.listener = listener;
        }

        public void setShowCustomPlayer(boolean showCustomPlayer) {
            this.showCustomPlayer = showCustomPlayer;
        }

        public void setShowDefaultPlayer(boolean showDefaultPlayer) {
            this.showDefaultPlayer = showDefaultPlayer;
        }

        public void setShowOtherApps(boolean showOtherApps) {
            this.showOtherApps = showOtherApps;
        }

        /**
         * Nothing is selected until the user taps a row, so pressing play first only shows the
         * toast and leaves the sheet open. The sheet dismisses only after the listener has been
         * called.
         */
        public final void confirmSelection() {
            PlayerItem selected = adapter.getSelectedItem();
            if (selected != null && listener != null) {
                listener.onPlayerSelected(selected);
                dismiss();
            } else {
                Toast.makeText(getContext(), "Please select a player to continue", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Works on the Material container view rather than this fragment's own layout.
         * WRAP_CONTENT sizes the sheet to its content, STATE_EXPANDED opens it fully, and
         * skipCollapsed makes a downward drag hide it instead of stopping at the peek height. The
         * transparent background lets the inflated layout's own background show.
         */
        public final void expandSheet(BottomSheetDialog bottomSheet) {
            FrameLayout view = bottomSheet.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(view);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(true);

                view.setBackgroundResource(android.R.color.transparent);
            }
        }

        // ---------------- Adapter ----------------
        public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder> {

            public List<PlayerItem> items;
            public Context context;

            public PlayerAdapter(List<PlayerItem> items, Context context) {
                this.items = items;
                this.context = context;
            }

            @Override
            public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player, parent, false);
                return new PlayerViewHolder(v);
            }

            @Override
            public void onBindViewHolder(PlayerViewHolder holder, int position) {
                PlayerItem item = items.get(position);
                holder.bind(item);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            /**
             * Returns the first item flagged selected, or null when none is. selectItem keeps at
             * most one flag set.
             */
            public PlayerItem getSelectedItem() {
                for (PlayerItem item : items) {
                    if (item.selected) return item;
                }
                return null;
            }

            public class PlayerViewHolder extends RecyclerView.ViewHolder {

                public ImageView playerIcon;
                public TextView playerName;
                public RatingBar playerRating;
                public TextView recommendedTag;
                public CheckBox checkbox;
                public TextView priceStatus;
                // Picasso holds a Target only weakly, so the holder keeps the icon's one.
                public Target iconTarget;

                public PlayerViewHolder(View itemView) {
                    super(itemView);
                    bindViews(itemView);
                }

                public final void bindViews(View view) {
                    playerIcon = view.findViewById(R.id.playerIcon);
                    playerName = view.findViewById(R.id.playerName);
                    playerRating = view.findViewById(R.id.playerRating);
                    recommendedTag = view.findViewById(R.id.recommendedTag);
                    checkbox = view.findViewById(R.id.checkboxSelected);
                    priceStatus = view.findViewById(R.id.playerPriceStatus);
                }

                /**
                 * Runs on every rebind of a possibly recycled row. Each field is rewritten from
                 * the item, and the click listener is replaced so it captures the current item.
                 */
                public void bind(PlayerItem item) {
                    playerName.setText(item.name);
                    playerRating.setRating(item.rating);
                    recommendedTag.setVisibility(item.recommended ? View.VISIBLE : View.GONE);
                    checkbox.setChecked(item.selected);
                    // The label is fixed text chosen only by item.free; every item buildPlayerList
                    // makes has free set, so all rows read FREE.
                    priceStatus.setText(item.free ? "FREE" : "PAID");

                    loadIcon(item);

                    itemView.setSelected(item.selected);
                    itemView.setOnClickListener(v -> onItemClick(item, v));
                }

                /**
                 * Chooses the icon source in order: a local resource if iconRes is non-zero,
                 * otherwise a remote URL via Picasso, otherwise the launcher icon. A null bitmap
                 * or failed download shows ic_default. onPrepareLoad leaves the view untouched, so
                 * a recycled row keeps its previous icon until the bitmap arrives.
                 */
                public final void loadIcon(PlayerItem item) {
                    if (item.iconRes != 0) {
                        playerIcon.setImageResource(item.iconRes);
                    } else if (item.iconUrl != null && !item.iconUrl.isEmpty()) {
                        Picasso.get()
                                .load(item.iconUrl)
                                .into(iconTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        if (bitmap != null) playerIcon.setImageBitmap(bitmap);
                                        else playerIcon.setImageResource(R.drawable.ic_default);
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                        playerIcon.setImageResource(R.drawable.ic_default);
                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {}
                                });
                    } else {
                        playerIcon.setImageResource(R.mipmap.ic_launcher);
                    }
                }

                public final void onItemClick(PlayerItem item, View view) {
                    selectItem(item);
                }

                /**
                 * Compares by reference, so exactly the tapped item ends up selected and tapping
                 * it again keeps it selected. notifyDataSetChanged rebinds every row so the old
                 * checkbox clears and the new one checks.
                 */
                public final void selectItem(PlayerItem selectedItem) {
                    for (PlayerItem item : items) item.selected = (item == selectedItem);
                    notifyDataSetChanged();
                }
            }
        }
    }

    // ---------------- Torrent Warning BottomSheet ----------------
    public static class TorrentWarningSheet extends BottomSheetDialogFragment {
        /**
         * The callback is fixed at construction and is run by the confirm button before the sheet
         * closes. A sheet the system recreates (rotation, process restore) through the no-argument
         * constructor has none, so it closes.
         */
        public final Runnable onConfirm;

        /**
         * The system recreates fragments through this no-argument constructor. The result has a
         * null callback, which onCreate then dismisses.
         */
        public TorrentWarningSheet() {
            this(null);
        }

        public TorrentWarningSheet(Runnable confirmCallback) {
            this.onConfirm = confirmCallback;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (onConfirm == null) dismiss();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.setOnShowListener(d -> {
                BottomSheetDialog bottomSheet = (BottomSheetDialog) d;
                expandSheet(bottomSheet);
            });
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.bottom_sheet_torrent_warning, container, false);
            CardView playButton = v.findViewById(R.id.playButton);
            playButton.setOnClickListener(view -> {
                // The callback runs before dismiss, so the caller's work starts while this sheet
                // is still attached.
                onConfirm.run();
                dismiss();
            });
            return v;
        }

        private void expandSheet(BottomSheetDialog bottomSheet) {
            FrameLayout view = bottomSheet.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(view);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(true);

                view.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    // ---------------- Video Player Not Installed BottomSheet ----------------
    public static class VideoPlayerNotInstalledSheet extends BottomSheetDialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.setOnShowListener(d -> {
                BottomSheetDialog bottomSheet = (BottomSheetDialog) d;
                expandSheet(bottomSheet);
            });
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.bottom_sheet_video_player_not_installed, container, false);

            ImageView appIcon = v.findViewById(R.id.appIcon);
            TextView appDescription = v.findViewById(R.id.appDescription);
            TextView updateTitle = v.findViewById(R.id.updateTitle);
            TextView customPlayerDesc = v.findViewById(R.id.customPlayerDesc);
            CardView downloadButton = v.findViewById(R.id.downloadButton);

            // An empty icon setting (none published) leaves the icon view as the layout has it.
            Picasso.get().load(Defaults.customAppIconUrl.isEmpty() ? null : Defaults.customAppIconUrl).into(appIcon);
            // The external player's name is substituted into both string resources, so each is
            // expected to carry a format placeholder.
            updateTitle.setText(String.format(getString(R.string.custom_player_title), Defaults.customAppName));
            customPlayerDesc.setText(String.format(getString(R.string.custom_player_desc), Defaults.customAppName));
            appDescription.setText(Defaults.customAppInfo);

            downloadButton.setOnClickListener(view -> {
                // Opens the download URL with whatever app handles ACTION_VIEW for it, then closes
                // the sheet.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Defaults.customAppDownloadUrl));
                startActivity(intent);
                dismiss();
            });

            return v;
        }

        private void expandSheet(BottomSheetDialog bottomSheet) {
            FrameLayout view = bottomSheet.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(view);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(true);
                view.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    // ---------------- Entry Methods ----------------
    public static void showPlayerSelection(FragmentManager fragmentManager,
                                           Context context,
                                           PlayerChoiceListener listener,
                                           boolean showDefaultPlayer,
                                           boolean showCustomPlayer,
                                           boolean showOtherApps) {

        // Checked once, when this method runs. The result is captured by the selection listener
        // below, so selectPlayer sees the state as of opening the sheet.
        boolean playerInstalled = isPlayerInstalled(context);

        // The external player is the only option and it is missing, so the list is skipped and the
        // install sheet is shown directly.
        if (showCustomPlayer && !showDefaultPlayer && !showOtherApps && !playerInstalled) {
            showPlayerNotInstalled(fragmentManager, context);
        } else if (!showDefaultPlayer && !showOtherApps && !(showCustomPlayer && playerInstalled)) {
            Toast.makeText(context, "No player available. Please enable a player in settings.", Toast.LENGTH_LONG).show();
        } else {
            PlayerSelectionSheet sheet = new PlayerSelectionSheet();
            // The caller's listener is never given to the sheet directly. Every confirmed choice
            // first passes through selectPlayer, with the install check captured above.
            sheet.setListener(selected -> selectPlayer(playerInstalled, fragmentManager, context, listener, selected));
            sheet.setShowDefaultPlayer(showDefaultPlayer);
            sheet.setShowCustomPlayer(showCustomPlayer);
            sheet.setShowOtherApps(showOtherApps);
            sheet.show(fragmentManager, "PlayerSelectionBottomSheet");
        }
    }

    public static void selectPlayer(boolean playerInstalled, FragmentManager fragmentManager, Context context, PlayerChoiceListener listener,PlayerItem selected){
        // The custom player is recognised by display name, not by object identity. Any item whose
        // name equals Defaults.customAppName is sent to the install sheet while the player is
        // missing, and the listener is not called in that case.
        if (selected.name.equals(Defaults.customAppName) && !playerInstalled) {
            // The chosen external player is not installed: offer to install it
            showPlayerNotInstalled(fragmentManager, context);
        } else {
            // Every other choice reaches the caller here, including the external player once
            // installed.
            listener.onPlayerSelected(selected);
        }
    }

    public static void showTorrentWarning(FragmentManager fragmentManager, Context context, Runnable confirmCallback) {
        // The callback is fixed through the constructor so the sheet's onConfirm field can stay
        // final; the tag identifies the sheet in the fragment manager.
        TorrentWarningSheet sheet = new TorrentWarningSheet(confirmCallback);
        sheet.show(fragmentManager, "TorrentBottomSheet");
    }

    public static void showPlayerNotInstalled(FragmentManager fragmentManager, Context context) {
        // Reached either directly from showPlayerSelection or after the user picks the missing
        // external player in selectPlayer.
        VideoPlayerNotInstalledSheet sheet = new VideoPlayerNotInstalledSheet();
        sheet.show(fragmentManager, "VideoPlayerNotInstalledBottomSheet");
    }
}
