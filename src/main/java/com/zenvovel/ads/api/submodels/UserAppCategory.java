/*
 * A fixed set of app categories. Reordering the constants changes their ordinals.
 */
package com.zenvovel.ads.api.submodels;

/** An installed app's category, as the platform's ApplicationInfo.CATEGORY_* values name them. */
public enum UserAppCategory {
    UNDEFINED,
    GAME,
    AUDIO,
    VIDEO,
    IMAGE,
    SOCIAL,
    NEWS,
    MAPS,
    PRODUCTIVITY,
    ACCESSIBILITY
}
