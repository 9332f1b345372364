/*
 * Declares a media playback abstraction. Callers supply media by string or file descriptor, give
 * it a Surface or SurfaceHolder for video, and drive it with prepare, start, pause, seekTo, stop,
 * reset and release. They learn of events through the nested listener interfaces. Each callback
 * receives the controller as its first argument, so one listener object can serve several
 * controllers and tell them apart.
 */
package player;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;

public interface PlaybackController {

    void setMuted(boolean muted);
    void setOnStartedListener(OnStartedListener onStartedListener);
    void seekTo(long startPos, int seekMode);
    void release();
    /**
     * This and setDataSource are the two ways to hand over media, and both declare IOException, so
     * callers must handle a source that cannot be opened.
     */
    void setDataSourceFd(FileDescriptor fd) throws IOException;
    void stop();

    interface OnErrorListener {
        /**
         * @return True if the method handled the error, false if it didn't.
         */
        boolean onError(PlaybackController mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(PlaybackController mp, int what, int extra);
    }

    /**
     * Duration and current position come back as long values, while the video width and height
     * below come back as int.
     */
    long getDurationUs();

    void prepare();

    void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener);
    void setOnErrorListener(OnErrorListener onErrorListener);

    long getCurrentPositionUs();
    void setScreenOnWhilePlaying(boolean screenOn);
    void setOnCompletionListener(OnCompletionListener onCompletionListener);
    void setAutoPlay(boolean autoplay);
    void setLooping(boolean looping);

    interface OnPreparedListener {
        void onPrepared(PlaybackController mp);
    }

    interface OnCompletionListener {
        void onCompletion(PlaybackController mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(PlaybackController mp);
    }

    void pause();

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PlaybackController mp, int width, int height, int sarNum, int sarDen);
    }

    /**
     * This and setDisplay give two ways to set the video output target: this one takes a Surface
     * directly, and setDisplay takes a SurfaceHolder.
     */
    void setSurface(Surface surface);

    void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener);

    int getVideoWidth();
    void setOnPreparedListener(OnPreparedListener onPreparedListener);
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener);

    void setDataSource(String streamUri) throws IOException;

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(PlaybackController mp, int percent);
    }

    void start();

    int getVideoHeight();

    void setOnSubtitleDataListener(OnSubtitleDataListener listener);
    /**
     * Sets the SurfaceHolder to use for displaying the video portion of the media.
     *
     * @param sh the SurfaceHolder to use for video display
     */
    void setDisplay(SurfaceHolder sh);
    void reset();

    void setOnInfoListener(OnInfoListener onInfoListener);

    /** Listener that setOnStartedListener takes. */
    interface OnStartedListener {
    }

    /** Listener that setOnSubtitleDataListener takes. */
    interface OnSubtitleDataListener {
    }
}
