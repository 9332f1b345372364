package app.ads5;

/** An ad event passed on to another tracker. */
public class ForwardedEvent {
}
