/*
 * Builds the action from the course details screen to the article screen, storing the article
 * pages as a parcelable array under "articles", the key ArticleFragmentArgs reads.
 */
package com.dornevia.android.pa.ui.fcg.courses.courses.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.pa.R

class CourseDetailsFragmentDirections {
  private data class ActionCourseDetailsFragmentToArticleFragment(
    val articles: Array<FcgScreen>,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_courseDetailsFragment_to_articleFragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The array is stored as given, and ArticleFragmentArgs rebuilds it in the same order.
      result.putParcelableArray("articles", this.articles)
      return result
    }
  }

  companion object {
    fun actionToArticleFragment(articles: Array<FcgScreen>): NavDirections =
        ActionCourseDetailsFragmentToArticleFragment(articles)
  }
}
