/*
 * Declares the navigation operations the fcg screens can ask of a router, beyond those inherited
 * from BaseRouter: pushing or replacing an FcgScreen tagged with a usecaseId, optionally with the
 * screen it follows, popping back, opening a course or a titled list of screens, and moving to
 * courses, notifications or a video preview.
 */
package com.dornevia.android.pa.ui.fcg.router;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.router.BaseRouter;
import com.dornevia.android.pa.ui.fcg.model.FcgCourseData;
import com.dornevia.android.pa.ui.videoguide.VideoPreview;

import java.util.List;

public interface FcgRouter extends BaseRouter {
    void popBackToGuide();

    void navigateToScreen(FcgScreen screen, int usecaseId);

    void navigateToScreenWithNext(FcgScreen previousScreen, FcgScreen screen, int usecaseId);

    void replaceScreen(FcgScreen screen, int usecaseId);

    void replaceScreenWithNext(FcgScreen previousScreen, FcgScreen screen, int usecaseId);

    void popBackToMyGuide();

    void openCourse(FcgCourseData course, String title);

    void showScreens(List<FcgScreen> screens, String title, String subTitle);

    void navigateToCourses();

    void navigateToNotifications();

    void openVideoPreview(VideoPreview videoPreview, int usecaseId);
}
