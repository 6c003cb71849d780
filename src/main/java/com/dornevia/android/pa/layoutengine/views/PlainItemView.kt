/*
 * Builds a feedback item. It inflates the helpful-question layout, shows the configured question,
 * and turns each yes or no tap into an analytics action for the listener.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import com.dornevia.android.pa.databinding.LayoutArticleWasItHelpfulBinding
import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.ViewAttributes
import com.dornevia.pa.R

class PlainItemView(private val fcgViewItem: ViewAttributes) : BaseFcgItemView() {

    override val itemLayoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

    override fun createView(context: Context): View {
        val layout = LayoutArticleWasItHelpfulBinding.inflate(LayoutInflater.from(context))

        layout.questionView.setText(fcgViewItem.textKey)

        layout.yesButton.setOnClickListener {
            // The entry name, not the text, is sent, so the key stays the same in every language.
            val key =
                context.resources.getResourceEntryName(R.string.feedback_yes_thank_you)
            // With no listener set, the tap does nothing.
            actionListener?.invoke(FcgAction.AnalyticsAction(listOf(key)))
        }
        layout.noButton.setOnClickListener {
            val key = context.resources.getResourceEntryName(R.string.feedback_no_thank_you)
            actionListener?.invoke(FcgAction.AnalyticsAction(listOf(key)))
        }
        // getDimension gives a float in pixels, and toInt truncates it, so 16.75 becomes 16; the
        // top margin is kept.
        with(context.resources.getDimension(R.dimen.medium_margin).toInt()) {
            val view = layout.root
            val lp = itemLayoutParams
            lp.setMargins(this, lp.topMargin, this, this)
            // The same LayoutParams object is reused every time createView runs.
            view.layoutParams = itemLayoutParams
            return view
        }
    }
}
