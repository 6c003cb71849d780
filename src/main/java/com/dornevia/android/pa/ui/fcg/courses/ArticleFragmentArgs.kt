/*
 * Rebuilds the article pages for a screen from its navigation bundle, reading the parcelable array
 * stored under the "articles" key, which is the same key CourseDetailsFragmentDirections writes. A
 * missing key, a null array or an element that is not an FcgScreen throws instead of yielding an
 * empty or partial list.
 */
package com.dornevia.android.pa.ui.fcg.courses

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dornevia.android.pa.layoutengine.models.FcgScreen

data class ArticleFragmentArgs(
    val articles: Array<FcgScreen>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleFragmentArgs {
            // Points the bundle at this class's loader so the FcgScreen elements can be
            // unmarshalled.
            bundle.classLoader = ArticleFragmentArgs::class.java.classLoader
            val __articles : Array<FcgScreen>?
            if (bundle.containsKey("articles")) {
                val __articlesArray =
                    bundle.getParcelableArray("articles")?.map { it as FcgScreen }?.toTypedArray()
                __articles = __articlesArray
                if (__articles == null) {
                    throw IllegalArgumentException(
                        "Argument \"articles\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"articles\" is missing and does not have an android:defaultValue"
                )
            }
            return ArticleFragmentArgs(__articles)
        }
    }
}
