/*
 * Describes one program's resources: identifiers, an image path, names, an optional locale and an
 * optional nested ProgramResource.
 */
package com.dornevia.android.pa.program2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import java.util.Locale

/**
 * Being a data class, equality, hashCode and copy use every constructor value listed here.
 */
data class ProgramResource(
        val programIconResourceIdentifier : String,
        val smartSpeakBResources : ProgramResource?,
        @StyleRes
        val programIconResourceId : Int,
        val programImagePath : String,
        val localizedName : String,
        val name : String,
        val nameEnglish : String?,
        val locale : Locale?,
        @StyleRes
        val iconResourceId: Int,
        @DrawableRes
        val pictureResourceId: Int,
        @StringRes
        val textResourceId: Int)
