/*
 * Shows a fixed list of FcgCourseData as course cards. The constructor list is stored as courses
 * and pushed into the base adapter's items through plusAssign in init, so items are filled before
 * any binding. onBindViewHolder reads items by position, and bindCourse maps that course's string
 * and drawable resources onto courseCard.
 */
package com.dornevia.android.pa.ui.fcg.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevia.android.pa.databinding.CourseCardBinding
import com.dornevia.android.pa.ui.base.BaseListAdapter
import com.dornevia.android.pa.ui.fcg.model.FcgCourseData
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

class CourseAdapter(data: List<FcgCourseData>) :
    BaseListAdapter<BindingViewHolder<CourseCardBinding>, FcgCourseData>() {

    /**
     * Holds the list that was passed in, not the base adapter's items.
     */
    val courses = data

    init {
        plusAssign(data)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CourseCardBinding>, position: Int) {
        bindCourse(holder.binding, items[position])
        holder.binding.executePendingBindings()
    }

    fun bindCourse(binding: CourseCardBinding, data: FcgCourseData) {
        binding.courseCard.apply {
            // These fields hold string resource ids, resolved with the card's context each time a
            // row is bound.
            articleSizeText = context.getString(data.articleSizeText)
            tittleText = context.getString(data.courseTitle)
            captionText = context.getString(data.caption)
            backgroundImage.setImageResource(data.backgroundImageCard)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<CourseCardBinding> {
        val binding = CourseCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding = binding)
    }
}
