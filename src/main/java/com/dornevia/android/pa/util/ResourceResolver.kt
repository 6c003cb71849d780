/*
 * Declares lookups keyed by resource id, resource name or tagged key that return strings, colours,
 * dimensions and ids. It also gives facts about the app and the store, and has one suspending
 * image load. How each key is resolved is left to an implementation.
 */
package com.dornevia.android.pa.util

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import java.util.Locale

/**
 * Strings, colours, dimensions, styles and program images from the app's resources.
 */
interface ResourceResolver {
    val appPackage: String
    val appVersion: String
    val isLightMode: Boolean

    fun getTaggedString(key: String): String
    fun getStringByName(identifier: String): String
    fun getString(resId: Int): String
    fun getLocalizedString(resId: Int, locale: Locale): String
    fun getStringArray(arrayResId: Int): Array<String>
    fun getPluralString(id: Int, quantity: Int, formatArg: Int): String
    fun getColor(color: Int): Int
    fun getDimension(resId: Int): Float
    fun getTaggedResourceId(key: String): Int
    fun getResourceIdByName(stringResource: String): Int
    fun getResourceEntryName(resId: Int): String
    fun getStyleId(programIconResourceIdentifier: String): Int
    fun checkStyleExists(styleResIdentifier: String)
    fun getStoredFilePath(resId: Int): String
    fun getBackgroundPermissionLabel(): String
    fun storeCountry(): String
    fun storeLanguage(): String

    /**
     * This is the only suspending member, so it must be called from a coroutine. It returns a
     * String, not a bitmap.
     */
    suspend fun loadBitmap(
        isGraphics: Boolean,
        imageFile: String,
        reqWidth: Int,
        reqHeight: Int,
        program: HaDeviceProgram
    ): String
}
