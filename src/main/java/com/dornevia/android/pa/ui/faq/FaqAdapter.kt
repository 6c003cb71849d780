/*
 * Shows FAQ entries as an accordion: the flat item list holds each question followed by its answer
 * items, and only the questions are visible at first. Tapping a question row goes through
 * toggleItem, which splices that question's following non-question items into visibleItems and
 * questionIndexes, or removes them, and then sends matching RecyclerView insert or remove
 * notifications. Both lists must stay the same length, because questionIndexes maps each visible
 * row back to its index in items, and expandedStates is keyed by that item index. Binding sets
 * colors directly from the stored state, while a click animates them and blocks further toggles
 * until the animation ends.
 */
package com.dornevia.android.pa.ui.faq

import android.text.util.Linkify
import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.guides.FaqItem
import com.dornevia.android.pa.animation.animateColor
import com.dornevia.android.pa.databinding.FaqAnswerItemBinding
import com.dornevia.android.pa.databinding.FaqQuestionItemBinding
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.faq.list.AnswerViewHolder
import com.dornevia.android.pa.ui.faq.list.QuestionViewHolder
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.getLayoutInflater
import com.dornevia.android.pa.util.getThemeColor
import com.dornevia.android.pa.util.setDebouncedClickListener
import com.dornevia.pa.R
import java.util.concurrent.atomic.AtomicBoolean

