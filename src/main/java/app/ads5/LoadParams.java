package app.ads5;

/** The parameters an ad unit is loaded with. */
public class LoadParams {
}
