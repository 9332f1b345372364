/*
 * Shows a bottom sheet listing seasons and reports which one the user taps. newInstance packs the
 * list and a preselected index into arguments and shows the sheet. onCreate reads them back, and
 * onCreateView builds the list from them. A row tap arrives through onSeasonClick, goes to the
 * listener, and then closes the sheet. The listener is taken from the attached context in onAttach
 * and cleared in onDetach.
 */
package app.movies;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vallevex.showtimehub.R;

import java.io.Serializable;
import java.util.List;

import app.media.Season;
import app.servers.SeasonAdapter2;

public class SeasonsDialogFragment extends BottomSheetDialogFragment implements SeasonAdapter2.OnSeasonClickListener {

    public TextView closeButton;

    public RecyclerView seasonsRecyclerView;

    public List<Season> seasons = null;

    /**
     * Stays -1 when no arguments were supplied, and is handed to SeasonAdapter2 as the highlighted
     * index.
     */
    public int selectedSeason = -1;

    public interface SeasonSelectedListener {
        void onSeasonChosen(Season season,int position);
    }

    public SeasonSelectedListener listener;

    /**
     * Creates and shows the sheet at once with a null tag, so the caller gets no reference to the
     * fragment.
     */
    public static void newInstance(androidx.fragment.app.FragmentManager fm, List<Season> seasons, int selectedSeason) {
        Bundle args = new Bundle();
        // The runtime list must itself implement Serializable, or this cast throws
        // ClassCastException.
        args.putSerializable("seasons_list", (java.io.Serializable) seasons);
        args.putInt("selected_season", selectedSeason);
        SeasonsDialogFragment fragment = new SeasonsDialogFragment();
        fragment.setArguments(args);
        fragment.show(fm, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when the context implements the interface; otherwise a tap still dismisses the
        // sheet but reports nothing.
        if (context instanceof SeasonSelectedListener) {
            listener = (SeasonSelectedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If any element is not a Season, this yields null and the sheet shows an empty list.
            seasons = toSeasonList(getArguments().getSerializable("seasons_list"));
            selectedSeason = getArguments().getInt("selected_season");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet container is looked up only once the dialog is showing, since its views exist
        // by then.
        dialog.setOnShowListener(dialogInterface -> {
            makeSheetTransparent(dialogInterface);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_seasons, container, false);
        bindViews(view);
        setupRecyclerView();
        closeButton.setOnClickListener(this::onCloseClicked);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) listener = null;
    }

    @Override
    public void onSeasonClick(Season season, int position) {
        // The listener is notified before dismiss, while the fragment is still attached.
        if (listener != null) listener.onSeasonChosen(season,position);
        dismiss();
    }

    // Returns the list only if every element is a Season, otherwise null.
    public final List<Season> toSeasonList(Serializable value) {
        // An empty list passes the loop and is returned as is, while null or a non-list value
        // gives null.
        if (value instanceof List<?>) {
            List<?> original = (List<?>) value;
            for (Object item : original) {
                if (!(item instanceof Season)) return null;
            }
        // The cast is unchecked, but the loop above has confirmed each element's type.
        return (List<Season>) original;
        }

        return null;
    }

    private static void makeSheetTransparent(DialogInterface dialogInterface) {
        FrameLayout bottomSheet = ((com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface)
                .findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void bindViews(View view) {
        closeButton = view.findViewById(R.id.seasonsClose);
        seasonsRecyclerView = view.findViewById(R.id.seasonsRecyclerView);
    }

    public final void setupRecyclerView() {
        seasonsRecyclerView.setHasFixedSize(true);
        seasonsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // With no seasons the RecyclerView keeps its layout manager but gets no adapter, so it
        // shows nothing.
        if (seasons != null) {
            SeasonAdapter2 adapter = new SeasonAdapter2(
                    requireContext(), seasons, selectedSeason
            );
            seasonsRecyclerView.setAdapter(adapter);
            adapter.setOnSeasonClickListener(this);
        }
    }

    /**
     * Wired to the close button as a method reference in onCreateView.
     */
    private void onCloseClicked(View v) {
        dismiss();
    }
}
