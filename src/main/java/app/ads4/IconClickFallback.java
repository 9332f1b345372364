/*
 * Abstract fallback type whose builders produce instances through build.
 */
package app.ads4;

public abstract class IconClickFallback {
    public abstract static class IconClickFallbackBuilderBase {
        public abstract IconClickFallback build();
    }
}
