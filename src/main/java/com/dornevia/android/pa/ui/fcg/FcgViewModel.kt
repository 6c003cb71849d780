/*
 * Supplies the FCG main screen with its fixed list of cards and turns a card tap into a router
 * call chosen by the card's id. A disconnected link sends the user to the connection screen
 * through the router, and every other state is passed to the base class.
 */
package com.dornevia.android.pa.ui.fcg

import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.fcg.model.FcgCardData
import com.dornevia.android.pa.ui.fcg.router.FcgRouter
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.TroubleshootHomeScreenSupplier
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.VideoGuideScreenSupplier
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R

class FcgViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val router: FcgRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val homeScreenSupplier: TroubleshootHomeScreenSupplier,
    private val videoGuideScreenSupplier: VideoGuideScreenSupplier,
    private val cardData: List<FcgCardData>
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {

    /**
     * Starts with the constructor list. onItemClicked reads cardData directly, so a later value
     * posted here does not change what a tap selects.
     */
    val cards = MutableLiveData<List<FcgCardData>>(cardData)

    override fun onConnectionStateChanged(connState: BinauralConnection) {
        if (connState == BinauralConnection.DISCONNECTED) {
            router.startConnectionScreen()
        } else {
            super.onConnectionStateChanged(connState)
        }
    }

    override fun provide(): FcgRouter = router

    fun onItemClicked(index: Int) {
        // An index outside cardData throws IndexOutOfBoundsException, and an id that matches no
        // branch below does nothing.
        val selectedCard = cardData[index]
        when (selectedCard.id) {
            R.id.fcg_courses -> {
                router.navigateToCourses()
            }
            R.id.fcg_notifications -> {
                router.navigateToNotifications()
            }
            R.id.fcg_troubleshooting -> {
                // Troubleshooting uses replaceScreen while videos use navigateToScreen, and both
                // pass the card id along with the supplied screen.
                router.replaceScreen(homeScreenSupplier.get(), selectedCard.id)
            }
            R.id.fcg_videos_and_instructions -> {
                router.navigateToScreen(videoGuideScreenSupplier.get(), selectedCard.id)
            }
        }
    }
}
