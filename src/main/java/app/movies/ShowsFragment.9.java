package app.movies;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class ShowsFragment extends Fragment {

    /**
     * Maps the chosen position to defaultSortOrder. Position 0 and any index past 6 fall to
     * popularity.desc, and every branch records which as lastVisibleItem.
     */
    private void setSortOrderFromSwitch(@NonNull TextView view, @NonNull String[] versions,
                                        @NonNull DialogInterface dialog, int which) {
        // which must be a valid index into versions. An out-of-range value throws here, before any
        // field changes.
        view.setText(versions[which]);
        // baseUrl receives the label text itself, not a sort key.
        baseUrl = versions[which].toString();
        switch (which) {
            case 1:
                //first air date ↓
                defaultSortOrder = "first_air_date.desc";
                lastVisibleItem = which;
                break;
            case 2:
                //first air date ↑
                defaultSortOrder = "first_air_date.asc";
                lastVisibleItem = which;
                break;
            case 3:
                //vote count ↓
                defaultSortOrder = "vote_count.desc";
                lastVisibleItem = which;
                break;
            case 4:
                //revenue ↓
                defaultSortOrder = "revenue.desc";
                lastVisibleItem = which;
                break;
            case 5:
                //original title A→Z
                defaultSortOrder = "original_title.asc";
                lastVisibleItem = which;
                break;
            case 6:
                //original title Z→A
                defaultSortOrder = "original_title.desc";
                lastVisibleItem = which;
                break;
            default:
                //popularity ↓
                defaultSortOrder = "popularity.desc";
                lastVisibleItem = which;
                break;
        }
        dialog.dismiss();
    }


    /**
     * Writes airDateSortOrder with its own numbering, so here 0 means first_air_date.desc, not
     * popularity.
     */
    private void setSortOrderFromItem(@NonNull TextView view, @NonNull String[] versions,
                                      @NonNull DialogInterface dialog, int which) {
        view.setText(versions[which]);
        baseUrl = versions[which].toString();
        switch (which) {
            case 1:
                //first air date ↑
                airDateSortOrder = "first_air_date.asc";
                lastVisibleItem = which;
                break;
            case 0:
                //first air date ↓
                airDateSortOrder = "first_air_date.desc";
                lastVisibleItem = which;
                break;
            case 3:
                //vote_count ↓
                airDateSortOrder = "vote_count.desc";
                lastVisibleItem = which;
                break;
            case 4:
                //title A→Z
                airDateSortOrder = "original_title.asc";
                lastVisibleItem = which;
                break;
            case 5:
                //title Z→A
                airDateSortOrder = "original_title.desc";
                lastVisibleItem = which;
                break;
            // Indices 2 and anything above 5 land here and get popularity.desc.
            default:
                //popularity ↓
                airDateSortOrder = "popularity.desc";
                lastVisibleItem = which;
        }
        dialog.dismiss();
    }

    /**
     * The (dialog, which) shape matches DialogInterface.OnClickListener. which is ignored.
     */
    private static void dismissSortDialogWithIndex(@NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialog(@NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
