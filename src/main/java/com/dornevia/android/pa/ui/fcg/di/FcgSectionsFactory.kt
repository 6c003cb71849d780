/*
 * Builds the four entry cards of the fcg home list and the objects behind its troubleshooting and
 * video sections. createSections returns the cards in fixed order (videos and instructions,
 * troubleshooting, courses, notifications), each pairing a view id with title, subtext and
 * drawable resources. The other methods wrap constructor calls: createTroubleshootSection builds
 * an SslItemsProvider from hasHa, and the SDK interactor goes to both screen suppliers.
 */
package com.dornevia.android.pa.ui.fcg.di

import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.ui.fcg.model.FcgCardData
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.ItemsProvider
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.SslItemsProvider
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.TroubleshootHomeScreenSupplier
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.VideoGuideScreenSupplier
import com.dornevia.pa.R

class FcgSectionsFactory {

    fun createSections(): MutableList<FcgCardData> {
        val first = FcgCardData(
            R.id.fcg_videos_and_instructions,
            R.string.videos_instructions_general,
            R.string.videos_instructions_subtext,
            R.drawable.fcg_videos_and_instructions
        )

        val second = FcgCardData(
            R.id.fcg_troubleshooting,
            R.string.troubleshooting_general,
            R.string.troubleshooting_subtext,
            R.drawable.fcg_troubleshooting
        )

        val third = FcgCardData(
            R.id.fcg_courses,
            R.string.courses_general,
            R.string.courses_subtext,
            R.drawable.fcg_courses
        )

        val fourth = FcgCardData(
            R.id.fcg_notifications,
            R.string.notifications_general,
            R.string.notifications_HA_subtext,
            R.drawable.fcg_notifications
        )

        // Returns a new mutable list on each call, so one caller's edits to the list do not affect
        // another caller's list.
        return mutableListOf(first, second, third, fourth)
    }
    fun createTroubleshootSection(hasHa: Boolean): ItemsProvider = SslItemsProvider(hasHa)

    /**
     * The provider parameter has the ItemsProvider type that createTroubleshootSection returns,
     * and the supplier receives it together with the interactor.
     */
    fun createSslSection(
        dorneviaSdkInteractor: DorneviaSdkInteractor, troubleshootSSLSectionFactory: ItemsProvider
    ) =
        TroubleshootHomeScreenSupplier(dorneviaSdkInteractor, troubleshootSSLSectionFactory)

    fun createInteractorSection(dorneviaSdkInteractor: DorneviaSdkInteractor) =
        VideoGuideScreenSupplier(dorneviaSdkInteractor)
}
