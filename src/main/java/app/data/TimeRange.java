/*
 * Holds a timed window for a target as start, end and duration in milliseconds plus a retry count.
 * Each value is read and written through plain accessors, with no checks linking one value to
 * another.
 */
package app.data;

// 定时区间类
public class TimeRange extends RangeBase{

    // 开始时间
    public long mStartTimeMillis = -1;
    // 结束时间
    public long mEndTimeMillis = -1;
    // 持续时间
    public long mDurationTimeMillis = -1;
    // 重试次数
    public int mRetryCount = -1;


    /**
     * The constructor sets nothing, so each field keeps its starting value of -1 until its setter
     * runs.
     */
    public TimeRange(){

    }

    public long getStartTimeMillis() {
        return mStartTimeMillis;
    }

    public long getEndTimeMillis() {
        return mEndTimeMillis;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        mStartTimeMillis = startTimeMillis;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    /**
     * Duration is stored as given and is not derived from or checked against start and end.
     */
    public void setDurationTimeMillis(long durationTime) {
        mDurationTimeMillis = durationTime;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        mEndTimeMillis = endTimeMillis;
    }

    public long getDurationTimeMillis() {
        return mDurationTimeMillis;
    }

}
