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
import com.vallevex.showtimehub.R;

import java.util.ArrayList;
import java.util.Collections;
import m.ColorResources;

public class ShowsFragment extends Fragment {

    private static void dismissLanguageDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    private void showLanguageDialog(TextView languageTextView, View view) {
        ArrayList<String> languages = new ArrayList<>();
        languages.add(getResources().getString(R.string.all_language));
        languages.addAll(getEnglishNames());

        // The list always holds the "all" entry, so a size of 1 means getEnglishNames returned no
        // names.
        if (languages.isEmpty() || languages.size() == 1) {
            Toast.makeText(getActivity(),"API Maintenance is going on",Toast.LENGTH_LONG).show();
            return;
        }

        // subList is a view, so this sorts only the names and keeps the "all" entry at index 0,
        // which the selection handler relies on.
        Collections.sort(languages.subList(1, languages.size()), String.CASE_INSENSITIVE_ORDER);
        CharSequence[] languageArray = languages.toArray(new CharSequence[languages.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.select_language)); // Set title

        builder.setSingleChoiceItems(languageArray, position, (dialog, which) -> {
            onLanguageSelected(languageTextView, languageArray, languages,dialog,which);
        });

        builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, (dialog, which) -> dismissLanguageDialog(dialog, which));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Buttons are looked up only after show(), so the color is set on the created button.
        TextView negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(ColorResources.getColor(getActivity(), R.color.mColorAccent));
        }

        Window window = alertDialog.getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Example: a 1080x2400 screen gives a 972x1680 dialog; the cast drops any fraction.
            int width = (int) (displayMetrics.widthPixels * 0.9);
            int height = (int) (displayMetrics.heightPixels * 0.7);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copies the current attributes so only width and height change.
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }
    }

    private void onLanguageSelected2(TextView languageTextView, CharSequence[] languageArray, ArrayList<String> languages, DialogInterface dialog, int which) {
        // Index 0 is always the "all" entry because the sort skipped it; it clears the filter.
        if (which == 0) { // "All channels"
            scrollOffset = 0;
            languageTextView.setText(getResources().getString(R.string.all_channel));
            language = "";
        } else {
            scrollOffset = which;
            languageTextView.setText(languageArray[which]); // Set selected channel
            posterSize = languageArray[which].toString();
            // Map provider name -> id
            String ordinalName = languages.get(which);
            // languages and languageArray share the same sorted order, so which picks the same
            // name in both.
            language = getProviderIdByName(ordinalName);
        }
        dialog.dismiss(); // Close dialog
    }
    private static void dismissChannelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    private void showChannelDialog(TextView languageTextView) {
        ArrayList<String> languages = new ArrayList<>();
        languages.add(getResources().getString(R.string.all_channel));
        languages.addAll(getProviderNames());

        // Size 1 means getProviderNames returned nothing; only the "all" entry is present.
        if (languages.isEmpty() || languages.size() == 1) {
            Toast.makeText(getActivity(),"API Maintenance is going on",Toast.LENGTH_LONG).show();
            return;
        }

        Collections.sort(languages.subList(1, languages.size()), String.CASE_INSENSITIVE_ORDER);
        CharSequence[] languageArray = languages.toArray(new CharSequence[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.select_channel)); // Set title

        // Preselects the row stored by onLanguageSelected2, so the last choice shows as checked.
        builder.setSingleChoiceItems(languageArray, scrollOffset, (dialog, which) -> {
            // Handle channel selection
            onLanguageSelected2(languageTextView, languageArray,languages, dialog, which);
        });

        builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, (dialog, which) -> dismissChannelDialog(dialog, which));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(ColorResources.getColor(getActivity(), R.color.mColorAccent));
        }

        Window window = alertDialog.getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int width = (int) (displayMetrics.widthPixels * 0.9);
            int height = (int) (displayMetrics.heightPixels * 0.7);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }
    }
    private void onChannelClick(TextView languageTextView,View view) {
        Runnable show = () -> showChannelDialog(languageTextView);
        // The dialog is passed to fetchProviders as a callback instead of being opened here, so it
        // opens only when fetchProviders runs it.
        fetchProviders(show);
    }
}
