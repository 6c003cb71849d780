/*
 * Exposes a FAQ question row's text, icon and layout views, taken once from the binding at
 * construction, so a RecyclerView adapter can fill and react to each question row.
 */
package com.dornevia.android.pa.ui.faq.list

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.databinding.FaqQuestionItemBinding

class QuestionViewHolder(private val binding: FaqQuestionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val questionText: TextView = binding.questionText
    val questionIcon: ImageView = binding.questionIcon
    val questionLayout: RelativeLayout = binding.questionLayout
}
