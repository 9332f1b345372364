/*
 * Mutable limit, millisecond timeout and flags values, public and also settable through setters.
 */
package app.data;

public class TimeoutOptions extends RangeBase{
    public int limit;
    public long timeoutMillis;
    public int flags;

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setLimit(int limit){
        this.limit = limit;
    }

    /**
     * Stored unchecked; zero or negative timeouts are kept.
     */
    public void setTimeoutMillis(long timeout){
        this.timeoutMillis = timeout;
    }

    public void setFlags(int flags){
        this.flags = flags;
    }
}
