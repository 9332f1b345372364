/*
 * Builds a non-interactive image view whose background is a bitmap, decoded from Base64 text and
 * tiled in both directions at the display's density.
 */
package app.ads6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

public class WatermarkView extends ImageView {
  public WatermarkView(Context context, String watermarkData) {
    super(context);
    // Malformed input throws IllegalArgumentException.
    byte[] overlayBytes = Base64.decode(watermarkData, Base64.DEFAULT);
    // If the bytes are not a decodable image, decodeByteArray returns null and the drawable gets
    // no bitmap.
    Bitmap overlayBitmap =
        BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length);
    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), overlayBitmap);
    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
    setBackground(bitmapDrawable);
    // The view neither consumes touch events nor takes focus.
    setClickable(false);
    setFocusable(false);
  }
}
