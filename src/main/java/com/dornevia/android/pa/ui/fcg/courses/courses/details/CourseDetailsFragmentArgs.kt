/*
 * Reads the selected course back from the navigation bundle under the "course" key written by
 * CoursesFragmentDirections. It throws when the course is absent, is null, or has a type the
 * bundle cannot carry.
 */
package com.dornevia.android.pa.ui.fcg.courses.courses.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.android.pa.ui.fcg.model.FcgCourseData
import java.io.Serializable

data class CourseDetailsFragmentArgs(
    val course: FcgCourseData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourseDetailsFragmentArgs {
            bundle.classLoader = CourseDetailsFragmentArgs::class.java.classLoader
            val __course : FcgCourseData?
            if (bundle.containsKey("course")) {
                // bundle.get returns the stored object whether it was put as a parcelable or as a
                // serializable, so one read covers both branches of the writer. The interface
                // check only rejects a type that could never have been stored.
                if (Parcelable::class.java.isAssignableFrom(FcgCourseData::class.java) ||
                        Serializable::class.java.isAssignableFrom(FcgCourseData::class.java)) {
                    __course = bundle.get("course") as FcgCourseData?
                } else {
                    throw UnsupportedOperationException(FcgCourseData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__course == null) {
                    throw IllegalArgumentException("Argument \"course\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"course\" is missing and does not have an android:defaultValue")
            }
            return CourseDetailsFragmentArgs(__course)
        }
    }
}
