package com.dornevia.android.pa.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.annotation.RawRes

/** Uris for the app's own packaged files. */
object FileUtils {

    /** The android.resource uri of a raw resource, as VideoView plays it. */
    @JvmStatic
    fun resourceToUri(context: Context, @RawRes resId: Int): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
}
