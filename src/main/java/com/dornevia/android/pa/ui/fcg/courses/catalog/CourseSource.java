/*
 * Contract for any class that supplies a list of course data entries.
 */
package com.dornevia.android.pa.ui.fcg.courses.catalog;

import com.dornevia.android.pa.ui.fcg.model.FcgCourseData;

import java.util.List;

public interface CourseSource {

    List<FcgCourseData> getCourses();
}
