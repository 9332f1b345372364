/*
 * Pads only the bottom of the adapter's final item by a fixed pixel amount, so a RecyclerView list
 * ends with a gap; every other item keeps the base offsets.
 */
package app.util2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration{
    public final int bottomSpacing;

    public LastItemSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // With five items, only position 4 matches and gets the padding.
        if (position == itemCount - 1) {
            outRect.bottom = bottomSpacing;
        }
    }
}
