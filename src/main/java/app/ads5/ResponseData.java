package app.ads5;

/** The data a load answered with. */
public class ResponseData {
}
