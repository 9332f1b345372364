/*
 * Passes raw touch events through a GestureDetector and records whether a single tap has
 * completed, so callers can read the flag and clear it after acting on it.
 */
package app.ads5;

import android.content.Context;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TapGestureListener extends SimpleOnGestureListener {
    public final GestureDetector detector;
    /**
     * Stays true after a tap until clearSingleTap is called; nothing resets it automatically.
     */
    public boolean singleTapped = false;

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.singleTapped = true;
        return super.onSingleTapUp(e);
    }

    public final boolean getSingleTapped() {
        return this.singleTapped;
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        return this.detector.onTouchEvent(event);
    }

    public final void clearSingleTap() {
        this.singleTapped = false;
    }

    public TapGestureListener(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context,
                "context");
        // Passing this as the listener makes the detector call back into onSingleTapUp.
        this.detector = new GestureDetector(context,
                this);
    }
}
