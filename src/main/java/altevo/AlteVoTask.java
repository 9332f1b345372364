/*
 * Runs a subclass's execute() as a Runnable for one GifDrawable, skipped once that drawable is
 * recycled; any throwable goes to the default uncaught handler, then is rethrown.
 */
package altevo;

import pl.droidsonroids.gif.GifDrawable;

public abstract class AlteVoTask implements Runnable {
    public final GifDrawable gif;

    public abstract void execute();

    public AlteVoTask(GifDrawable gif) {
        this.gif = gif;
    }

    @Override
    public final void run() {
        try {
            if (!this.gif.isRecycled()) {
                execute();
            }
        } catch (Throwable th) {
            // Report to the default handler before rethrowing
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
            // Rethrown so the caller of run() still sees the failure.
            throw th;
        }
    }
}
