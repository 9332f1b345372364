package altevo;

import pl.droidsonroids.gif.a_2;

public abstract class AlteVoTask implements Runnable {
    public final a_2 gif;

    public abstract void execute();

    public AlteVoTask(a_2 gif) {
        this.gif = gif;
    }

    @Override
    public final void run() {
        try {
            if (!this.gif.ʻʻٴٴᵢﾞʼﾞᵔˎᐧייʻﾞʻˊⁱˋʼיˎˋⁱᵔᵔˋᵎˋיʼʻˑʼיʿˎٴʻٴʾʿʻיˎˈˋʻʿᵔˎٴᵔʻʽᵢˋٴᵎᵢʻᵔיˋʿʾˎᐧᵔـٴᵢיﾞᵢˋˊˎᵔʻˎˈˈˊˎٴˎٴʽـʻᵔˋﾞᐧᵔʾʻʻⁱ()) {
                execute();
            }
        } catch (Throwable th) {
            // Report to the default handler before rethrowing
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
            // Rethrown even after reporting, so whoever invoked run still sees the failure.
            throw th;
        }
    }
}
