/*
 * An ImageView that loads its ad's image through the content resolver as soon as it is built, and
 * scales it to fit.
 */
package com.zenvovel.ads.renderers

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.zenvovel.ads.AdResponse

/** Shows an ad's image creative when it is on the device; otherwise stays empty. */
internal class AdRendererView(context: Context, val response: AdResponse) : ImageView(context) {

    init {
        scaleType = ScaleType.FIT_CENTER
        response.imageUrl?.let { url ->
            runCatching {
                // openInputStream handles content, file and android.resource URIs, so an http URL
                // throws. runCatching catches this and any decode error, and the view is left
                // without an image.
                context.contentResolver.openInputStream(Uri.parse(url))?.use { setImageBitmap(BitmapFactory.decodeStream(it)) }
            }
        }
    }
}
