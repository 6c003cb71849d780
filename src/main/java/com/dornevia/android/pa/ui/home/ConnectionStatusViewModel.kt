/*
 * Drives a connection-status screen for a left and a right device, exposing per-side battery text,
 * icon, icon visibility and connection text as LiveData, plus a side-by-side flag and a binaural
 * status code. From onResume, interactor.bothBatteryFlow passes through StatusFlow, which drops
 * values while disconnected, and then BatteryLevelFlow, which maps raw readings to levels and
 * caches them in currentLeft and currentRight. Each mapped pair triggers startBatteryMonitor and
 * updateSides. Connection changes redraw from the cached pair, so they show nothing new until at
 * least one battery value has arrived. Updates run on the IO context and reach the LiveData
 * through postValue.
 */
package com.dornevia.android.pa.ui.home

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.dashboard.status.DynamicBatteryIcon
import com.dornevia.android.pa.dashboard.status.StatusIconProvider
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.inapppairing.pairingstore.PairingRepository
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.jobDelegate
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.battery.BatteryInformation
import com.dornevia.android.sdk.connection.BatteryLevel
import com.dornevia.android.sdk.connection.BatteryLevel.RemainingBatteryLevel
import com.dornevia.android.sdk.connection2.BatteryStatus
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.allConnected
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.isMonauralConnected
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.isOnlyLeftConnected
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.isOnlyRightConnected
import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.gain.DeviceProtocolFactory
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.pa.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ConnectionStatusViewModel(
    interactor: DorneviaSdkInteractor,
    coroutineProvider: CoroutineScopeOwner,
    private val pairingInteractor: PairingRepository,
    private val batteryLevelMapperProvider: DeviceProtocolFactory,
    private val batteryIconResolverProvider: StatusIconProvider,
    private val resourceResolver: ResourceResolver,
    private val router: HomeRouter
) :
    BaseViewModel(coroutineProvider, interactor) {

    /**
     * Hands the injected router to the base class.
     */
    override fun provide(): HomeRouter = router

    /**
     * Holds the collecting job launched in onResume; assignments go through jobDelegate, which
     * decides what happens to a job being replaced.
     */
    private val batteryMonitorJobDelegate = jobDelegate<Job?>()
    private var batteryMonitorJob: Job? by batteryMonitorJobDelegate

    /**
     * The provider is queried only on first use, which is the first battery text or icon lookup,
     * not at construction.
     */
    private val batteryIconResolverLazy = lazy {
        batteryIconResolverProvider.get()
    }
    private val batteryLevelMapperLazy = lazy {
        batteryLevelMapperProvider.get()
    }

    private val batteryLevelMapper by batteryLevelMapperLazy
    private val batteryIconResolver by batteryIconResolverLazy

    /**
     * Latest mapped levels, written by BatteryLevelCollector before each emission. Both start
     * Unavailable, so updateSides returns early until the first reading arrives.
     */
    private var currentLeft: BatteryLevel = BatteryLevel.Unavailable
    private var currentRight: BatteryLevel = BatteryLevel.Unavailable

    val leftHasBattery = NonNullMediatorLiveData(true)
    private val leftBatteryColor = NonNullMediatorLiveData(R.color.gray_dark_color)

    val leftBatteryText =
        NonNullMediatorLiveData(resourceResolver.getString(R.string.general_ok))
    /**
     * Pair of drawable resource and battery percent; a resource of 0 means no icon, as
     * getBatteryIconRes returns for Invalid levels.
     */
    val leftBatteryIcon = MutableLiveData(R.drawable.icon_battery_new_animated to 0)
    val leftIconVisibility = NonNullMediatorLiveData(View.VISIBLE)

    val leftConnectionText =
        NonNullMediatorLiveData(resourceResolver.getString(R.string.general_conneted))
    val leftConnected = NonNullMediatorLiveData(false)

    val rightHasBattery = NonNullMediatorLiveData(true)
    private val rightBatteryColor = NonNullMediatorLiveData(R.color.gray_dark_color)

    val rightBatteryText =
        NonNullMediatorLiveData(resourceResolver.getString(R.string.general_ok))
    val rightBatteryIcon = MutableLiveData(R.drawable.icon_battery_new_animated to 0)
    val rightIconVisibility = NonNullMediatorLiveData(View.VISIBLE)

    val rightConnectionText =
        NonNullMediatorLiveData(resourceResolver.getString(R.string.general_conneted))
    val rightConnected = NonNullMediatorLiveData(false)

    val sideBySideVisible = NonNullMediatorLiveData(false)
    /**
     * Starts at -1, meaning nothing to report; only startBatteryMonitor changes it.
     */
    val binauralStatus = NonNullMediatorLiveData(-1)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // onEach sits upstream of flowOn, so the handler runs on the IO context, which is why
        // every LiveData write here uses postValue.
        batteryMonitorJob = BatteryLevelFlow(StatusFlow(interactor.bothBatteryFlow, this), this)
            .onEach { (left, right) ->
                val connectionState = deviceConnectionState
                // Launches its own coroutine and returns at once, so updateSides does not wait for
                // the pairing lookup.
                startBatteryMonitor(connectionState)
                updateSides(connectionState, left, right)
            }.flowOn(coroutineProvider.ioContext)
            .launchIn(viewModelScope)
    }

    @VisibleForTesting
    fun startBatteryMonitor(connectionState: BinauralConnection) =
        viewModelScope.launch(coroutineProvider.ioContext) {
            // The first two cases return without posting, so binauralStatus keeps its previous
            // value; the next two force -1.
            when {
                connectionState == BinauralConnection.DISCONNECTED -> return@launch
                interactor.devices.isEmpty() -> return@launch
                interactor.isDemoMode || connectionState.isMonauralConnected() || connectionState.allConnected() -> {
                    binauralStatus.postValue(-1)
                    return@launch
                }
                // Exactly two stored pairings also resets the status to -1, the same as a full
                // binaural connection.
                pairingInteractor.countDevices() == 2 -> {
                    binauralStatus.postValue(-1)
                    return@launch
                }
            }
            val device = interactor.masterDevice
            // The local name shadows the LiveData property, hence the qualified reference when
            // posting. A master with no stored pairing, or one not fitted as BINAURAL, yields -1.
            val binauralStatus = pairingInteractor.findDevice(device.deviceId)
                ?.takeIf { it.fittingMode == ChannelMode.BINAURAL }
                ?.let { computeBinauralStatus(device) }
                ?: -1

            this@ConnectionStatusViewModel.binauralStatus.postValue(binauralStatus)
        }

    fun navigateToPairing(requestCode: Int) {
        // Forwards the request code unchanged to the router.
        router.navigateToInAppPairingFromConnectionDialog(requestCode)
    }

    private fun updateBatteryUi(level: BatteryLevel, side: Side) {
        // Invalid is what updateSides assigns to a side that is absent for the connection state;
        // it and Unavailable both count as having no battery.
        val hasBattery = level !is BatteryLevel.Unavailable && level !is BatteryLevel.Invalid
        val (batteryText, batteryColor) = getBatteryStatusText(level)
        when (side) {
            Side.LEFT -> {
                leftHasBattery.postValue(hasBattery)
                leftBatteryText.postValue(batteryText)
                leftBatteryColor.postValue(batteryColor)
            }
            else -> {
                rightHasBattery.postValue(hasBattery)
                rightBatteryText.postValue(batteryText)
                rightBatteryColor.postValue(batteryColor)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onConnectionStateChanged(connState: BinauralConnection) {
        // The cached levels from the last battery emission are redrawn against the new state, so a
        // side that drops out turns Invalid at once without waiting for the flow.
        refreshBatteryData()
        updateSides(connState, currentLeft, currentRight)
        startBatteryMonitor(connState)
        // The side-by-side view is shown only while a single device is connected.
        sideBySideVisible.postValue(connState.isMonauralConnected())
    }

    // 1 when the left device is missing, 0 when the right device is missing, otherwise -1
    private fun computeBinauralStatus(device: HaDevice): Int {
        // Both devices are read, but only the one on the master's own side decides the result.
        val leftDevice = interactor.leftDevice
        val rightDevice = interactor.rightDevice
        val sideToCheck = when (device.side) {
            // BOTH is rejected because a master device must sit on one side.
            Side.BOTH -> throw IllegalArgumentException("Cant use either(left, right, Side.BOTH)")
            Side.LEFT -> leftDevice
            else -> rightDevice
        }

        return when (device.side) {
            // Example: a master on RIGHT while interactor.rightDevice is null gives 0; any side
            // other than LEFT or RIGHT gives -1.
            Side.LEFT -> if (sideToCheck == null) 1 else -1
            Side.RIGHT -> if (sideToCheck == null) 0 else -1
            else -> -1
        }
    }

    private fun getBatteryStatusText(batteryLevel: BatteryLevel): Pair<String, Int> {
        // Levels other than RemainingBatteryLevel count as 0 percent, so they also receive the
        // critical colour.
        var batteryPercent = 0
        if (batteryLevel is RemainingBatteryLevel) batteryPercent = batteryLevel.percents

        // Example: 20 percent is critical and 21 percent is not; this colour is used only in the
        // DynamicBatteryIcon branch.
        val battCriticalColor = if (batteryPercent <= 20) {
            R.color.battery_status_critical
        } else {
            R.color.fg_2
        }

        return when {
            // With a dynamic icon the text is the bare percentage, such as "15%". Otherwise one of
            // three fixed words is chosen from the raw level value.
            batteryIconResolver is DynamicBatteryIcon -> {
                "$batteryPercent%" to battCriticalColor
            }
            else -> {
                when (BatteryStatus.getBatteryStatus(batteryLevel.level.toInt())) {
                    // EMPTY and CRITICAL share a text and colour, while getBatteryIconRes still
                    // gives them separate drawables.
                    BatteryStatus.EMPTY, BatteryStatus.CRITICAL -> {
                        resourceResolver.getString(R.string.battery_critical) to R.color.ha_right
                    }
                    BatteryStatus.LOW -> {
                        resourceResolver.getString(R.string.battery_low) to R.color.ha_right
                    }
                    else -> {
                        resourceResolver.getString(R.string.general_ok) to R.color.fg_2
                    }
                }
            }
        }
    }

    private fun updateSides(
        connectionState: BinauralConnection,
        leftLevel: BatteryLevel,
        rightLevel: BatteryLevel
    ) {
        var left = leftLevel
        var right = rightLevel
        // Nothing is drawn before the first reading, when both levels are still the initial
        // Unavailable.
        if (left == BatteryLevel.Unavailable && right == BatteryLevel.Unavailable) return
        // Each single-side state marks the other side Invalid, so it shows no battery and no icon.
        // States not listed, such as both connected, keep both readings.
        when (connectionState) {
            BinauralConnection.LEFT_OF_ONE -> {
                right = BatteryLevel.Invalid
            }
            BinauralConnection.RIGHT_OF_ONE -> {
                left = BatteryLevel.Invalid
            }
            BinauralConnection.LEFT_OF_TWO -> {
                right = BatteryLevel.Invalid
            }
            BinauralConnection.RIGHT_OF_TWO -> {
                left = BatteryLevel.Invalid
            }
            BinauralConnection.DISCONNECTED -> {
                right = BatteryLevel.Invalid
                left = BatteryLevel.Invalid
            }
            else -> {}
        }

        // left side
        updateBatteryUi(left, Side.LEFT)
        // right side
        updateBatteryUi(right, Side.RIGHT)
        // left side
        updateSideBattery(left, Side.LEFT)
        // right side
        updateSideBattery(right, Side.RIGHT)
        updateSideVisibility(Side.LEFT)
        updateSideVisibility(Side.RIGHT)
        // left side
        updateSideConnection(left, Side.LEFT, connectionState)
        // right side
        updateSideConnection(right, Side.RIGHT, connectionState)
    }

    private fun updateSideBattery(level: BatteryLevel, side: Side) {
        // Example: a 40 percent RemainingBatteryLevel with a dynamic resolver posts the animated
        // drawable paired with 40.
        val batteryResId = getBatteryIconRes(level)
        var batteryPercent = 0
        if (level is RemainingBatteryLevel) batteryPercent = level.percents

        when (side) {
            Side.LEFT -> leftBatteryIcon
            // BOTH is rejected here too, though updateSides only passes LEFT or RIGHT.
            Side.BOTH -> throw IllegalArgumentException("Cant use either(left, right, Side.BOTH)")
            else -> rightBatteryIcon
        }.postValue(batteryResId to batteryPercent)
    }

    @DrawableRes
    private fun getBatteryIconRes(level: BatteryLevel): Int = when {
        // Invalid is checked before the resolver type, so an absent side has no icon even in
        // dynamic mode.
        level is BatteryLevel.Invalid -> 0
        batteryIconResolver is DynamicBatteryIcon -> R.drawable.icon_battery_new_animated
        else -> when (BatteryStatus.getBatteryStatus(level.level.toInt())) {
            BatteryStatus.EMPTY -> R.drawable.icon_battery_new_regular_empty
            BatteryStatus.CRITICAL -> R.drawable.icon_battery_new_regular_critical
            BatteryStatus.LOW -> R.drawable.icon_battery_new_regular_low
            else -> R.drawable.icon_battery_new_regular_high
        }
    }

    private fun updateSideVisibility(side: Side) {
        // Reads the current connection state itself instead of taking the state passed to
        // updateSides.
        val connectionState = deviceConnectionState

        // While disconnected, both visibilities keep their last values.
        if (connectionState == BinauralConnection.DISCONNECTED) return
        when (side) {
            // Only the single-device states hide an icon; the _OF_TWO states leave both icons
            // visible.
            Side.LEFT -> leftIconVisibility.postValue(
                if (connectionState == BinauralConnection.RIGHT_OF_ONE) View.GONE else View.VISIBLE
            )
            Side.RIGHT -> rightIconVisibility.postValue(
                if (connectionState == BinauralConnection.LEFT_OF_ONE) View.GONE else View.VISIBLE
            )
            else -> {
                leftIconVisibility.postValue(View.VISIBLE)
                rightIconVisibility.postValue(View.VISIBLE)
            }
        }
    }

    private fun updateSideConnection(
        level: BatteryLevel,
        side: Side,
        connStatus: BinauralConnection
    ) {
        val connected = isSideConnected(side, connStatus)
        // Non-remaining levels map to -1, which turns the estimate off. Example: 3.6 rounds to 4,
        // giving the plural text for 4.
        val remaining: Int = (level as? RemainingBatteryLevel)?.remaining?.roundToInt() ?: -1

        val statusString = when {
            // The estimate replaces the connected or not-connected text whenever it is available,
            // whatever the side's connection state.
            batteryIconResolver is DynamicBatteryIcon && remaining >= 0 -> {
                resourceResolver.getPluralString(
                    R.plurals.battery_estimation,
                    remaining,
                    remaining
                )
            }
            else -> when {
                connected -> resourceResolver.getString(R.string.general_conneted)
                else -> resourceResolver.getString(R.string.battery_not_connected)
            }
        }

        when (side) {
            Side.LEFT -> {
                leftConnectionText.postValue(statusString)
                leftConnected.postValue(connected)
            }
            else -> {
                rightConnectionText.postValue(statusString)
                rightConnected.postValue(connected)
            }
        }
    }

    @VisibleForTesting
    fun isSideConnected(side: Side, connStatus: BinauralConnection): Boolean {
        val connected = when {
            // When both are connected every side counts as connected, including BOTH; otherwise
            // BOTH is false.
            connStatus.allConnected() -> true
            side == Side.LEFT -> connStatus.isOnlyLeftConnected()
            side == Side.RIGHT -> connStatus.isOnlyRightConnected()
            else -> false
        }
        return connected
    }

    /**
     * Wraps the raw battery flow so that each value passes through StatusFlowCollector before
     * reaching the downstream collector.
     */
    private inner class StatusFlow(
        private val flow: Flow<Pair<BatteryInformation, BatteryInformation>>,
        private val model: ConnectionStatusViewModel
    ) : Flow<Pair<BatteryInformation, BatteryInformation>> {

        override suspend fun collect(collector: FlowCollector<Pair<BatteryInformation, BatteryInformation>>) {
            flow.collect(StatusFlowCollector(collector, model))
        }
    }

    private inner class StatusFlowCollector(
        private val collector: FlowCollector<Pair<BatteryInformation, BatteryInformation>>,
        private val model: ConnectionStatusViewModel
    ) : FlowCollector<Pair<BatteryInformation, BatteryInformation>> {

        override suspend fun emit(value: Pair<BatteryInformation, BatteryInformation>) {
            // The connection state is checked for each value as it arrives; only states ordered
            // after DISCONNECTED let it through, and dropped values are not replayed later.
            if (model.deviceConnectionState > BinauralConnection.DISCONNECTED) {
                collector.emit(value)
            }
        }
    }

    /**
     * Second stage after StatusFlow: turns each raw pair into a pair of battery levels via
     * BatteryLevelCollector.
     */
    private inner class BatteryLevelFlow(
        private val flow: Flow<Pair<BatteryInformation, BatteryInformation>>,
        private val model: ConnectionStatusViewModel
    ) : Flow<Pair<BatteryLevel, BatteryLevel>> {

        override suspend fun collect(collector: FlowCollector<Pair<BatteryLevel, BatteryLevel>>) {
            flow.collect(BatteryLevelCollector(collector, model))
        }
    }

    private inner class BatteryLevelCollector(
        private val collector: FlowCollector<Pair<BatteryLevel, BatteryLevel>>,
        private val model: ConnectionStatusViewModel
    ) : FlowCollector<Pair<BatteryInformation, BatteryInformation>> {

        override suspend fun emit(value: Pair<BatteryInformation, BatteryInformation>) {
            val (battLeft, battRight) = value

            // Each side's raw level goes through the protocol mapper, which supplies the current
            // value, percent and remaining estimate.
            val mappedLeft = model.batteryLevelMapper.apply(battLeft.level)
            val mappedRight = model.batteryLevelMapper.apply(battRight.level)
            // Each side is rebuilt as a RemainingBatteryLevel tagged with its side, so after the
            // first emission the cache never holds Unavailable again.
            val batteryLevelRight = RemainingBatteryLevel(
                Side.RIGHT,
                mappedRight.current,
                mappedRight.percents,
                mappedRight.remaining
            )
            val batteryLevelLeft = RemainingBatteryLevel(
                Side.LEFT,
                mappedLeft.current,
                mappedLeft.percents,
                mappedLeft.remaining
            )

            // The cache is written before emitting, so a connection change handled later redraws
            // this same pair.
            model.currentRight = batteryLevelRight
            model.currentLeft = batteryLevelLeft

            collector.emit(Pair(model.currentLeft, model.currentRight))
        }
    }
}
