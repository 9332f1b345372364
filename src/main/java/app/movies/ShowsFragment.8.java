package app.movies;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.vallevex.showtimehub.R;
import res.ColorResources;
import app.util2.Defaults;
import app.util2.NetworkChecker;

public class ShowsFragment extends Fragment {

    // Whether the year appears in the configured comma-separated list
    private boolean containsYear(int year) {
        String[] shows = Defaults.nullText15.split(",");
        for (String show : shows) {
            String data = show.trim();
            // The isInteger check comes first, so entries that are not numbers are skipped rather
            // than throwing. For example, " 2021, ,abc" matches only 2021.
            if (!data.isEmpty() && isInteger(data) && Integer.parseInt(data) == year) {
                return true;
            }
        }
        return false;
    }

    private boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void onRetryClick(View v) {
        showFilterDialog();
    }

    private void reloadYears() {
        currentPage2 = 1;
        coordinator.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        shows.clear();
        recyclerView.removeAllViews();
        isLoading = active = false;
        // When offline, the spinners stop and the no-internet message is shown in place of the
        // list.
        if (new NetworkChecker(getContext()).isNetworkAvailable())
            loadShows();
        else {
            emptyView.setText(getResources().getString(R.string.no_internet));
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            coordinator.setVisibility(View.VISIBLE);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showYearPicker(TextView filter, View Shows) {
        displayedShows = getSelectedFilters();
        CharSequence[] sortOptionsArray = displayedShows.toArray(new CharSequence[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.select_year));
        // currentPage is the preselected index; -1 would leave no item checked.
        builder.setSingleChoiceItems(sortOptionsArray, currentPage, (dialog, which) -> onSortSelected(filter, sortOptionsArray, dialog, which));
        builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, ShowsFragment::dismissDialog);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons exist only once the dialog has been shown, so this lookup has to come after
        // show(); the null check covers any case where it still returns null.
        TextView textView = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (textView != null)
            textView.setTextColor(ColorResources.getColor(getActivity(), R.color.mColorAccent));
        Window window = dialog.getWindow();
        if (window != null) {
            // Size the dialog to 90% of the screen width and 70% of its height
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The cast truncates: a 1080x1920 screen gives a 972x1344 dialog.
            int width = (int) (metrics.widthPixels * 0.9);
            int height = (int) (metrics.heightPixels * 0.7);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = width;
            layoutParams.height = height;
            // This is applied after show() so it replaces the dialog's default size.
            window.setAttributes(layoutParams);
        }
    }
}
