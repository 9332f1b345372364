package app.ads5;

/** A view an ad is shown in, as event trackers see it. */
public class AdView {
}
