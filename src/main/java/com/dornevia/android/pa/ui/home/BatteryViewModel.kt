/*
 * Watches the battery readings of both hearing aids and turns them into LiveData for the view and
 * a single tracking event. On resume it chains the SDK's paired battery flow through
 * ConnectedLevelsFlow, which drops readings while disconnected, and BatteryLevelsFlow, which maps
 * them. Each result is stored, posted as a new icon and reported at most once. Connection changes
 * other than DISCONNECTED recompute visibility and repost the icon from the last stored levels.
 * Both collector classes read batteryLevelMapper and deviceConnectionState back from this
 * instance.
 */
package com.dornevia.android.pa.ui.home

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.dornevia.android.pa.dashboard.status.StatusIconModel
import com.dornevia.android.pa.dashboard.status.DynamicBatteryIcon
import com.dornevia.android.pa.dashboard.status.StatusIcon
import com.dornevia.android.pa.dashboard.status.StatusIconProvider
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.jobDelegate
import com.dornevia.android.sdk.connection.BatteryLevel
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.atLeastOneConnected
import com.dornevia.android.sdk.connection2.BatteryStatus
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.gain.DeviceProtocolFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * ViewModel of the battery status
 *
 * The aim of this ViewModel is to model the state of the Hearing Aids battery, and supply data for
 * displaying the battery status when connected
 *
 * It has the following responsibilities:
 *
 * 1. Start the device battery level monitoring
 * 2. Sync the current battery level with the view
 * 3. Provide the visibility of the content depending on the connection status
 */
