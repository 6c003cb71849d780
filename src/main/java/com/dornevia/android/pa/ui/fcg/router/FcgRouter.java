package com.dornevia.android.pa.ui.fcg.router;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.router.BaseRouter;
import com.dornevia.android.pa.ui.fcg.model.FcgCourseData;
import com.dornevia.android.pa.ui.videoguide.VideoPreview;

import java.util.List;

public interface FcgRouter extends BaseRouter {
    void popBackToGuide();

    void navigateToScreen(FcgScreen holder, int level);

    void navigateToScreenWithNext(FcgScreen holder, FcgScreen nextHolder, int level);

    /**
     * The navigate and replace pairs take identical arguments, so the compiler will not catch a
     * call made to the wrong one of the two.
     */
    void replaceScreen(FcgScreen holder, int level);

    void replaceScreenWithNext(FcgScreen holder, FcgScreen nextHolder, int level);

    void popBackToMyGuide();

    void openCourse(FcgCourseData course, String title);

    void showScreens(List<FcgScreen> courses, String title, String subTitle);

    void navigateToCourses();

    void navigateToNotifications();

    void openVideoPreview(VideoPreview videoPreview, int level);
}
