/*
 * A Glide target that receives a parsed SVG and shows it as a PictureDrawable. On failure or when
 * cleared, the view shows the drawable Glide passes in, which may be null and then leaves the view
 * empty.
 */
package network;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caverock.androidsvg.SVG;

/** A Glide target that draws an SVG logo in an ImageView. */
public class SvgImageTarget extends CustomViewTarget<ImageView, SVG> {

    public SvgImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(SVG resource, Transition<? super SVG> transition) {
        // A Picture is drawn in software only.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Renders the SVG into a Picture once per load; the drawable then replays that Picture on
        // every draw.
        view.setImageDrawable(new PictureDrawable(resource.renderToPicture()));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        // Called when Glide releases the resource, so the view stops showing a picture from a load
        // that is no longer current.
        view.setImageDrawable(placeholder);
    }
}
