/*
 * Lists a course's articles, binding each row's title from the article's string resource.
 */
package com.dornevia.android.pa.ui.fcg.courses.courses.details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevia.android.pa.databinding.CourseListItemBinding
import com.dornevia.android.pa.ui.base.BaseListAdapter
import com.dornevia.android.pa.ui.fcg.model.Article
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

class CourseDetailsAdapter :
    BaseListAdapter<BindingViewHolder<CourseListItemBinding>, Article>() {

    override fun onBindViewHolder(holder: BindingViewHolder<CourseListItemBinding>, position: Int) {
        bindArticle(holder.binding, items[position])
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<CourseListItemBinding> =
        BindingViewHolder(
            CourseListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    /**
     * Sets only the row title, from data.titleRes. No other Article field is shown, and the row
     * has no click handling here, because taps are caught by CourseDetailsFragment's touch
     * listener.
     */
    fun bindArticle(binding: CourseListItemBinding, data: Article) = with(binding) {
        listItem.setTitleText(data.titleRes)
    }
}
