/*
 * Package-private fallback that only keeps the image list it was built with, unchecked.
 */
package app.ads4;

import java.util.List;

final class IconClickFallbackImpl extends IconClickFallback {
    private final List iconClickFallbackImageList;

    IconClickFallbackImpl(List iconClickFallbackImageList) {
        this.iconClickFallbackImageList = iconClickFallbackImageList;
    }
}