class FaqAdapter(
    items: List<FaqItem>,
    private val trackerManager: AppAnalyticsTracker,
    resourceResolver: ResourceResolver,
    private val onLastQuestionExpendClick: (Int) -> Unit
) : Adapter<ViewHolder>() {

    private var expandedItemCount = 0

    private val streamAnswerText = resourceResolver.getString(R.string.faq_stream_answer_android)

    private var items = listOf<FaqItem>()
    private var visibleItems = mutableListOf<FaqItem>()

    // Index in [items] of each visible row
    private val questionIndexes = mutableListOf<Int>()
    /**
     * Holds STATE_DATA_EXPANDED under the item index of each open question; a collapsed question
     * has no entry.
     */
    private val expandedStates = SparseIntArray()
    /**
     * Set when a toggle starts and cleared ANIMATION_DURATION ms later, so only one toggle
     * animates at a time.
     */
    private val isAnimating = AtomicBoolean(false)

    init {
        setItems(items)
    }

    private fun expandItem(position: Int) {
        // With items [Q0, A1, A2, Q3] all collapsed, row 1 maps to index 3; expanding row 0 starts
        // at index 1 and inserts A1 and A2 at rows 1 and 2.
        val questionPosition = questionIndexes[position]
        var index = questionPosition + 1
        var insertedCount = 0
        // Stops at the next question or the end of items, so a question with no answers inserts
        // nothing.
        while (index < items.size && !items[index].isQuestion) {
            insertedCount++
            visibleItems.add(position + insertedCount, items[index])
            questionIndexes.add(position + insertedCount, index)
            index++
        }
        expandedItemCount += insertedCount

        notifyItemRangeInserted(position + 1, insertedCount)
        // Receives the first inserted row, which the fragment scrolls to.
        onLastQuestionExpendClick(position + 1)

        // The question row keeps its position because rows are inserted only after it.
        expandedStates.put(questionIndexes[position], STATE_DATA_EXPANDED)
        trackerManager.logFaqAnswerOpened(items[questionPosition].trackingId)
    }

    /**
     * A missing key returns the default -1, which fails the >= 0 test and counts as collapsed.
     */
    private fun isExpanded(position: Int) = expandedStates[questionIndexes[position], STATE_DATA_COLLAPSED] >= 0

    /***
     * @return true if item expanded
     */
    private fun toggleItem(position: Int): Boolean {
        return if (isExpanded(position)) {
            collapseItem(position)
            false
        } else {
            expandItem(position)
            true
        }
    }

    /**
     * Called only from init; it clears all expansion state and rebuilds the visible rows from the
     * questions alone.
     */
    private fun setItems(items: List<FaqItem>) {
        this.items = items
        val faqItems = mutableListOf<FaqItem>()
        expandedStates.clear()
        questionIndexes.clear()
        this.items.indices.forEach { index ->
            if (items[index].isQuestion) {
                questionIndexes.add(index)
                faqItems.add(items[index])
            }
        }
        visibleItems = faqItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = visibleItems.size

    /**
     * The layout id serves as the view type, so onCreateViewHolder can choose the holder by
     * comparing against it.
     */
    override fun getItemViewType(position: Int) = if (visibleItems[position].isQuestion) R.layout.faq_question_item else R.layout.faq_answer_item

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.faq_question_item -> bindQuestion(holder as QuestionViewHolder, position)
            R.layout.faq_answer_item -> bindAnswer(holder as AnswerViewHolder, position)
            else -> return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == R.layout.faq_question_item) {
            QuestionViewHolder(FaqQuestionItemBinding.inflate(parent.getLayoutInflater()))
        } else {
            AnswerViewHolder(FaqAnswerItemBinding.inflate(parent.getLayoutInflater()))
        }
    }

    private fun bindQuestion(holder: QuestionViewHolder, position: Int) {
        val context = holder.itemView.context
        val bgColor = context.getThemeColor(R.color.bg_1)
        val questionTextColor = context.getThemeColor(R.color.on_brand)
        val expandedTextColor = context.getThemeColor(R.color.fg_1)
        val expandedBgColor = context.getThemeColor(R.color.skinnableColorPrimary)

        // The listener captures the holder, not the bound position, because rows shift whenever
        // another question above is expanded or collapsed.
        holder.itemView.setDebouncedClickListener(ANIMATION_DURATION) {
            if (!isAnimating.get()) {
                isAnimating.set(true)
                // layoutPosition is read at click time to get the row's current index, since the
                // position passed to bind may be out of date.
                val isExpanded = toggleItem(holder.layoutPosition)
                if (isExpanded) {
                    holder.questionIcon.animate().setDuration(ANIMATION_DURATION).rotation(-180f)
                    holder.questionIcon.setColorFilter(questionTextColor)
                    holder.questionLayout.animateColor(bgColor, expandedBgColor)
                    holder.questionText.animateColor(expandedTextColor, questionTextColor)
                } else {
                    holder.questionIcon.animate().setDuration(ANIMATION_DURATION).rotation(0f)
                    holder.questionIcon.setColorFilter(expandedTextColor)
                    holder.questionLayout.animateColor(expandedBgColor, bgColor)
                    holder.questionText.animateColor(questionTextColor, expandedTextColor)
                }
                // Posting on the icon view clears the lock after the same duration the rotation
                // and color animations use.
                holder.questionIcon.postDelayed({
                    isAnimating.set(false)
                }, ANIMATION_DURATION)
            }
        }
        holder.questionText.text = visibleItems[position].value
        // A recycled holder is given the stored state without animation, so rows scrolled back
        // into view keep the right colors and icon angle.
        if (isExpanded(position)) {
            holder.bindItemState(
                expandedBgColor,
                questionTextColor,
                questionTextColor,
                EXPAND_ICON_DEGREES
            )
        } else {
            holder.bindItemState(
                color = bgColor,
                textColor = expandedTextColor,
                iconColor = expandedTextColor,
                degrees = COLLAPSE_ICON_DEGREES
            )
        }
    }

    private fun bindAnswer(holder: AnswerViewHolder, position: Int) {
        holder.answerText.text = visibleItems[position].value
        // Only the answer whose text matches the stream resource string gets web links added.
        if (visibleItems[position].value == streamAnswerText) {
            Linkify.addLinks(holder.answerText, Linkify.WEB_URLS)
        }
    }

    private fun collapseItem(position: Int) {
        var index = questionIndexes[position] + 1
        var removedCount = 0

        while (index < items.size && !items[index].isQuestion) {
            removedCount++
            visibleItems.removeAt(position + 1)
            questionIndexes.removeAt(position + 1)
            expandedItemCount--
            index++
        }
        // Notifies only after both lists are trimmed, so any rebind that follows reads consistent
        // data.
        notifyItemRangeRemoved(position + 1, removedCount)
        expandedStates.delete(questionIndexes[position])
    }

    private companion object {
        const val ANIMATION_DURATION = 500L
        const val EXPAND_ICON_DEGREES = -180f
        const val COLLAPSE_ICON_DEGREES = 0f
        const val STATE_DATA_EXPANDED = 1
        const val STATE_DATA_COLLAPSED = -1
    }
}
