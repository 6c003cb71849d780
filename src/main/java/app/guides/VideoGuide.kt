/*
 * A video guide's raw video and string resource ids, plus an optional analytics key.
 */
package app.guides

import androidx.annotation.RawRes
import androidx.annotation.StringRes

data class VideoGuide(
        @RawRes val videoResId: Int,
        @StringRes val title: Int,
        @StringRes val description: Int,
        val analyticsKey: String?
)
