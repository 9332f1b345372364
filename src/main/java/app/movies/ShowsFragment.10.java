package app.movies;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import app.config.LocaleStore;
import app.util2.Defaults;
import com.vallevex.showtimehub.R;

import res.ContextColors;
import java.util.ArrayList;
import java.util.Collections;

public class ShowsFragment extends Fragment {
    private void showSortDialog(TextView textView, View sortByTitle) {
        if (Defaults.flagA20) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
            builder.setTitle(getResources().getString(R.string.sort_by));
            String[] options = {"Newest First", "Oldest First", "Popularity", "Vote Count", "Title (A - Z)", "Title (Z - A)"};
            // lastVisibleItem is the checked position, and its meaning depends on flagA20. This
            // list has six entries and the other branch has seven in a different order, so the
            // same index shows a different label in each.
            builder.setSingleChoiceItems(options, lastVisibleItem, (dialog, which) -> setSortOrderFromItem(textView, options, dialog, which));
            builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, (dialog, id) -> dismissSortDialog(dialog, id));

            AlertDialog dialog = builder.create();
            dialog.show();

            // Dialog buttons exist only after show(), so the colour is set here and a null button
            // is skipped.
            TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(ContextColors.getColor(getActivity(), R.color.mColorAccent));
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
            builder.setTitle(getResources().getString(R.string.sort_by));
            String[] options = new String[]{"Popularity", "Newest First", "Oldest First", "Vote Count", "Grosses", "Title (A - Z)", "Title (Z - A)"};
            builder.setSingleChoiceItems(options, lastVisibleItem, (dialog, which) -> setSortOrderFromSwitch(textView, options, dialog, which));

            builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, (dialog, id) -> {
                dismissSortDialogWithIndex(dialog, id);
            });

            AlertDialog dialog = builder.create();
            dialog.show();

            TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(ContextColors.getColor(getActivity(), R.color.mColorAccent));
            }
        }
    }

    private void onRegionSelected(TextView textView, CharSequence[] languages, ArrayList<String> year, DialogInterface dialog, int which) {
        if (which != 0) {
            // Specific region selected
            itemsPerPage = which; // Store the selected index
            textView.setText(languages[which]);
            imageBaseUrl = languages[which].toString();
            countryCode = findIsoCodeByEnglishName(year.get(which));
        } else {
            // "All Regions" option selected
            itemsPerPage = 0; // Store index for "All Regions"
            textView.setText(getResources().getString(R.string.all_region)); // Display "All Regions" in TextView
            // Unlike "All Languages", which clears the tag, this falls back to the region stored
            // in LocaleStore rather than leaving the code empty.
            countryCode = LocaleStore.getRegion(requireContext()); // Get default region
        }
        dialog.dismiss();
    }

    private static void dismissDialog2(DialogInterface dialog, int id) {
        dialog.dismiss();
    }


    private void showRegionDialog(TextView textView, View langView) {
        // Build the list of regions
        ArrayList<String> year = new ArrayList<>();
        year.add(getResources().getString(R.string.all_region));
        year.addAll(getLanguageNames());

        // A size of 1 means only the "All Regions" entry is present and no region names came back,
        // so no dialog is shown.
        if (year.isEmpty() || year.size() == 1) {
            Toast.makeText(getActivity(), "API Maintenance is going on", Toast.LENGTH_LONG).show();
            return;
        }

        // Only the entries after index 0 are sorted, so "All Regions" stays first.
        // onRegionSelected treats index 0 as "all" and reads the same index from both year and
        // languages.
        Collections.sort(year.subList(1, year.size()), String.CASE_INSENSITIVE_ORDER);
        // The array is built after sorting, so languages[i] and year.get(i) name the same region.
        CharSequence[] languages = year.toArray(new CharSequence[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.select_region));

        // Set single choice items and handle selection
        builder.setSingleChoiceItems(languages, itemsPerPage, (dialog, which) ->
                onRegionSelected(textView, languages, year, dialog, which));


        // Set negative button
        builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, (dialog, id) -> dismissDialog2(dialog, id));

        // Show the dialog
        AlertDialog dialog = builder.create();
        dialog.show();

        // Set button text color
        TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextColors.getColor(getActivity(), R.color.mColorAccent));
        }

        // Adjust dialog layout
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The cast truncates, so a 1080 x 2400 screen gives a 972 x 1680 dialog.
            int width = (int) (metrics.widthPixels * 0.9); // 90% of screen width
            int height = (int) (metrics.heightPixels * 0.7); // 70% of screen height
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The current attributes are copied first so that only the width and height change.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = width;
            lp.height = height;

            window.setAttributes(lp);
        }
    }

    private void onLanguageSelected(TextView textView, CharSequence[] languages, ArrayList<String> year, DialogInterface dialog, int which) {
        if (which != 0) {
            // Specific language selected
            position = which; // Store the selected index
            textView.setText(languages[which]);
            logoSize = languages[which].toString();
            // The list entry and the shown label hold the same text, so the code is looked up by
            // the displayed name.
            tag = getIsoCodeByEnglishName(year.get(which));
        } else {
            // "All Languages" option selected
            position = 0; // Store index for "All Languages"
            textView.setText(getResources().getString(R.string.all_language)); // Display "All Languages" in TextView
            // An empty tag means no language filter.
            tag = ""; // No language filter
        }
        dialog.dismiss();
    }


}
