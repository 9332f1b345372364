package app.movies;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util2.Defaults;
import com.google.android.material.button.MaterialButton;
import com.vallevex.showtimehub.R;

import java.util.Objects;

public class ShowsFragment extends Fragment {



    /**
     * Builds the filter dialog. Each row label shows its default text when the matching field is
     * 0, and the stored value otherwise.
     */
    private void showFilterDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_filters);
        // Back press and outside taps do not close it, so the close and apply buttons are the only
        // exits.
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Throws NullPointerException if the dialog has no window. The copy keeps the theme's
        // other attributes, so only width and height change.
        layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        LinearLayout yearLayout = dialog.findViewById(R.id.yearLayout);
        LinearLayout genreLayout = dialog.findViewById(R.id.genreLayout);
        LinearLayout sortLayout = dialog.findViewById(R.id.sortLayout);
        LinearLayout regionLayout = dialog.findViewById(R.id.regionLayout);
        LinearLayout channelLayout = dialog.findViewById(R.id.channelLayout);
        LinearLayout languageLayout = dialog.findViewById(R.id.languageLayout);

        TextView yearText = dialog.findViewById(R.id.yearText);
        TextView genreText = dialog.findViewById(R.id.genreText);
        TextView sortText = dialog.findViewById(R.id.sortText);
        TextView regionText = dialog.findViewById(R.id.regionText);
        TextView channelText = dialog.findViewById(R.id.channelText);
        TextView languageText = dialog.findViewById(R.id.languageText);

        MaterialButton btnApply = dialog.findViewById(R.id.btn_apply);
        ImageButton imageButton = dialog.findViewById(R.id.btn_close_filter);


        if (currentPage == 0) {
            yearText.setText(getResources().getString(R.string.default_filter));
        } else {
            yearText.setText(searchQuery);
        }


        if (totalPages == 0) {
            genreText.setText(getResources().getString(R.string.all_genres));
        } else {
            genreText.setText(apiKey);
        }


        // Defaults.flagA20 picks which label is shown for the default sort.
        if (Defaults.flagA20) {
            if (lastVisibleItem == 0) {
                sortText.setText("Newest First");
            } else {
                sortText.setText(baseUrl);
            }
        } else {
            if (lastVisibleItem == 0) {
                sortText.setText("Popularity");
            } else {
                sortText.setText(baseUrl);
            }
        }

        if (itemsPerPage == 0) {
            regionText.setText(getResources().getString(R.string.all_region));
        } else {
            regionText.setText(imageBaseUrl);
        }

        if (scrollOffset == 0) {
            channelText.setText(getResources().getString(R.string.all_channel));
        } else {
            channelText.setText(posterSize);
        }

        if (position == 0) {
            languageText.setText(getResources().getString(R.string.all_language));
        } else {
            languageText.setText(logoSize);
        }

        genreLayout.setOnClickListener(v -> showGenreDialog(genreText, v));

        yearLayout.setOnClickListener(v -> showYearPicker(yearText, v));

        sortLayout.setOnClickListener(v -> showSortDialog(sortText, v));

        regionLayout.setOnClickListener(v -> showRegionDialog(regionText, v));

        languageLayout.setOnClickListener(v -> showLanguageDialog(languageText, v));

        channelLayout.setOnClickListener(v -> onChannelClick(channelText, v));

        btnApply.setOnClickListener(v -> resetFilters(dialog, v));

        imageButton.setOnClickListener(v -> dismissDialog(dialog, v));


        // The full-width params are applied after show(), when the window is on screen. The size
        // is not set before that point.
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }



    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_shows, container, false);

        // Replaces every other system UI flag on the activity's decor view, not only this one.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getActivity().getWindow().setStatusBarColor(getActivity().getResources()
                .getColor(R.color.mColorPrimary));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateView, so the view hierarchy is fully inflated first.
        initViews(view);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // Each field may still be null if initViews never assigned it, so every call is guarded.
        if (sortButton != null) sortButton.cancel();

        if (favouriteButton != null) favouriteButton.cancel();

        if (filterButton != null) filterButton.cancel();

        if (searchButton != null) searchButton.cancel();

        if (menuButton != null) menuButton.cancel();

    }
}
