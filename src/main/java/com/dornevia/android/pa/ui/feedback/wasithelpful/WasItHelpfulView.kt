/*
 * Is a feedback widget driven by a ViewFlipper. Yes jumps straight to child 2 and reports only the
 * Yes thanks string id. No advances the flipper one child, and checkbox changes from
 * FeedbackOptionsAdapter are recorded in checkedFeedbackItems. Submit then shows child 2 and
 * reports the ids still checked. Answers reach the caller only through the callback set with
 * setFeedBackAnswerListener.
 */
package com.dornevia.android.pa.ui.feedback.wasithelpful

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dornevia.android.pa.databinding.WasItHelpfulBinding
import com.dornevia.pa.R

class WasItHelpfulView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setFeedBackAnswerListener is called; answers given before that are not reported.
     */
    private var feedbackCallback: ((List<Int>) -> Unit)? = null
    val adapter = FeedbackOptionsAdapter()
    val feedbackOptions = listOf(
        R.string.feedback_no_instruction_troubleshooting,
        R.string.feedback_no_answer_troubleshooting,
        R.string.feedback_no_info,
        R.string.feedback_no_none_of_above
    )
    /**
     * Keyed by option string id. Unchecking stores false instead of removing the key, so checks
     * must count only true values: checking A and B, then unchecking B, leaves {A=true, B=false}.
     */
    val checkedFeedbackItems = mutableMapOf<Int, Boolean>()

    init {
        val binding = WasItHelpfulBinding.inflate(LayoutInflater.from(context), this, true)

        binding.feedbackSelection.feedbackRecyclerView.adapter = adapter
        adapter += feedbackOptions

        adapter.setItemSelectedListener { itemSelected, selectedStatus ->
            checkedFeedbackItems[itemSelected] = selectedStatus

            // The submit button is only active while at least one option is checked
            binding.feedbackSelection.submitButton.isEnabled = checkedFeedbackItems.values.count { it } >= 1
            // With no true values the disabled button is dimmed to 0.38 alpha; one true value
            // restores full opacity.
            binding.feedbackSelection.submitButton.alpha = if (checkedFeedbackItems.values.count { it } >= 1) 1f else 0.38f
        }

        binding.homeFeedback.buttonYes.setOnClickListener { onYesClicked(binding, this, it) }
        binding.homeFeedback.buttonNo.setOnClickListener { advanceFlipper(binding, it) }
        binding.feedbackSelection.submitButton.setOnClickListener { onNoClicked(binding, this, it) }
    }

    fun setFeedBackAnswerListener(feedBackAnswer: (List<Int>) -> Unit) {
        feedbackCallback = feedBackAnswer
    }

    companion object {

        private fun advanceFlipper(binding: WasItHelpfulBinding, view: View) {
            binding.viewFlipper.showNext()
        }

        private fun onYesClicked(binding: WasItHelpfulBinding, view: WasItHelpfulView, v: View) {
            binding.feedbackConfirmationText.setText(R.string.feedback_yes_thank_you)
            // Child 2 is set directly, not through showNext, so this path skips any children in
            // between.
            binding.viewFlipper.displayedChild = 2

            // The Yes answer is the thanks string id itself, not an option id.
            view.feedbackCallback?.invoke(listOf(R.string.feedback_yes_thank_you))
        }

        private fun onNoClicked(binding: WasItHelpfulBinding, view: WasItHelpfulView, v: View) {
            binding.feedbackConfirmationText.setText(R.string.feedback_no_thank_you)
            binding.viewFlipper.displayedChild = 2

            // Only true entries are sent, so {A=true, B=false} gives [A], in the map's insertion
            // order.
            view.feedbackCallback?.invoke(view.checkedFeedbackItems.filterValues { it }.keys.toMutableList())
        }
    }
}
