@file:JvmName("WaspIconCategoryKt")

package com.galdetix.android.wasp.iconset.model

/**
 * Counts the icons in the list that are visible in the palette.
 */
fun List<WaspIcon>.countVisibleInPalette(): Int =
    count { icon -> icon.visibleInPalette }
