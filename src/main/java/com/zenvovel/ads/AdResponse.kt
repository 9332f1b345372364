/*
 * Holds one received ad. AdFormat has only IMAGE, and imageUrl and sizeRatio may each be null.
 */
package com.zenvovel.ads

/** One ad as the SDK receives it: its creative's format, its image and its close-button size. */
class AdResponse(
    val format: AdFormat,
    val imageUrl: String?,
    val sizeRatio: Float?,
)

enum class AdFormat { IMAGE }
