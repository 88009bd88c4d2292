package com.galdetix.android.wasp.iconset.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.PictureDrawable

import androidx.core.graphics.drawable.toBitmap

import atak.core.SvgImage

import java.io.File
import java.io.FileInputStream

/**
 * Represents all the information related to an icon.
 *
 * @property filename The name of the icon's file.
 * @property path The path to the icon.
 * @property name The name of the icon.
 * @property category The category the icon belongs to.
 * @property prefix The prefix of the icon in the CoT type (optional).
 * @property cotType The CoT type assigned to the icon.
 * @property type The type in the CoT type of this icon.
 * @property state CoT type state (optional).
 * @property damageLevel The damage level for the icon (optional).
 * @property hazard Whether the icon is to be used as a hazard or not (optional).
 * @property victims Whether the icon is to be used for victims (optional).
 * @property workflow The workflow of the icon.
 * @property workflowID The workflow id.
 * @property subtypes The list of different variants of the icon that can be used.
 * @property visibleInPalette The icon is visible in the overlay palette.
 */
data class WaspIcon(
    val filename: String? = null,
    var path: String? = null,
    val name: String ="",
    val category: String ="",
    val prefix: String? = null,
    var cotType: String ="",
    val type : String? = null,
    val state: String? = null,
    val damageLevel: String? = null,
    val hazard: Boolean? = null,
    val victims: Boolean? = null,
    val workflow: MutableList<String>? = null,
    var workflowID: Int? = -1,
    val subtypes: MutableList<Subtype>? = null,
    var visibleInPalette: Boolean = true
) {
    /**
     * Loads the image at [path] as a bitmap that can be used as an icon,
     * rendering SVG files at 128x128.
     * @return [Bitmap] object with the icon.
     */
    val iconBitmap: Bitmap get() {
        val imageFile = path?.let { File(it) }
        // Only a lowercase "svg" extension is rendered here. A null path or any other extension
        // falls through to BitmapFactory.
        return if (imageFile?.extension == "svg") {
            val icon = SvgImage.fromInputStream(FileInputStream(imageFile))
            // Percent sizes make the document follow the 128x128 size passed to renderToPicture
            // instead of its own fixed width and height.
            icon.setDocumentWidth("100%")
            icon.setDocumentHeight("100%")
            PictureDrawable(
                icon.renderToPicture(
                    128,
                    128
                )
            ).toBitmap()
        } else {
            BitmapFactory.decodeFile(path)
        }
    }

    /**
     * Initializes the CoT type of this icon
     * by filling the CoT types with the values.
     * Ignore type, state and damage level if null.
     * Keep the CoT type unchanged if category is "other".
     */
    fun init() {
        // The result is the category, then "_" and the non-null parts joined by "_": category "a",
        // type "b", damageLevel "c" gives "a_b_c". With all three null the leading "_" remains,
        // giving "a_". The value is rebuilt from the other fields, so calling this again gives the
        // same result.
        cotType = if (category=="other") cotType
        else "${category}${listOfNotNull(type, state, damageLevel).joinToString("_", "_")}"
    }

    override fun toString(): String =
        "WaspIcon(filename=$filename, path=$path, name='$name', category='$category'" +
            ", prefix=$prefix, type=$type, state=$state, damageLevel=$damageLevel" +
            ", hazard=$hazard, victims=$victims, workflow=$workflow, workflowID=" +
            "$workflowID, subtypes=$subtypes, visibleInPalette=$visibleInPalette, cotType='" +
            "$cotType')"

}
