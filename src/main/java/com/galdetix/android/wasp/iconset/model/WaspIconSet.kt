/*
 * Holds an icon set's title and categories, both empty by default.
 */
package com.galdetix.android.wasp.iconset.model

data class WaspIconSet(
    val title: String="",
    val categories: List<WaspIconCategory> = emptyList()
)
