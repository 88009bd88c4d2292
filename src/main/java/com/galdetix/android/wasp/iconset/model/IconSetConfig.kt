package com.galdetix.android.wasp.iconset.model

/**
 * Represents the configuration of an iconset.
 *
 * @param version The version of the iconset configuration.
 * @param iconset The main WaspIconSet containing categories and their icons.
 */
data class IconSetConfig(
    val version: Int = 0,
    val iconset: WaspIconSet = WaspIconSet(),
)
