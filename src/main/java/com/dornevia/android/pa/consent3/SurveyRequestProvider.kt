/*
 * Builds the SurveyRequest for the survey endpoint: fdsTarget as its id, plus a fixed list of
 * environment properties for install age, price point, app name, language and personal program
 * counts. Program counts come from the personal program DAO. Programs are deduplicated by
 * programKey and then counted per PersonalProgramType.
 */
package com.dornevia.android.pa.consent3

import com.dornevia.android.pa.consent.result.EnvironmentProperty
import com.dornevia.android.pa.consent.result.SurveyRequest
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.util.daysSince
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider

open class SurveyRequestProvider(private val deviceLocaleLanguage: String,
                            private val appName: String,
                            private val fdsTarget: String,
                            private val appSharedPreferences: AppPreferences,
                            private val dorneviaSdkInteractor: DorneviaSdkInteractor,
                            private val personalProgramDaoProvider: PersonalProgramDaoProvider) {

    /**
     * Each call rereads the DAO, preferences and price point, so the request reflects the state at
     * that moment.
     */
    open suspend fun buildRequest(): SurveyRequest {

        // Programs sharing a programKey are counted once, keeping the first. For example, keys A,
        // A, B with types NORMAL, NORMAL, SSL give NORMAL=1 and SSL=1.
        val personalPrograms = personalProgramDaoProvider
                .get()
                .getAllPrograms()
                .asSequence()
                .distinctBy { it.programKey }
                .groupingBy(HaDeviceProgram::personalProgramType)
                .eachCount()
        // Types absent from the map count as zero instead of failing.
        val ppNormal = personalPrograms.getOrDefault(PersonalProgramType.PP_TYPE_NORMAL, 0)
        val ppSsl = personalPrograms.getOrDefault(PersonalProgramType.PP_TYPE_SSL, 0)
        val ppFixMe = personalPrograms.getOrDefault(PersonalProgramType.PP_TYPE_FIX_ME, 0)
        val ppTv = personalPrograms.getOrDefault(PersonalProgramType.PP_TYPE_TS3, 0) // tvPlay is TS3 as well
        val ppAsha = personalPrograms.getOrDefault(PersonalProgramType.PP_TYPE_ASHA, 0)
        // The personalPrograms total sums only the normal, SSL, fix-me and TS3 counts, so counts
        // of 2, 1, 0 and 3 send auxValue "6".
        val environments = listOf(
            EnvironmentProperty(name = "installationInfo", value = "installedDays",
                auxValue = daysSince(appSharedPreferences.appInstalledTime).toString()),
            EnvironmentProperty(name = "pricePoint",
                value = dorneviaSdkInteractor.pricePoint.value.toString()),
            EnvironmentProperty(name = "appName",
                value = appName),
            EnvironmentProperty(name = "personalPrograms", value = "total",
                auxValue = (ppNormal + ppSsl + ppFixMe + ppTv).toString()),
            EnvironmentProperty(name = "normalPersonalPrograms", value = "total",
                auxValue = ppNormal.toString()),
            EnvironmentProperty(name = "sslPersonalPrograms", value = "total",
                auxValue = ppSsl.toString()),
            EnvironmentProperty(name = "fixMePersonalPrograms", value = "total",
                auxValue = ppFixMe.toString()),
            EnvironmentProperty(name = "tvPlayPersonalPrograms", value = "total",
                auxValue = ppTv.toString()),
            EnvironmentProperty(name = "date", value = "surveyTimeRange"),
            EnvironmentProperty(name = "appLanguage",
                value = deviceLocaleLanguage)
        )


        // SurveyRepositoryImpl also passes listOfEnvironment to the tracker, so these properties
        // are both sent and logged.
        return SurveyRequest(
            id = fdsTarget,
            listOfEnvironment = environments
        )
    }

}
