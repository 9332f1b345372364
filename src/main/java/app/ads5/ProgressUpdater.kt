/*
 * Reports the current video progress to an optional listener at a fixed interval on a coroutine,
 * running from startUpdates until stopUpdates cancels it.
 */
package app.ads5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ProgressUpdater(
    private val listener: ResultListener? = null,
    private val videoProgress: ProgressListener.VideoProgress,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ProgressListener {

    private var job: Job? = null

    override fun startUpdates(delayMillis: Long) {
        val tag = LogConfig.getTag()
        LogUtils.logVerbose(tag, "startProgressUpdate()")
        // Repeated start calls keep the running job, so a new delayMillis only applies after
        // stopUpdates.
        if (job != null) return

         // The scope is created fresh and isn't tied to any lifecycle, so only stopUpdates ends
         // the loop.
         job = CoroutineScope(coroutineDispatcher).launch {
            // Waits one interval first, then reports progress after every interval until cancelled
            delay(delayMillis)
            while (true) {
                // With a null listener the loop still runs but reports nothing.
                listener?.let { resultListener ->
                    resultListener.onProgress(videoProgress.currentProgress())
                }
                delay(delayMillis)
            }
        }
    }

    override fun stopUpdates() {
        val tag = LogConfig.getTag()
        LogUtils.logVerbose(tag, "stopProgressUpdate()")

        job?.cancel()
        // Clearing the reference lets the next startUpdates launch again.
        job = null
    }
}
