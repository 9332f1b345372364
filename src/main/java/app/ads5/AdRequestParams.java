package app.ads5;

/** The parameters an ad is shown with. */
public class AdRequestParams {
}
