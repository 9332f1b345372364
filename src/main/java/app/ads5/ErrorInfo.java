package app.ads5;

/** Details of a failed load. */
public class ErrorInfo {
}
