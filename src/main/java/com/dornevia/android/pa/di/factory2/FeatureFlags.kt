/*
 * Exposes feature switches and service target names that come from Android resource files rather
 * than from code, plus one developer-options switch taken from a build-time constant. The class
 * holds no state, so its methods can be called in any order. Each resource-backed method takes the
 * caller's Resources and reads a single value on every call. The target methods wrap the raw
 * string in a consent model type. The two data-enabled checks combine a resource value with the
 * caller's login state.
 */
package com.dornevia.android.pa.di.factory2

import android.content.res.Resources
import com.dornevia.android.pa.BuildFlags
import com.dornevia.android.pa.consent.model.HcpDatasharingType
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.consent2.HcpTarget
import com.dornevia.android.pa.consent2.DorneviaTarget

class FeatureFlags {

    /**
     * Comes from a compile-time constant, so it needs no Resources and cannot vary with device
     * configuration.
     */
    fun isDeveloperOptionsEnabled(): Boolean = BuildFlags.DEVELOPERS_OPTIONS_ENABLED

    fun isFirstCareGuidanceAvailable(resources: Resources): Boolean {
        return resources.getBoolean(com.dornevia.pa.R.bool.firstCareGuidanceAvailable)
    }

    fun isFixMeAvailable(resources: Resources): Boolean {
        return resources.getBoolean(com.dornevia.pa.R.bool.fixMeAvailable)
    }

    /**
     * The resource string goes into the wrapper unchecked; the survey target below, by contrast,
     * is returned as a bare String.
     */
    fun createHcpDatasharingTarget(resources: Resources): HcpDatasharingType {
        return HcpDatasharingType(resources.getString(com.dornevia.pa.R.string.hcpDatasharingTarget))
    }

    fun createHcpFdsTarget(resources: Resources): HcpTarget {
        return HcpTarget(resources.getString(com.dornevia.pa.R.string.hcpFdsTarget))
    }
    fun isUserAppSurveyAvailable(resources: Resources): Boolean {
        return resources.getBoolean(com.dornevia.pa.R.bool.userAppSurveyAvailable)
    }
    fun isPureSoundProgramInDemoAvailable(resources: Resources): Boolean {
        return resources.getBoolean(com.dornevia.pa.R.bool.pureSoundProgramInDemoAvailable)
    }

    fun createResearchDatasharingTarget(resources: Resources): DorneviaDatasharingType {
        return DorneviaDatasharingType(resources.getString(com.dornevia.pa.R.string.researchDatasharingTarget))
    }

    fun createResearchFdsTarget(resources: Resources): DorneviaTarget {
        return DorneviaTarget(resources.getString(com.dornevia.pa.R.string.researchFdsTarget))
    }

    fun isSslAvailable(resources: Resources): Boolean {
        return resources.getBoolean(com.dornevia.pa.R.bool.sslAvailable)
    }

    fun getSurveyFdsTarget(resources: Resources): String {
        return resources.getString(com.dornevia.pa.R.string.surveyFdsTarget)
    }

    fun isVideoGuidesAvailable(resources: Resources): Boolean {
        return resources.getBoolean(com.dornevia.pa.R.bool.videoGuidesAvailable)
    }

    /**
     * A performed login returns true before the resource is even read, so the resource only
     * matters when no login has happened: login false with resource true gives true, and login
     * false with resource false gives false.
     */
    fun isAnonymousDataEnabled(resources: Resources, isLoginPerformed: Boolean):Boolean{
        return (isLoginPerformed || resources.getBoolean(com.dornevia.pa.R.bool.anonymousDataEnabled))
    }

    fun isUserDataEnabled(resources: Resources, isLoginPerformed: Boolean): Boolean {
        return (isLoginPerformed || resources.getBoolean(com.dornevia.pa.R.bool.userDataEnabled))
    }

    /**
     * This is a plain AND of two values the caller has already computed, so neither argument is
     * skipped the way && would skip its right-hand side.
     */
    fun and(flag: Boolean, otherFlag: Boolean): Boolean = (flag && otherFlag)

    companion object
}
