/*
 * When run, this task settles the stored TaskCompletionSource with the value zzd.zzb returns for
 * the stored application context, or fails the task with the IllegalStateException that call
 * throws.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.internal.atv_ads_framework.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AdConfigTask implements Runnable {
    public final SuperEmbedService config;
    public final TaskCompletionSource completionSource;
    public final Context appContext;

    public AdConfigTask(SuperEmbedService config, TaskCompletionSource completionSource,
                        Context appContext) {
        this.config = config;
        this.completionSource = completionSource;
        this.appContext = appContext;
    }

    @Override
    public final void run() {
        try {
            // Only IllegalStateException is caught; any other exception leaves run and leaves the
            // task unsettled.
            this.completionSource.setResult(zzd.zzb(this.appContext));
        } catch (IllegalStateException e) {
            this.completionSource.setException(e);
        }
    }
}