class BatteryViewModel(dorneviaSdkInteractor: DorneviaSdkInteractor,
                       coroutineProvider: CoroutineScopeOwner,
                       private val router: HomeRouter,
                       private val batteryIconResolverProvider: StatusIconProvider,
                       private val batteryLevelMapperProvider: DeviceProtocolFactory,
                        private val trackerManager: AppAnalyticsTracker) :
    BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {

    override fun provide(): HomeRouter = router

    /**
     * Holds the job of the running battery collection and is reassigned on every resume.
     */
    private var batteryMonitorJob: Job? by jobDelegate()

    /**
     * Latest levels from the flow. They start as Invalid, so a connection change before the first
     * reading resolves the icon from Invalid levels.
     */
    private var rightBatteryLevel: BatteryLevel = BatteryLevel.Invalid
    private var leftBatteryLevel: BatteryLevel = BatteryLevel.Invalid

    /**
     * Created on first use. Whether it is a DynamicBatteryIcon decides visibility and which
     * tracking fields get real values.
     */
    private val iconResolver by lazy {
        batteryIconResolverProvider.get()
    }

    /**
     * Internal so that BatteryLevelsCollector can map raw readings; the mapper is taken from the
     * factory on the first reading.
     */
    internal val batteryLevelMapper by lazy {
        batteryLevelMapperProvider.get()
    }

    /**
     * Flipped to true when the first pair is sent to tracking and never reset, so each instance
     * logs battery status at most once.
     */
    private val levelsReported = AtomicBoolean(false)

    /**
     * Holds the dynamic icon until a state is first resolved.
     */
    val batteryState = MutableLiveData<StatusIconModel>(DynamicBatteryIcon.getDynamicIcon())

    val batteryVisible = MutableLiveData<Boolean>()

    /**
     * Runs on every ON_RESUME and launches a new collection each time. Because flowOn comes after
     * onEach, the onEach block runs on ioContext, which is why results are published with
     * postValue.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun beginBatteryStatusMonitor() {

        // Only pass levels on while connected, then map the raw readings of both sides
        this.batteryMonitorJob = BatteryLevelsFlow(ConnectedLevelsFlow(this.interactor.bothBatteryFlow, this), this)
            .onEach {
                // The first value is the left side and the second the right, in the order
                // BatteryLevelsCollector builds them.
                val (currentLeftBatteryLevel, currentRightBatteryLevel) = it
                this.leftBatteryLevel = currentLeftBatteryLevel
                this.rightBatteryLevel = currentRightBatteryLevel
                // Uses the connection state as it is when this pair arrives.
                updateBatteryState(
                    deviceConnectionState, leftBatteryLevel, rightBatteryLevel)
                reportBatteryLevels(currentLeftBatteryLevel, currentRightBatteryLevel)
            }
            .flowOn(coroutineProvider.ioContext)
            .launchIn(this.viewModelScope)
    }

    private fun updateVisibility(connectionState: BinauralConnection) {
        // Visible only if at least one side is connected and the resolver is a DynamicBatteryIcon.
        // For example, with the left side connected and a non-dynamic resolver, the result is
        // false.
        batteryVisible.postValue(connectionState.atLeastOneConnected() &&
                iconResolver is DynamicBatteryIcon)
    }

    // Level sent to tracking; only reported with dynamic battery icons
    private fun setBatteryLevel(level: Int): Int =
        if (iconResolver !is DynamicBatteryIcon) 0 else level

    // Status text sent to tracking; only reported without dynamic battery icons
    private fun getBatteryStatus(level: Int): String =
        if (iconResolver is DynamicBatteryIcon) ""
        else if (BatteryStatus.getBatteryStatus(level) == BatteryStatus.FULL) "ok"
        else BatteryStatus.getBatteryStatus(level).toString()

    // Remaining hours sent to tracking; only reported with dynamic battery icons
    private fun setBatteryHour(hours: Int): Int =
        if (iconResolver !is DynamicBatteryIcon) 0 else hours

    /**
     * Public for tests, so it accepts any connection state and levels, not only stored ones.
     */
    @VisibleForTesting
    fun updateBatteryState(connectionState: BinauralConnection,
                           leftBatteryLevel: BatteryLevel,
                           rightBatteryLevel: BatteryLevel) {

        // Passes a property reference, so resolveIcon gets the lazy resolver through the reference
        // rather than as a value.
        val state = StatusIcon.resolveIcon(this::iconResolver,
            connectionState, leftBatteryLevel, rightBatteryLevel)

        // postValue is needed because the flow calls this from ioContext. A later post made before
        // the main thread dispatches replaces the earlier one.
        batteryState.postValue(state)
    }

    override fun onConnectionStateChanged(newConnectionState: BinauralConnection) {
        // For DISCONNECTED none of the steps below run, so visibility and icon keep their previous
        // values.
        if (newConnectionState == BinauralConnection.DISCONNECTED) return
        super.onConnectionStateChanged(newConnectionState)
        refreshBatteryData()
        updateVisibility(newConnectionState)
        // The icon is rebuilt from the stored levels, not fresh readings.
        updateBatteryState(newConnectionState, leftBatteryLevel, rightBatteryLevel)
    }

    /**
     * Exceptions from the logging calls end up in a Result that is discarded, so a failing tracker
     * does not end the onEach collection.
     */
    private fun reportBatteryLevels(
        currentBatteryLevelLeft: BatteryLevel.RemainingBatteryLevel,
        currentBatteryLevelRight: BatteryLevel.RemainingBatteryLevel
    ) = runCatching {
        // compareAndSet switches false to true only once, even under concurrent calls. The flag is
        // set before logging, so a failed attempt is not retried.
        if (!levelsReported.compareAndSet(false, true)) return@runCatching
        // Example: with a dynamic resolver, level 80 and remaining 12.5, this logs 80, an empty
        // status and 13 hours. With a non-dynamic resolver it logs 0, a status text and 0.
        trackerManager.logBatteryStatus(
            setBatteryLevel(currentBatteryLevelLeft.level.toInt()),
            getBatteryStatus(currentBatteryLevelLeft.level.toInt()),
            setBatteryHour(currentBatteryLevelLeft.remaining.roundToInt()),
            Side.LEFT
        )
        // The right side is logged after the left, under the same rules.
        trackerManager.logBatteryStatus(
            setBatteryLevel(currentBatteryLevelRight.level.toInt()),
            getBatteryStatus(currentBatteryLevelRight.level.toInt()),
            setBatteryHour(currentBatteryLevelRight.remaining.roundToInt()),
            Side.RIGHT
        )
    }
}
