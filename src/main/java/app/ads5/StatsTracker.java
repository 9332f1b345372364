package app.ads5;

/** Counts requests' outcomes. */
public class StatsTracker {
}
