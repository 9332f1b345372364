/*
 * Calls the Kotlin suspend function AdCache.prepare from Java. runBlocking runs the lambda as the
 * coroutine body on the test thread and returns its Boolean, so each prepare call blocks until the
 * preload ends.
 */
package com.zenvovel.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.vallevex.showtimehub.AppTestBase;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The embedded ad SDK's Kotlin image preload, through its disk-cached client. */
public class AdCacheTest extends AppTestBase {

    private boolean prepare(String imageUrl) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The third argument stays null in both calls; only the image URL changes between them.
        AdResponse response = new AdResponse(AdFormat.IMAGE, imageUrl, null);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> AdCache.INSTANCE.prepare(context, response, continuation));
    }

    @Test
    public void preloadsAnImageCreativeAndFailsWithoutOne() throws InterruptedException {
        assertTrue(prepare("https://image.tmdb.org/t/p/w500/ad.png"));
        assertFalse(prepare(null));
    }
}
