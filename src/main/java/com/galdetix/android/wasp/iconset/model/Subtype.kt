package com.galdetix.android.wasp.iconset.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.PictureDrawable

import androidx.core.graphics.drawable.toBitmap

import atak.core.SvgImage

import java.io.File
import java.io.FileInputStream

/**
 * Represents a sub-type of an icon.
 *
 * @property filename The name of the icon's file.
 * @property path The path to the file.
 * @property name The name of the sub-type.
 * @property id The unique identifier for the sub-type.
 */
data class Subtype(
    val filename: String = "",
    var path: String? = null,
    val name: String = "",
    val id: String = ""
) {
    /**
     * Loads the image at [path] as a bitmap that can be used as an icon,
     * rendering it first if it is an SVG file.
     * @return [Bitmap] object with the icon.
     */
    val iconBitmap: Bitmap get() {
        val imageFile = path?.let { File(it) }
        // Only a lowercase "svg" extension takes this branch. A null path or any other extension,
        // including "SVG", is decoded by BitmapFactory.
        return if (imageFile?.extension == "svg") {
            // No size is passed, so the picture keeps the SVG document's own dimensions.
            PictureDrawable(
                SvgImage.fromInputStream(
                    FileInputStream(imageFile)
                ).renderToPicture()
            ).toBitmap()
        } else {
            BitmapFactory.decodeFile(path)
        }
    }

    override fun toString(): String =
        "Subtype(filename='$filename', path='$path', name='$name', id='$id')"
}
