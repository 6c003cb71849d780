package com.dornevia.android.pa.layoutengine.models

import android.os.Parcelable
import com.dornevia.android.pa.ui.videoguide.VideoPreview
import kotlinx.parcelize.Parcelize

/**
 * Actions that FCG items hand to their listener.
 * @see FcgAction.Video carries the [VideoPreview] to play.
 * @see FcgAction.Navigate carries the next [FcgScreen] to populate.
 * @see FcgAction.ApplyFinetuning carries the finetuning values to apply.
 * @see FcgAction.Analytics carries the analytics keys of the given answers.
 * @see FcgAction.DismissAction is never bound to an item view click.
 */

sealed class FcgAction : Parcelable {

    @Parcelize
    data class Navigate(val nextScreen: FcgScreen) : FcgAction()

    /**
     * As a data class with an IntArray, equality compares the array reference, not its values.
     */
    @Parcelize
    data class ApplyFinetuning(val finetuning: IntArray) : FcgAction()

    /**
     * A single instance, so it is matched by identity; postAction uses this to skip it.
     */
    @Parcelize
    object DismissAction : FcgAction()

    @Parcelize
    data class Video(val videoPreview: VideoPreview) : FcgAction()

    @Parcelize
    data class Analytics(val keys: List<String>) : FcgAction()
}
