package com.galdetix.android.wasp.iconset.model

/**
 * Represents all the information related to a category.
 *
 * @property title The title of the category.
 * @property icons A list of icons inside this category.
 */
data class WaspIconCategory (
    val title: String = "",
    val icons: List<WaspIcon> = emptyList()
)
