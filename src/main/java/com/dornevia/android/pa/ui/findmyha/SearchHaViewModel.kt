/*
 * Runs the search screen: each connection change rebuilds the screen, picks one side to search and
 * binds that side's ProximityLevel stream to a MediatorLiveData. Zones arriving for the active
 * side become hint text ids, and updates for any other side are dropped. Timers on mainHandler
 * turn the pulse flags back on after 2000 ms and enable zone hints after 3000 ms; both are
 * cancelled when the screen is rebuilt or the ViewModel is cleared. All UI state goes out through
 * postValue, so several posts to one LiveData before dispatch may surface only the last value.
 */
package com.dornevia.android.pa.ui.findmyha

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.battery.ProximityLevel
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.pa.R

/**
 * Drives the search screen. It picks which side to search from the binaural connection state and
 * turns the active side's ProximityLevel zone into hint texts.
 */
class SearchHaViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val router: HomeRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val trackerManager: AppAnalyticsTracker,
) :
    BaseViewModel(coroutineProvider, dorneviaSdkInteractor),
    LifecycleObserver {

    /**
     * Gate for updateHint: false while the side text is on screen, and set true by hintRunnable
     * 3000 ms after showSideTexts.
     */
    private var isHintEnabled = false
    /**
     * Posted 2000 ms after a connected side is shown; turns both pulses on, stops loading and
     * marks the search active.
     */
    private val resetRunnable = Runnable { resetState() }
    private val hintRunnable = Runnable { isHintEnabled = true }
    /**
     * Side whose ProximityLevel updates are forwarded; assigned only in bindSideSource, and
     * cleared to null by initScreen and handleSideChange.
     */
    private var activeSide: Side? = null
    /**
     * Last zone index passed to updateHint; it starts at -1 so that no real zone counts as the
     * previous one on the first hint.
     */
    private var lastProximityZone: Int = -1
    private val emptyTextIds = intArrayOf(R.string.empty)
    private val leftTextIds = intArrayOf(
        R.string.findmyhas_search_left,
        R.string.new_line,
        R.string.findmyhas_search_movearound
    )
    private val rightTextIds = intArrayOf(
        R.string.findmyhas_search_right,
        R.string.new_line,
        R.string.findmyhas_search_movearound
    )
    /**
     * Connection state the screen was last built for, written at the end of initScreen and read by
     * its TWO_OF_TWO branch to choose a side.
     */
    private var screenReflectedState: BinauralConnection = BinauralConnection.DISCONNECTED
    /**
     * Last state seen by onConnectionStateChanged, used to skip repeated notifications.
     */
    private var lastConnState: BinauralConnection = BinauralConnection.DISCONNECTED

    /**
     * leftData is fed from the right channel and rightData from the left one; bindSideSource
     * removes exactly these pairings before adding new ones.
     */
    private val leftData: MediatorLiveData<ProximityLevel> = MediatorLiveData()
    private val rightData: MediatorLiveData<ProximityLevel> = MediatorLiveData()
    /**
     * String resource ids shown as the search text; holds emptyTextIds until a side is shown.
     */
    private val textIds: NonNullMediatorLiveData<IntArray> = NonNullMediatorLiveData(emptyTextIds)
    private val leftPulse: NonNullMediatorLiveData<Boolean> = NonNullMediatorLiveData(true)
    private val rightPulse: NonNullMediatorLiveData<Boolean> = NonNullMediatorLiveData(true)
    private val leftVisible: NonNullMediatorLiveData<Boolean> = NonNullMediatorLiveData(true)
    private val rightVisible: NonNullMediatorLiveData<Boolean> = NonNullMediatorLiveData(true)
    /**
     * Set to 1.0f when the left side is searched and to -1.0f for the right.
     */
    private val direction: NonNullMediatorLiveData<Float> = NonNullMediatorLiveData(1.0f)
    private val statusVisible: NonNullMediatorLiveData<Boolean> = NonNullMediatorLiveData(true)

    private val loading = MutableLiveData<Boolean>()
    private val searchActive = NonNullMediatorLiveData(false)

    private fun resetState() {
        updateConnectionFlags(true, true)
        loading.postValue(false)
        searchActive.postValue(true)
    }

    /**
     * Searches the left side: left pulse off and right pulse on, then shows and binds the left
     * side and logs the choice; activateRight mirrors this.
     */
    private fun activateLeft() {
        updateConnectionFlags(false, true)
        showLeft()
        reportSide(Side.LEFT)
    }

    private fun activateRight() {
        updateConnectionFlags(true, false)
        showRight()
        reportSide(Side.RIGHT)
    }

    /**
     * Drops pending timers so that neither runnable changes state after the ViewModel is cleared.
     */
    override fun onCleared() {
        mainHandler.removeCallbacks(resetRunnable)
        mainHandler.removeCallbacks(hintRunnable)
        super.onCleared()
    }

    /**
     * Cancels both timers and forgets the active side before rebuilding, so a timer from the
     * previous state can't fire into the new one.
     */
    private fun initScreen() {
        mainHandler.removeCallbacks(resetRunnable)
        mainHandler.removeCallbacks(hintRunnable)
        activeSide = null

        // In the one-side states the side passed to handleSideChange never equals the just-cleared
        // activeSide, so the connected side is activated; for example, LEFT_OF_TWO leads to
        // activateLeft.
        when (deviceConnectionState) {
            BinauralConnection.DISCONNECTED -> {
                statusVisible.postValue(false)
                searchActive.postValue(false)
                loading.postValue(true)
            }
            BinauralConnection.LEFT_OF_ONE -> {
                statusVisible.postValue(false)
                handleSideChange(deviceConnectionState, Side.RIGHT)
            }
            BinauralConnection.LEFT_OF_TWO -> {
                statusVisible.postValue(true)
                handleSideChange(deviceConnectionState, Side.RIGHT)
            }
            BinauralConnection.TWO_OF_TWO -> {
                loading.postValue(false)
                statusVisible.postValue(true)
                // Pick the side to search based on what the screen showed before
                when (screenReflectedState) {
                    // Since activeSide is null here, a previous LEFT_OF_TWO screen switches to the
                    // right side, a previous TWO_OF_TWO, DISCONNECTED or RIGHT_OF_TWO screen goes
                    // left, and a previous one-side state changes nothing.
                    BinauralConnection.LEFT_OF_TWO -> if (activeSide == null || activeSide == Side.RIGHT) activateRight()
                    BinauralConnection.TWO_OF_TWO, BinauralConnection.DISCONNECTED, BinauralConnection.RIGHT_OF_TWO -> if (activeSide == null || activeSide == Side.LEFT) activateLeft()
                    else -> Unit
                }
            }
            BinauralConnection.RIGHT_OF_ONE -> {
                statusVisible.postValue(false)
                handleSideChange(deviceConnectionState, Side.LEFT)
            }
            BinauralConnection.RIGHT_OF_TWO -> {
                statusVisible.postValue(true)
                handleSideChange(deviceConnectionState, Side.LEFT)
            }
            else -> Unit
        }
        // Recorded after the switch, so the TWO_OF_TWO branch above sees the state from before
        // this change.
        screenReflectedState = deviceConnectionState
    }

    /**
     * If the left side isn't connected, loading stays true and no texts or timers start; the
     * source is still bound and only the left side is made visible.
     */
    private fun showLeft() {
        // When the side is connected, this post may be replaced by the side text posted below
        // before observers receive it.
        textIds.postValue(emptyTextIds)
        isHintEnabled = false
        loading.postValue(true)
        if (isSideConnected(Side.LEFT)) {
            searchActive.postValue(false)
            // Schedules resetState; initScreen cancels it if the connection changes before it
            // runs.
            mainHandler.postDelayed(resetRunnable, 2000)
            showSideTexts(Side.LEFT)
        }
        bindSideSource(Side.LEFT)
        setVisibility(true, false)
        direction.postValue(1.0f)
    }

    private fun showRight() {
        textIds.postValue(intArrayOf(R.string.empty))
        isHintEnabled = false
        loading.postValue(true)
        if (isSideConnected(Side.RIGHT)) {
            searchActive.postValue(false)
            mainHandler.postDelayed(resetRunnable, 2000)
            showSideTexts(Side.RIGHT)
        }
        bindSideSource(Side.RIGHT)
        setVisibility(false, true)
        direction.postValue(-1.0f)
    }

    /**
     * Shows the side's fixed text and enables zone hints only 3000 ms later, so early proximity
     * updates don't overwrite it.
     */
    private fun showSideTexts(side: Side) {
        textIds.postValue(if (side == Side.LEFT) leftTextIds else rightTextIds)
        mainHandler.postDelayed(hintRunnable, 3000)
    }

    /**
     * Returns early when side is already active, which keeps the current subscription.
     */
    private fun bindSideSource(side: Side?) {
        if (activeSide == side) return

        // Both pairings are removed first because MediatorLiveData rejects a source already
        // attached with a different observer, as happens when initScreen cleared activeSide and
        // the same side is bound again.
        leftData.removeSource(interactor.rightChannelSettings)
        rightData.removeSource(interactor.leftChannelSettings)
        // Set before binding, because the observer in bindSource forwards values only while
        // activeSide equals its side.
        activeSide = side

        when (side) {
            Side.LEFT -> bindSource(rightData, Side.LEFT, interactor.leftChannelSettings)
            Side.RIGHT -> bindSource(leftData, Side.RIGHT, interactor.rightChannelSettings)
            else -> Unit
        }
    }

    override fun provide(): HomeRouter {
        return router
    }

    private fun reportSide(side: Side) {
        trackerManager.logFindMyHaButtonUsed(side)
    }

    /**
     * TWO_OF_TWO counts as connected for both sides, and DISCONNECTED counts for neither.
     */
    private fun isSideConnected(side: Side): Boolean {
        return if (side == Side.LEFT) {
            deviceConnectionState == BinauralConnection.LEFT_OF_ONE
                    || deviceConnectionState == BinauralConnection.LEFT_OF_TWO
                    || deviceConnectionState == BinauralConnection.TWO_OF_TWO
        } else {
            deviceConnectionState == BinauralConnection.RIGHT_OF_ONE
                    || deviceConnectionState == BinauralConnection.RIGHT_OF_TWO
                    || deviceConnectionState == BinauralConnection.TWO_OF_TWO
        }
    }

    private fun updateConnectionFlags(left: Boolean, right: Boolean) {
        leftPulse.postValue(left)
        rightPulse.postValue(right)
    }

    private fun setVisibility(left: Boolean, right: Boolean) {
        leftVisible.postValue(left)
        rightVisible.postValue(right)
    }

    /**
     * Rebuilds the screen only when the state differs from the last one seen; for example, two
     * TWO_OF_TWO notifications in a row run initScreen once.
     */
    override fun onConnectionStateChanged(connState: BinauralConnection) {
        super.onConnectionStateChanged(connState)
        if (lastConnState != connState) {
            lastConnState = connState
            initScreen()
        }
    }

    /**
     * With no active side, activates the side that connState names; if side is already active, it
     * clears the text, forgets the side and stops loading; otherwise it does nothing.
     */
    private fun handleSideChange(connState: BinauralConnection, side: Side) {
        when {
            activeSide == null -> when (connState) {
                BinauralConnection.LEFT_OF_ONE, BinauralConnection.LEFT_OF_TWO -> activateLeft()
                BinauralConnection.RIGHT_OF_ONE, BinauralConnection.RIGHT_OF_TWO -> activateRight()
                else -> Unit
            }
            activeSide == side -> {
                textIds.postValue(emptyTextIds)
                activeSide = null
                loading.postValue(false)
            }
        }
    }

    // Maps the proximity zone of the active side to a hint text
    private fun updateHint(range: ProximityLevel) {
        if (isHintEnabled) {
            // Example: zone 0 followed by zone 1 gives the empty text, and so does 2 followed by
            // 3, while a first zone 1 after the initial -1 gives away. Zones 4 to 6 always give
            // away, and any other index gives empty.
            val resId = when (range.startIndex) {
                0 -> R.string.findmyhas_search_here
                1 -> if (lastProximityZone != 0) R.string.findmyhas_search_away else null
                2 -> R.string.findmyhas_search_close
                3 -> if (lastProximityZone != 2) R.string.findmyhas_search_away else null
                4, 5, 6 -> R.string.findmyhas_search_away
                else -> R.string.empty
            }
            // Stored even when no text was chosen, so the next zone is compared with this one.
            lastProximityZone = range.startIndex
            textIds.postValue(intArrayOf(resId ?: R.string.empty))
        }
    }

    /**
     * Attaches an observer that forwards a value only while side is still active, updating the
     * hint before posting the value; values that arrive after another side took over are dropped.
     * Returns data.
     */
    private fun bindSource(
        data: MediatorLiveData<ProximityLevel>,
        side: Side,
        source: LiveData<ProximityLevel>
    ): MediatorLiveData<ProximityLevel> {
        data.addSource(source) { range: ProximityLevel ->
            if (activeSide == side) {
                updateHint(range)
                data.postValue(range)
            }
        }
        return data
    }
}
