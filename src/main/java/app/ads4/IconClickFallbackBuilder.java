/*
 * Builds an IconClickFallbackImpl from a list of fallback images. A null list is rejected when it
 * is set, and build refuses to run if the list was never set.
 */
package app.ads4;

import java.util.List;

public final class IconClickFallbackBuilder extends IconClickFallback.IconClickFallbackBuilderBase {
    public List iconClickFallbackImageList;

    @Override
    public final IconClickFallback build() {
        List iconClickFallbackImageList = this.iconClickFallbackImageList;
        if (iconClickFallbackImageList != null) {
            return new IconClickFallbackImpl(iconClickFallbackImageList);
        }
        // Reached only when the setter was never called, because the setter never stores null.
        throw new IllegalStateException("Missing required properties: iconClickFallbackImageList");
    }

    /**
     * Returns this builder so calls can chain; a null list throws here at once rather than later
     * in build.
     */
    public final IconClickFallback.IconClickFallbackBuilderBase iconClickFallbackImageList(List list) {
        if (list != null) {
            this.iconClickFallbackImageList = list;
            return this;
        }
        throw new NullPointerException("Null iconClickFallbackImageList");
    }
}
