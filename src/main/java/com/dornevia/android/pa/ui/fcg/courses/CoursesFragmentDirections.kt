/*
 * Builds the navigation action from the courses screen to the course details screen. It packs the
 * chosen course into a bundle under the "course" key, which CourseDetailsFragmentArgs reads back.
 */
package com.dornevia.android.pa.ui.fcg.courses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.android.pa.ui.fcg.model.FcgCourseData
import com.dornevia.pa.R
import java.io.Serializable

class CoursesFragmentDirections {
  private data class ActionCoursesFragmentToCourseDetailsFragment(
    val course: FcgCourseData,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_courses_fragment_to_courseDetailsFragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked first, so a course type that implements both interfaces is stored as
      // a parcelable. A type that implements neither throws when the arguments are requested, not
      // when actionToCourseDetails creates the action.
      if (Parcelable::class.java.isAssignableFrom(FcgCourseData::class.java)) {
        result.putParcelable("course", this.course as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FcgCourseData::class.java)) {
        result.putSerializable("course", this.course as Serializable)
      } else {
        throw UnsupportedOperationException(FcgCourseData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionToCourseDetails(course: FcgCourseData): NavDirections =
        ActionCoursesFragmentToCourseDetailsFragment(course)
  }
}
