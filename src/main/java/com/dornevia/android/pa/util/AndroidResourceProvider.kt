/*
 * Implements ResourceResolver on top of one Android Context, passing string, id, style, color,
 * dimension and plural lookups to its resources or to catalog helper functions. Name-based lookups
 * that fail are rethrown as Resources.NotFoundException naming the looked-up name, and tagged keys
 * are prefixed and snake-cased first. loadBitmap decodes a program icon, saves it through
 * saveBitmapToStorage and returns the stored path. appPackage and appVersion are read once, at
 * construction.
 */
package com.dornevia.android.pa.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.TypedValue

import androidx.annotation.ArrayRes
import androidx.annotation.PluralsRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.ui.catalog.resources.getIdentifierForType
import com.dornevia.ui.catalog.resources.getStringByIdentifier
import com.dornevia.ui.catalog.resources.getStringForLocale

import java.util.Locale

open class AndroidResourceProvider(
    open val context: Context
) : ResourceResolver {
    /**
     * Puts an underscore between a lowercase letter and the run of capitals after it, then
     * lowercases everything; "myURLKey" becomes "my_urlkey", not "my_url_key".
     */
    private fun String.toSnakeCase() = replace(Regex("([a-z])([A-Z]+)"), "\$1_\$2").lowercase()

    /**
     * Every ".debug" occurrence is removed, so "a.b.debug" reports "a.b".
     */
    override val appPackage: String = context.packageName.replace(".debug", "")
    override val appVersion: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /**
     * The "ssl_tagging_" prefix is already lowercase, so only the key is reshaped: "homeScreen"
     * resolves the string named "ssl_tagging_home_screen".
     */
    override fun getTaggedString(key: String) =
        getStringByName("ssl_tagging_$key".toSnakeCase())

    override fun getStringByName(identifier: String): String =
        try {
            val id = getStringByIdentifier(context, identifier)
            if ((id as Any?) == 0)
                throw Resources.NotFoundException("Unable to find resource for identifier: $identifier")
            else id
        } catch (e: Resources.NotFoundException) {
            // A lookup failure is rethrown with the identifier in the message and the first
            // exception as its cause.
            throw Resources.NotFoundException("Unable to find resource $identifier", e)
        }

    override fun getString(resId: Int): String = context.getString(resId)

    override fun getLocalizedString(resId: Int, locale: Locale): String =
        try {
            val id = getStringForLocale(context, locale, resId)
            if ((id as Any?) == 0)
                throw Resources.NotFoundException("Unable to find resource for identifier: $resId")
            else id
        } catch (e: Resources.NotFoundException) {
            throw Resources.NotFoundException("Unable to find resource $resId", e)
        }

    override fun getColor(color: Int) =
        ContextCompat.getColor(context, color)

    /**
     * Uses the same prefix and snake-case naming as getTaggedString, but returns the resource id
     * instead of the text.
     */
    override fun getTaggedResourceId(key: String): Int {
        val stringRes = "ssl_tagging_$key".toSnakeCase()
        return try {
            val id = context.getStringIdentifier(stringRes)
            // A zero id means no match; the exception thrown here is caught below and wrapped
            // again, so the caller gets the outer one.
            if (id == 0)
                throw Resources.NotFoundException("Unable to find resource for identifier: $stringRes")
            else id
        } catch (e: Resources.NotFoundException) {
            throw Resources.NotFoundException("Unable to find resource $stringRes", e)
        }
    }

    override fun checkStyleExists(styleResIdentifier: String) {
        val id: Int = context.resources.getIdentifier(styleResIdentifier, "style", context.packageName)
        // Unlike the other lookups, a missing style fails with IllegalArgumentException from
        // require.
        require(id != 0) { "Style identifier $styleResIdentifier does not exist." }
    }

    /**
     * Callers must check for API 30 or later before calling.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun getBackgroundPermissionLabel() =
        context.packageManager.backgroundPermissionOptionLabel.toString()

    /**
     * Reads the default Locale on each call, so it follows any later change of the default.
     */
    override fun storeCountry(): String = Locale.getDefault().country

    override fun storeLanguage(): String = Locale.getDefault().language

    /**
     * The string behind resId is used as the file name passed to ImageFileUtils.externalCacheFile.
     */
    override fun getStoredFilePath(resId: Int): String =
        ImageFileUtils.externalCacheFile(context, getString(resId)).toString()

    override fun getStringArray(@ArrayRes arrayResId: Int): Array<String> =
        context.resources.getStringArray(arrayResId)

    override val isLightMode: Boolean get() = isLightModeEnabled(context)

    override fun getResourceEntryName(resId: Int): String =
        context.resources.getResourceEntryName(resId)

    /**
     * Decodes at roughly the requested size, uprights non-graphic images, saves under a name built
     * from the program's key, location and template, then recycles the bitmap.
     */
    override suspend fun loadBitmap(
        isGraphics: Boolean,
        imageFile: String,
        reqWidth: Int,
        reqHeight: Int,
        program: HaDeviceProgram
    ): String {
        // The same string is used both as the image URI and as the file whose EXIF orientation is read.
        val uri = Uri.parse(imageFile)

        var programIcon =
            BitmapUtils.decodeSampledBitmap(context, uri, reqWidth, reqHeight)

        // Only non-graphic icons are turned upright by their EXIF orientation.
        if (!isGraphics) {
            programIcon = rotateBitmapForExif(programIcon, readExifOrientation(imageFile))
        }

        val imageName = ImageFileUtils.programImageName(program.programKey, program.location, program.programTemplate)
        val imagePath = saveBitmapToStorage(programIcon, imageName)
        // Recycling must follow the save, because a recycled bitmap can no longer be written out.
        programIcon.recycle()

        return imagePath
    }

    override fun getDimension(resId: Int) =
        with(TypedValue()) {
            // resolveRefs is true, so a resource that points to another is followed to the final
            // value.
            context.resources.getValue(resId, this, true)
            // Returns the raw data read as a float, with no conversion to pixels.
            float
        }

    override fun getPluralString(@PluralsRes id: Int, quantity: Int, formatArg: Int): String =
        context.resources.getQuantityString(id, quantity, formatArg)

    override fun getStyleId(programIconResourceIdentifier: String): Int =
        try {
            val id = getIdentifierForType(context, programIconResourceIdentifier, "style")
            if (id == 0)
                throw Resources.NotFoundException("Unable to find resource for identifier: $programIconResourceIdentifier")
            else id
        } catch (e: Resources.NotFoundException) {
            throw Resources.NotFoundException("Unable to find resource $programIconResourceIdentifier", e)
        }

    /**
     * Open, so a subclass can change where loadBitmap writes the icon.
     */
    open fun saveBitmapToStorage(bitmap: Bitmap, fileNameSuffix: String): String =
        ImageFileUtils.saveBitmap(context, bitmap, fileNameSuffix)

    /**
     * Same zero check and wrapping as getTaggedResourceId, but the name is used as given, with no
     * prefix or snake-casing.
     */
    override fun getResourceIdByName(stringResource: String): Int =
        try {
            val id = context.getStringIdentifier(stringResource)
            if (id == 0)
                throw Resources.NotFoundException("Unable to find resource for identifier: $stringResource")
            else id
        } catch (e: Resources.NotFoundException) {
            throw Resources.NotFoundException("Unable to find resource $stringResource", e)
        }
}
