/*
 * Applies a question row's background, text color, icon tint, and icon rotation at once, with no
 * animation; the adapter uses it when binding a row.
 */
package com.dornevia.android.pa.ui.faq

import com.dornevia.android.pa.ui.faq.list.QuestionViewHolder

fun QuestionViewHolder.bindItemState(
    color: Int,
    textColor: Int,
    iconColor: Int,
    degrees: Float
) {
    questionLayout.setBackgroundColor(color)
    questionText.setTextColor(textColor)
    questionIcon.setColorFilter(iconColor)
    questionIcon.rotation = degrees
}
