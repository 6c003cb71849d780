/*
 * Wraps the WasItHelpfulView feedback widget as a layout item. Submitted answers are resource ids,
 * and each is turned into its resource entry name. The resulting list is sent as an
 * AnalyticsAction through actionListener, which TroubleshootingViewModel logs as helpful feedback.
 * The widget is full width with medium_margin on both sides.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.ui.feedback.wasithelpful.WasItHelpfulView
import com.dornevia.android.pa.util.getResourceEntryName
import com.dornevia.pa.R

class WasItHelpfulItemView() : BaseFcgItemView() {

    private val layoutParams: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    /**
     * The getter returns the same stored instance on every access, so the margins set in
     * createView persist on it.
     */
    override val itemLayoutParams: LinearLayout.LayoutParams
        get() = layoutParams

    override fun createView(context: Context): View {

        val wasItHelpful = WasItHelpfulView(context)
            .apply {
                // actionListener is read when the answers arrive, not at build time. If it is
                // still null, the answers are dropped.
                setFeedBackAnswerListener { answers ->
                    val keys = answers.map { reason ->
                        context.getResourceEntryName(reason)
                    }
                    actionListener?.invoke(FcgAction.AnalyticsAction(keys))
                }
            }

        // Pixel value of medium_margin, truncated by toInt and used for both side margins.
        val spacing = context.resources.getDimension(R.dimen.medium_margin).toInt()
        itemLayoutParams.apply {
            marginEnd = spacing
            marginStart = spacing
        }
        wasItHelpful.layoutParams = itemLayoutParams

        return wasItHelpful
    }
}
