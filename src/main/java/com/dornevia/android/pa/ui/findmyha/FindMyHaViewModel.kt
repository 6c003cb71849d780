/*
 * Runs a screen that searches for the left or right side of a binaural device pair and shows both
 * sides' stored positions on a map. Connection changes arrive through onConnectionStateChanged and
 * go to updateSearchState, which either starts a side search or passes control to
 * onSideConnectionChanged. startSearch resets the hints, posts timed search flags, attaches the
 * chosen side's proximity source and posts the signal level. Proximity readings then feed
 * onDistanceChanged, but it only changes the hint once hideHintRunnable has set searchActive.
 * Separately, each location fix re-reads the stored positions, and the fields currentSide,
 * previousDeviceState and searchActive carry state between these calls.
 */
package com.dornevia.android.pa.ui.findmyha

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.livedata.SingleLiveEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.observable.base.postIfChanged
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.tracking.ProgramCategory
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.ObservableFlag
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.TimeoutLiveData
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.isOnlyLeftConnected
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.isOnlyRightConnected
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.battery.ProximityLevel
import com.dornevia.android.sdk.storage.models.HaLastLocation
import com.dornevia.pa.R

/**
 * As a LifecycleObserver, the instance can be registered on a lifecycle, and then
 * stopLocationUpdates runs on every ON_PAUSE.
 */
