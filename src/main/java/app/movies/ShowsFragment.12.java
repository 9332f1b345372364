package app.movies;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.vallevex.showtimehub.R;

import compat.ColorResources;
import java.util.ArrayList;
import app.media.TvShow;

public class ShowsFragment extends Fragment {

    private void resetFilters(Dialog dialog,View view) {


        // The list is emptied and paging set back to page 1 before loadShows runs, so the reload
        // starts from a clean list.
        dialog.dismiss();
        progressBar.setVisibility(View.VISIBLE);
        shows.clear();
        recyclerView.removeAllViews();
        active = false;
        isLoading = false;
        currentPage2 = 1;
        loadShows();
    }

    private static void dismissDialog(Dialog dialog,View view){
        dialog.dismiss();

    }
    private void showGenreDialog(TextView genreTextView, View view) {

        // Create a list to hold the "all genres" entry and the loaded genres
        ArrayList<String> genreList = new ArrayList<>();
        genreList.add(getResources().getString(R.string.all_genres));
        genreList.addAll(getGenreNames());
        // The list always holds the "all genres" entry, so a size of 1 means no genre names were
        // loaded.
        if (genreList.isEmpty()||genreList.size()==1) {
            Toast.makeText(getActivity(),"API Maintenance is going on",Toast.LENGTH_LONG).show();
            return;
        }
        CharSequence[] genreItems = genreList.toArray(new CharSequence[0]);

        AlertDialog.Builder builder = (new AlertDialog.Builder(getActivity(),R.style.MyAlertDialogTheme));
        builder.setTitle(getResources().getString(R.string.select_genre));
        // totalPages holds the index of the last chosen genre, so the dialog opens with that entry
        // checked.
        builder.setSingleChoiceItems(genreItems, totalPages,
                (dialog, which) -> onGenreSelected(genreTextView, genreItems, genreList, dialog, which));

        builder.setNegativeButton(com.zenvovel.ads.R.string.cancel,
                (dialogInterface, i) -> dismissOnClick(dialogInterface, i));
        AlertDialog dialog =    builder.create();

        // Show the dialog
        dialog.show();

        // Customize button appearance
        TextView cancel_button =   dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // getButton returns buttons only after show() has built the dialog.
        if (cancel_button != null) {

            cancel_button.setTextColor(ColorResources.getColor(getActivity(), R.color.mColorAccent));

        }

        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Set the dialog width to 90% of the screen width and height to 70% of the screen height
            int width = (int) (displayMetrics.widthPixels * 0.90);
            int height = (int) (displayMetrics.heightPixels * 0.70);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying keeps the window's other attributes; only width and height are overwritten.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = width; // Set the width of the dialog
            layoutParams.height = height; // Set the height of the dialog
            window.setAttributes(layoutParams); // Apply the layout parameters
        }
    }

    private static void dismissOnClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }



    private void onGenreSelected(TextView genreTextView, CharSequence[] genreItems, ArrayList<String> genreList, DialogInterface dialog, int which) {
        // Index 0 is the "all genres" entry added first, and genreItems and genreList share
        // indices, so which maps straight to a loaded genre.
        if (which != 0) {
            totalPages = which; // Set the current selected genre
            genreTextView.setText(genreItems[which]); // Update UI with the selected genre
            apiKey =  genreItems[which].toString();
            genreFilter = getGenreIdByName(genreList.get(which));
        } else {
            totalPages = 0; // Reset to "All genres"
            genreTextView.setText(getResources().getString(R.string.all_genres));
            genreFilter = ""; // No genre filter
        }
        dialog.dismiss(); // Close the dialog
    }


    private void onSortSelected(TextView sortTextView, CharSequence[] sortOptions, DialogInterface dialog, int which) {

        // Index 0 is the default sort; currentPage keeps the chosen index so the choice survives
        // reopening.
        if(which!=0)
        {
            currentPage = which;
            sortTextView.setText(sortOptions[which]);

            searchQuery = sortOptions[which].toString();

        }
        else
        {
            currentPage = 0;
            sortTextView.setText(getResources().getString(R.string.default_filter));
            searchQuery = "";

        }
        dialog.dismiss();
    }


    /**
     * Arguments are swapped to sort in descending order.
     */
    public static int compareByPopularityDesc(TvShow a, TvShow b) {
        return Double.compare(b.getPopularity(), a.getPopularity());
    }

    public static int compareByVoteCountDesc(TvShow a, TvShow b) {
        return Integer.compare(b.getVoteCount(), a.getVoteCount());
    }
    /**
     * A null name throws here.
     */
    public static int compareByNameAsc(TvShow a, TvShow b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }

    public static int compareByNameDesc(TvShow a, TvShow b) {
        return b.getName().compareToIgnoreCase(a.getName());
    }



}
