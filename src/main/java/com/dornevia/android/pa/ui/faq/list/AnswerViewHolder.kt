/*
 * Holds the answer TextView from a FAQ answer item binding, so a RecyclerView adapter can fill it.
 */
package com.dornevia.android.pa.ui.faq.list

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.databinding.FaqAnswerItemBinding

class AnswerViewHolder(binding: FaqAnswerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val answerText: TextView = binding.answerText

}
