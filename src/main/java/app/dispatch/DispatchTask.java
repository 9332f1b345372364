/*
 * Stores twelve values at construction and replays them later as one static call on i5.a, from
 * whatever thread runs this Runnable. The constructor keeps each argument unchanged, and run()
 * passes them back in declaration order.
 */
package app.dispatch;

import com.ironsource.a0;
import com.ironsource.f5;
import com.ironsource.i5;
import com.ironsource.mu;

import java.util.List;

import org.json.JSONObject;

/** Runnable that hands its captured arguments to the static helper on i5.a. */
public final class DispatchTask implements Runnable {

    /**
     * Every field is public and final, so each is fixed once built but readable by any holder, and
     * none is checked for null.
     */
    public final i5 session;
    public final a0 provider;
    public final mu listener;
    public final List entries;
    public final String placement;
    public final f5 request;
    public final JSONObject payload;
    public final JSONObject extras;
    public final int retryCount;
    public final long startTime;
    public final int flags;
    public final String tag;

    /**
     * References are kept, not copied, so later caller changes to entries, payload or extras are
     * seen when run() executes.
     */
    public DispatchTask(
            i5 session,
            a0 provider,
            mu listener,
            List entries,
            String placement,
            f5 request,
            JSONObject payload,
            JSONObject extras,
            int retryCount,
            long startTime,
            int flags,
            String tag) {
        this.session = session;
        this.provider = provider;
        this.listener = listener;
        this.entries = entries;
        this.placement = placement;
        this.request = request;
        this.payload = payload;
        this.extras = extras;
        this.retryCount = retryCount;
        this.startTime = startTime;
        this.flags = flags;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // Repeated run() calls repeat this call with identical arguments, whose positions must
        // match the helper's parameter order.
        i5.a.ʻʻˋᵎٴʼﾞᵎᐧˑʿʻˋיʻˋﹳٴʼᵢˎʿᵎٴٴﾞˑᵔʻʾﹳˋᵢᵢˋיʻٴˋʼʼʽٴᵎᵢʻʻﾞٴיʻיᵎˎᵢᵔʼﹳᵔיʿʽʼʽיᵔᵢˑˈᵢᐧʻٴᵔʾʻˎᵢٴᵔⁱˋⁱˎʿᵔˎˎˑᵎʻˎـᵎᵔﹳᐧˎˎˎ(
                this.session,
                this.provider,
                this.listener,
                this.entries,
                this.placement,
                this.request,
                this.payload,
                this.extras,
                this.retryCount,
                this.startTime,
                this.flags,
                this.tag);
    }
}
