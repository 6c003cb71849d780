package com.dornevia.android.pa.layoutengine.models

import android.os.Parcelable
import com.dornevia.android.pa.ui.videoguide.VideoPreview
import kotlinx.parcelize.Parcelize

/**
 * Actions that FCG items hand to their listener.
 * @see FcgAction.VideoAction carries the [VideoPreview] to play.
 * @see FcgAction.NavigateAction carries the next [FcgScreen] to populate.
 * @see FcgAction.ApplyFinetuningAction carries the finetuning values to apply.
 * @see FcgAction.AnalyticsAction carries the analytics keys of the given answers.
 * @see FcgAction.DismissAction is never bound to an item view click.
 */

sealed class FcgAction : Parcelable {

    @Parcelize
    data class NavigateAction(val nextScreen: FcgScreen) : FcgAction()

    /**
     * As a data class with an IntArray, equality compares the array reference, not its values.
     */
    @Parcelize
    data class ApplyFinetuningAction(val finetuning: IntArray) : FcgAction()

    /**
     * A single instance, so it is matched by identity; postAction uses this to skip it.
     */
    @Parcelize
    object DismissAction : FcgAction()

    @Parcelize
    data class VideoAction(val videoPreview: VideoPreview) : FcgAction()

    @Parcelize
    data class AnalyticsAction(val keys: List<String>) : FcgAction()
}
