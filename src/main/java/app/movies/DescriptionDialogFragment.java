/*
 * Shows a title and a body text in a bottom sheet dialog. showDescription puts both strings into
 * the arguments bundle, and onCreate copies them into fields. onCreateView inflates the layout,
 * binds the three views, puts the saved text into them and makes the done button dismiss the
 * sheet. When the dialog is shown, a listener makes the sheet container transparent so only the
 * inflated layout's own background is seen.
 */
package app.movies;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vallevex.showtimehub.R;

public class DescriptionDialogFragment extends BottomSheetDialogFragment {

    public TextView doneButton;
    public TextView titleView;
    public TextView bodyView;
    public String titleText;
    public String bodyText;

    /**
     * The fragment is shown with a null tag, so it cannot later be found with findFragmentByTag.
     */
    public static void showDescription(androidx.fragment.app.FragmentManager fm, String title, String description) {
        Bundle arguments = new Bundle();
        arguments.putString("description_title", title);
        arguments.putString("description_text", description);

        DescriptionDialogFragment fragment = new DescriptionDialogFragment();
        fragment.setArguments(arguments);
        fragment.show(fm, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, both text fields stay null.
        if(getArguments() != null){
            // These keys must match the ones written in showDescription. A missing key falls back
            // to an empty string.
            titleText = getArguments().getString("description_title", "");
            bodyText = getArguments().getString("description_text", "");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The listener runs only once the dialog is shown, when the sheet container view exists
        // and can be found.
        dialog.setOnShowListener(dialogInterface -> clearSheetBackground(dialogInterface));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_description, container, false);
        // This must run before the next lines, because the view fields stay null until bindViews
        // sets them.
        bindViews(rootView);

        doneButton.setOnClickListener(this::onDoneClicked);

        titleView.setText(titleText);
        bodyView.setText(bodyText);

        return rootView;
    }

    // makes the bottom sheet container's own background transparent
    public static void clearSheetBackground(DialogInterface dialogInterface) {
        FrameLayout bottomSheet =  ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        // If the container id is not found, the background is left unchanged.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public final void bindViews(View root){
        doneButton = root.findViewById(R.id.descriptionDone);
        titleView = root.findViewById(R.id.descriptionTitle);
        bodyView = root.findViewById(R.id.descriptionText);
    }

    public final void onDoneClicked(View view){
        dismiss();
    }
}