class FindMyHaViewModel internal constructor(programDataInteractor: ProgramDataInteractor,
                        dorneviaSdkInteractor: DorneviaSdkInteractor,
                        router: HomeRouter,
                        coroutineProvider: CoroutineScopeOwner,
                        resourceResolver: ResourceResolver,
                        private val trackerManager: AppAnalyticsTracker,
                        private val fusedLocationProviderClient: FusedLocationProviderClient):
        BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {

    companion object {
        /**
         * Milliseconds, used as the delay for the search flags and the side hint, and as the
         * timeout of searchTimer.
         */
        const val FLAG_DURATION = 2000L
        /**
         * The sign of the signal level marks the side: a left search posts +1.0 and a right search
         * posts -1.0.
         */
        const val DEFAULT_SIGNAL_LEVEL = 1.0f
    }

    private val homeRouter: HomeRouter = router

    /**
     * These home coordinates come from dimension resources and are used only when demoMode is on.
     */
    private val homeLatitude = resourceResolver.getDimension(R.dimen.findMyHaLatitude).toDouble()
    private val homeLongitude = resourceResolver.getDimension(R.dimen.findMyHaLongitude).toDouble()
    private val homeLocation = LatLng(homeLatitude, homeLongitude)

    private val programDataInteractor: ProgramDataInteractor = programDataInteractor
    private val locationData = MediatorLiveData<LatLng>()
    private val targetLocationData = MediatorLiveData<LatLng>()
    /**
     * Hints are arrays of string resource ids. A side hint is the side message, a new-line
     * resource and the move-around message.
     */
    private val emptyHint = intArrayOf(R.string.empty)

    private val leftHint = intArrayOf(R.string.findmyhas_search_left, R.string.new_line, R.string.findmyhas_search_movearound)
    private val rightHint = intArrayOf(R.string.findmyhas_search_right, R.string.new_line, R.string.findmyhas_search_movearound)
    /**
     * Holds the connection state from the previous updateSearchState call, which the TWO_OF_TWO
     * branch uses to choose a side. lastConnState only filters out repeated callbacks.
     */
    private var previousDeviceState = BinauralConnection.DISCONNECTED
    private var lastConnState = BinauralConnection.DISCONNECTED
    /**
     * The side whose proximity source is attached to a status LiveData, or null when no side is
     * being searched.
     */
    private var currentSide: Side? = null
    private val rightStatusData = MediatorLiveData<ProximityLevel>()
    private val leftStatusData = MediatorLiveData<ProximityLevel>()
    private val hintData = ObservableFlag<IntArray>(0L, emptyHint)
    private val leftSearchFlag = ObservableFlag<Boolean>(0L, false)
    private val rightSearchFlag = ObservableFlag<Boolean>(0L, false)
    private val leftOn =  NonNullMediatorLiveData(false)
    private val rightOn =  NonNullMediatorLiveData(false)
    private val signalLevel = NonNullMediatorLiveData(DEFAULT_SIGNAL_LEVEL)
    private val searchEnabled: NonNullMediatorLiveData<Boolean> = NonNullMediatorLiveData(true)
    private val resetRequest = MutableLiveData<Boolean>()
    private val searchTimer = TimeoutLiveData<Boolean>(FLAG_DURATION)

    /**
     * Gates onDistanceChanged. It is false while a side hint is shown and becomes true only when
     * hideHintRunnable runs.
     */
    private var searchActive = false

    private val searchStartEvent = SingleLiveEvent<Boolean>()

    /**
     * Sets the delay to zero before posting, so the empty hint is not held back by the delay set
     * in showSearchHint.
     */
    private fun resetHintValues() {
        hintData.setDelay(0)
        hintData.postValue(emptyHint)
    }

    /**
     * Asks for fixes every 1000 ms, accepts them as often as every 500 ms, and requests high
     * accuracy.
     */
    override fun createLocationRequest(): LocationRequest {
        return LocationRequest().apply {
            setInterval(1000)
            setFastestInterval(500)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    fun getCurrentSide(): Side? {
        return currentSide
    }

    fun getLastLocations(): HaLastLocation? {
        return programDataInteractor.lastLocations
    }

    fun getLocationData(): MediatorLiveData<LatLng> {
        return locationData
    }

    fun getSearchEnabled(): NonNullMediatorLiveData<Boolean> {
        return searchEnabled
    }

    fun getLeftOn(): NonNullMediatorLiveData<Boolean> {
        return leftOn
    }

    fun getRightOn(): NonNullMediatorLiveData<Boolean> {
        return rightOn
    }

    fun getSignalLevel(): NonNullMediatorLiveData<Float> {
        return signalLevel
    }

    fun getTargetLocationData(): MediatorLiveData<LatLng> {
        return targetLocationData
    }

    fun getLeftStatusData(): MediatorLiveData<ProximityLevel> {
        return leftStatusData
    }

    fun getRightStatusData(): MediatorLiveData<ProximityLevel> {
        return rightStatusData
    }

    fun getHintData(): ObservableFlag<IntArray> {
        return hintData
    }

    fun getLeftSearchFlag(): ObservableFlag<Boolean> {
        return leftSearchFlag
    }

    fun getRightSearchFlag(): ObservableFlag<Boolean> {
        return rightSearchFlag
    }

    fun getResetRequest(): MutableLiveData<Boolean> {
        return resetRequest
    }

    fun getSearchTimer(): TimeoutLiveData<Boolean> {
        return searchTimer
    }

    /**
     * Fires the one-shot start event and logs the help usage, with the active program sorted into
     * a ProgramCategory.
     */
    fun onSearchStarted() {
        searchStartEvent.postValue(true)
        trackerManager.logHelpUsed("find_my_has", ProgramCategory.classify(interactor.getActiveProgram()))
    }

    /**
     * First posts the left flag false and the right flag true with no delay. startSearch may then
     * post true to both flags after FLAG_DURATION.
     */
    fun startLeftSearch () {
        setTimedValues(leftActive = false, rightActive = true, time = 0L)
        startSearch(side = Side.LEFT, leftActive = true, rightActive = false, signalLevel = DEFAULT_SIGNAL_LEVEL)
        trackerManager.logFindMyHaButtonUsed(Side.LEFT)
    }

    /**
     * Mirrors startLeftSearch with the flags swapped and a signal level of -1.0.
     */
    fun startRightSearch () {
        setTimedValues(leftActive = true, rightActive = false, time = 0L)
        startSearch(side = Side.RIGHT, leftActive = false, rightActive = true, signalLevel = -DEFAULT_SIGNAL_LEVEL)
        trackerManager.logFindMyHaButtonUsed(Side.RIGHT)
    }

    override fun provide(): HomeRouter {
        return homeRouter
    }

    fun navigateToPrimer() {
        provide().navigateToLocationPrimerFromFindMyHa()
    }

    fun getSearchStartEvent(): SingleLiveEvent<Boolean> {
        return searchStartEvent
    }

    /**
     * The permission lint check is suppressed, so the caller must hold location permission before
     * calling this.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        fusedLocationProviderClient.requestLocationUpdates(getLocationRequest(), locationCallback, null)
    }

    /**
     * Example: a change from LEFT_OF_TWO to TWO_OF_TWO starts a right search, unless a left search
     * is already current. A change from TWO_OF_TWO, DISCONNECTED or RIGHT_OF_TWO starts a left
     * search instead. A change from LEFT_OF_ONE or RIGHT_OF_ONE starts no search. The one-sided
     * states pass the opposite side to onSideConnectionChanged.
     */
    fun updateSearchState() {
        when(deviceConnectionState) {
            BinauralConnection.LEFT_OF_TWO -> {
                searchEnabled.postValue(true)
                onSideConnectionChanged(deviceConnectionState, Side.RIGHT)
            }
            BinauralConnection.TWO_OF_TWO -> {
                searchEnabled.postValue(true)
                if (previousDeviceState == BinauralConnection.LEFT_OF_TWO) {
                    if (currentSide == null || currentSide == Side.RIGHT) {
                        startRightSearch()
                    }
                }
                else if (previousDeviceState == BinauralConnection.TWO_OF_TWO
                        || previousDeviceState == BinauralConnection.DISCONNECTED
                        || previousDeviceState == BinauralConnection.RIGHT_OF_TWO) {
                    if (currentSide == null || currentSide == Side.LEFT) {
                        startLeftSearch()
                    }
                }
            }
            BinauralConnection.RIGHT_OF_TWO -> {
                searchEnabled.postValue(true)
                onSideConnectionChanged(deviceConnectionState, Side.LEFT)
            }
            BinauralConnection.DISCONNECTED -> {
                searchEnabled.postValue(false)
                resetRequest.postValue(true)
            }
            BinauralConnection.LEFT_OF_ONE -> {
                searchEnabled.postValue(false)
                onSideConnectionChanged(deviceConnectionState, Side.RIGHT)
            }
            BinauralConnection.RIGHT_OF_ONE -> {
                searchEnabled.postValue(false)
                onSideConnectionChanged(deviceConnectionState, Side.LEFT)
            }
            else -> {}
        }
        // This is recorded after the switch, so the TWO_OF_TWO branch compares against the state
        // from the previous call.
        previousDeviceState = deviceConnectionState
    }

    /**
     * The right position goes to the target marker and the left position to the main marker.
     * Outside demo mode, updates stop as soon as stored locations exist, while demo mode keeps
     * them running.
     */
    fun updateLocation() {
        // When demoMode is true, both markers go to the home location and the last location is
        // cleared. Otherwise the stored aid locations are used.
        if (demoMode.value) {
            postLocations(homeLocation, homeLocation)
            postLastLocation(null)
        }
        else {
            val haLastLocation = getLastLocations()
            haLastLocation?.apply {
                if (rightLocation != null) {
                    val location = LatLng(rightLocation.latitude,
                            rightLocation.longitude)
                    getTargetLocationData().postIfChanged(location)
                }
                if (leftLocation != null) {
                    val location = LatLng(leftLocation.latitude,
                            leftLocation.longitude)
                    getLocationData().postIfChanged(location)
                }
                postLastLocation(getLastLocations())
                stopLocationUpdates()
            }
        }
    }

    /**
     * Empties both marker locations, so the next fix is posted again even if it is unchanged.
     */
    fun clearLocations() {
        // These are synchronous value assignments, so this must run on the main thread.
        locationData.value = null
        targetLocationData.value = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Removes a pending hideHintRunnable so it cannot set searchActive after the model is cleared.
     */
    override fun onCleared() {
        mainHandler.removeCallbacks(hideHintRunnable)
        super.onCleared()
    }

    /**
     * searchActive is cleared and any pending runnable is removed before the new hint is posted.
     * Otherwise a runnable left from an earlier search could turn on distance hints while the new
     * side hint is still showing. The timer reset, the delayed flags and the hint only happen when
     * the chosen side is actually connected.
     */
    private fun startSearch(side: Side, leftActive: Boolean, rightActive: Boolean, signalLevel: Float) {
        resetHintValues()
        setSearchActive(false)
        mainHandler.removeCallbacks(hideHintRunnable)
        resetRequest.postValue(true)
        if (shouldRestartSearch(side)) {
            resetSearchTimer(false)
            setTimedValues(true, true, FLAG_DURATION)
            showSearchHint(side)
        }
        updateSideSource(side)
        postSideFlags(leftActive, rightActive)
        this.signalLevel.postValue(signalLevel)
    }

    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    /**
     * A LEFT search restarts when both sides are connected or only the left one is. Any other
     * value, including null, is checked against the right side.
     */
    private fun shouldRestartSearch(side: Side?): Boolean {
        return if (side == Side.LEFT) {
            deviceConnectionState == BinauralConnection.TWO_OF_TWO ||
                    deviceConnectionState.isOnlyLeftConnected()
        } else {
            deviceConnectionState == BinauralConnection.TWO_OF_TWO || deviceConnectionState.isOnlyRightConnected()
        }
    }

    /**
     * The early return keeps a source from being added twice. MediatorLiveData rejects re-adding a
     * source with a new observer lambda. Both sources are removed before the new one is added, so
     * at most one status stream is attached.
     */
    private fun updateSideSource(side: Side?) {
        if (side == currentSide) {
            return
        }

        rightStatusData.removeSource(interactor.rightChannelSettings)
        leftStatusData.removeSource(interactor.leftChannelSettings)

        currentSide = side

        when(side) {
            Side.LEFT -> {
                addSideSource(leftStatusData, Side.LEFT, interactor.leftChannelSettings)
            }
            Side.RIGHT -> {
                addSideSource(rightStatusData, Side.RIGHT, interactor.rightChannelSettings)
            }
            else -> {}
        }
    }

    /**
     * Sets the same delay on both flags before posting their values.
     */
    fun setTimedValues(leftActive: Boolean, rightActive: Boolean, time: Long) {
        leftSearchFlag.setDelay(time)
        leftSearchFlag.postValue(leftActive)
        rightSearchFlag.setDelay(time)
        rightSearchFlag.postValue(rightActive)
    }

    /**
     * Resets the timeout before posting, so the new value starts a full FLAG_DURATION period.
     */
    private fun resetSearchTimer(value: Boolean) {
        searchTimer.resetTimeout()
        searchTimer.postValue(value)
    }

    private fun postSideFlags(leftSide: Boolean, rightSide: Boolean) {
        leftOn.postValue(leftSide)
        rightOn.postValue(rightSide)
    }

    /**
     * The side hint is posted with the FLAG_DURATION delay.
     */
    fun showSearchHint(side: Side) {
        hintData.setDelay(FLAG_DURATION)
        hintData.postValue(if (side == Side.LEFT) leftHint else rightHint)
        // distance hints are shown only after the side hint has been visible for a while
        mainHandler.postDelayed(hideHintRunnable, 3000L)
    }

    /**
     * Maps startIndex to a hint: 0 gives here, 1 or 2 gives close, 3 to 6 gives away, and any
     * other value gives the empty hint. For example, 4 gives away and 7 gives empty.
     */
    fun onDistanceChanged(data: ProximityLevel) {
        if (!searchActive) return
        val hintId = when (data.startIndex) {
            0 -> R.string.findmyhas_search_here
            1, 2 -> R.string.findmyhas_search_close
            in 3..6 -> R.string.findmyhas_search_away
            else -> R.string.empty
        }
        hintData.postValue(intArrayOf(hintId))
    }

    /**
     * Only a real change of state reaches updateSearchState.
     */
    override fun onConnectionStateChanged(connState: BinauralConnection) {
        super.onConnectionStateChanged(connState)
        if (lastConnState != connState) {
            lastConnState = connState
            updateSearchState()
        }
    }

    /**
     * Copies currentSide into a local so it can be smart-cast. If the given side is the current
     * one, the search is dropped: currentSide becomes null without removing the source, and
     * addSideSource then ignores that source's readings. If no side is current, a search starts on
     * the side named by the state.
     */
    fun onSideConnectionChanged(connectionState: BinauralConnection, side: Side) {
        val currentSide = currentSide
        if (currentSide != null) {
            if (currentSide == side) {
                resetHintValues()
                this.currentSide = null
                resetRequest.postValue(true)
            }
        } else {
            when (connectionState) {
                BinauralConnection.LEFT_OF_ONE, BinauralConnection.LEFT_OF_TWO -> startLeftSearch()
                BinauralConnection.RIGHT_OF_ONE, BinauralConnection.RIGHT_OF_TWO -> startRightSearch()
                else -> {}
            }
        }
    }

    /**
     * Readings are forwarded only while this side is still current, so a source left attached
     * after currentSide is cleared posts nothing.
     */
    private fun addSideSource(data: MediatorLiveData<ProximityLevel>, side: Side, source: LiveData<ProximityLevel>): MediatorLiveData<ProximityLevel> {
        data.addSource(source) { newData ->
            if (getCurrentSide() == side) {
                onDistanceChanged(newData)
                data.postValue(newData)
            }
        }
        return data
    }

    private fun postLastLocation(storage: HaLastLocation?) {
        lastLocationData.postValue(storage)
    }

    private fun postLocations(location: LatLng, targetLocation: LatLng) {
        locationData.postIfChanged(location)
        targetLocationData.postIfChanged(targetLocation)
    }

    /**
     * Enables distance hints. showSearchHint schedules it 3000 ms ahead.
     */
    private val hideHintRunnable = Runnable { setSearchActive(true) }

    /**
     * The fix itself is not used. Any non-null fix only triggers a re-read of the stored positions
     * through updateLocation.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            locationResult?.let {
                if (locationResult.lastLocation != null) {
                    updateLocation()
                }
            }
        }
    }

    fun getLastLocationData(): MutableLiveData<HaLastLocation> {
        return lastLocationData
    }

    private val lastLocationData = MutableLiveData<HaLastLocation>()
}
