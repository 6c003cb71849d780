/*
 * Runs the location permission primer that follows pairing or opens from home screens, and picks
 * the next destination through the home router or the connection router. Two public permission
 * flags, the SDK level and stored preferences together decide the prompt text, which prompts show
 * and where navigation goes. Results leave as posts to the live event fields, as analytics events
 * or as router calls. Granted, skipped or repeatedly denied permission results all end in
 * navigateAfterPairing.
 */
package com.dornevia.android.pa.ui.locationprimer

import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.livedata.SingleLiveEvent
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.location.LocationService
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor
import com.dornevia.android.pa.observable.base.postIfChanged
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.router.connection.ConnectionRouter
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.ResultProvider
import com.dornevia.android.pa.ui.base.SimpleViewModel
import com.dornevia.android.pa.util.AndroidResourceProvider
import com.dornevia.android.sdk.connection.ConnectionEventMapper
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R

class LocationViewModel internal constructor(
    private val consentInteractor: ConsentManagerImpl,
    private val appSharedPreferences: AppPreferences,
    val sessionPreferences: ConsentSettings,
    val connectionRouter: ConnectionRouter,
    private val router: HomeRouter,
    private val connectionStatesMapper: ConnectionEventMapper,
    coroutineProvider: CoroutineScopeOwner,
    trackerManager: AppAnalyticsTracker,
    private val settingsClient: SettingsClient,
    private val resourceResolver: AndroidResourceProvider,
    private val simpleConnectionStateInteractor: SimpleConnectionStateInteractor
): SimpleViewModel(coroutineProvider, trackerManager), LifecycleObserver, ResultProvider<HomeRouter>,
    ActivityResultCallback<Boolean> {

    /**
     * Both flags start false and are written from outside; the checks and navigation branches
     * below read them, so they should hold current grants before those methods run.
     */
    var isLocationPermissionGranted = false
    var isBackgroundPermissionGranted = false

    val locationServiceEnabled = SingleLiveEvent<Boolean>()
    val backgroundLocationState = SingleLiveEvent<Boolean>()
    val onboardingFinished = SingleLiveEvent<Boolean>()

    private val locationPermissionLauncher: ActivityResultLauncher<Bundle> by getLauncher(this)

    val isOnBoarding = SingleLiveEvent<Boolean>()

    /**
     * Origins not listed reach the empty branch and nothing happens; the onboarding origin routes
     * nowhere itself and only posts true to onboardingFinished.
     */
    fun handleNavigateBackFrom(navigateBackFrom: LocationPrimerOrigin) {
        when(navigateBackFrom){
            LocationPrimerOrigin.HOME_ACTIVITY, LocationPrimerOrigin.HOME_ACTIVITY_FIND_MY_HA_HOME -> router.navigateBackFromLocationPrimer(navigateBackFrom)
            LocationPrimerOrigin.CONNECTION_ACTIVITY -> connectionRouter.navigateBackFromLocationPrimer()
            LocationPrimerOrigin.IN_APP_PAIRING_ACTIVITY -> connectionRouter.navigateBack()
            LocationPrimerOrigin.ONBOARDING_FLOW -> onboardingFinished.postValue(true)
            else -> {}
        }
    }

    /**
     * Runs on each ON_START of a lifecycle this observer is added to, posting the stored
     * onboarding flag again every time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun initIsOnBoarding(){
        isOnBoarding.postValue(appSharedPreferences.isOnboardingShown)
    }

    fun openHomeScreenWhenConnected(){
        runWhenConnected { connectionRouter.startHomeScreen(true) }
    }

    /**
     * Once onboarding was shown, any granted permission goes back; otherwise consent is reset and
     * the home flow opens if connected. On a first run the flag is set before anything else, so
     * later calls take the first branch; pending consent then launches the permission launcher,
     * and any other status opens the pairing success screen.
     */
    fun navigateAfterPairing() {
        if (appSharedPreferences.isOnboardingShown){
            if (isBackgroundPermissionGranted || isLocationPermissionGranted) {
                connectionRouter.navigateBack()
            } else {
                consentInteractor.reset()
                runWhenConnected {
                    connectionRouter
                        .navigateToProperHomeNavigationFlow(sessionPreferences.darkModeEnabled)
                }
            }
        } else {
            consentInteractor.reset()
            appSharedPreferences.isOnboardingShown = true
            if (consentInteractor.getHcpStatus() == ConsentStatus.PENDING) {
                locationPermissionLauncher.launch(bundleOf("isNewPairing" to true))
            } else {
                connectionRouter
                    .startSuccessPairingScreen(true)
            }
        }
    }

    fun onAllowClicked() {
        // Worked cases: background flag true with stored grant false gives false; every other
        // combination gives true, and that value is both stored and posted.
        val newValue = !( isBackgroundPermissionGranted && !appSharedPreferences.isLocationServicesGranted )
        appSharedPreferences.isLocationServicesGranted = newValue
        backgroundLocationState.postValue(newValue)
    }

    // Reports whether GPS or network location is usable
    fun checkLocationSettings(): Task<LocationSettingsResponse> =
        settingsClient.checkLocationSettings(
            LocationService.createLocationSettings())
            .addOnSuccessListener { initialResponse: LocationSettingsResponse ->
                onLocationSettingsSuccess(initialResponse) }
            .addOnFailureListener { e -> onLocationSettingsFailure(e) }

    /**
     * Posts only when GPS or network location is usable; when neither is, nothing is posted.
     */
    private fun onLocationSettingsSuccess(initialResponse: LocationSettingsResponse) {
        val states = initialResponse.locationSettingsStates
        if(states.isGpsUsable || states.isNetworkLocationUsable){
            locationServiceEnabled.postIfChanged(true)
        }
    }

    private fun onLocationSettingsFailure(e: Exception) {
        locationServiceEnabled.postIfChanged(false)
    }

    private fun hasNoLocationPermission() = !isLocationPermissionGranted && !isBackgroundPermissionGranted

    /**
     * Foreground granted on Q picks the allow-only-while-using text, granted on other levels the
     * while-using text, and not granted the allow-all-the-time text. The placeholder is then
     * filled with the system background label on R and later, with the location access title on Q,
     * and left as is below Q.
     */
    fun getPermissionPromptBody(): String {
        var result = if (isLocationPermissionGranted)
            if (SDK_INT == Build.VERSION_CODES.Q)
            resourceResolver.getString(R.string.allow_only_while_using_the_app_prompt_body_android)
        else
            resourceResolver.getString(R.string.while_using_the_app_prompt_body_android)
        else
            resourceResolver.getString(R.string.allow_all_the_time_prompt_body_android)
        result = when {
            SDK_INT >= Build.VERSION_CODES.R -> result.replace("__allow_all_the_time__", resourceResolver.getBackgroundPermissionLabel())
            SDK_INT == Build.VERSION_CODES.Q -> result.replace("__allow_all_the_time__", resourceResolver.getString(R.string.allow_location_access_prompt_title_android))
            else -> result
        }
        return result
    }

    /**
     * Below Q this is always true, since background location has no separate grant there.
     */
    fun isBackgroundPermissionNotNeeded() = isBackgroundPermissionGranted || SDK_INT < Build.VERSION_CODES.Q

    /**
     * Worked case: false only on Q or later with the foreground flag false and the background flag
     * true; every other combination returns true.
     */
    fun shouldShowLocationPrompt() = hasNoLocationPermission() || isLocationPermissionGranted || SDK_INT < Build.VERSION_CODES.Q

    /**
     * Below Q always false; on Q and later true once either flag is set.
     */
    fun shouldShowBackgroundRationale() = SDK_INT >= Build.VERSION_CODES.Q && (isBackgroundPermissionGranted || isLocationPermissionGranted)

    fun onPermissionGranted() = onPermissionResult(true)

    fun onPermissionDenied() = onPermissionResult(false)

    /**
     * Stores the grant as false and logs a denial without changing the denial counter, then
     * navigates at once.
     */
    fun onPermissionSkipped() {
        appSharedPreferences.isLocationServicesGranted = false
        notifyPermissionChanged(false)
        navigateAfterPairing()
    }

    // Denials are counted; navigation continues once granted or after the second denial
    private fun onPermissionResult(isGranted: Boolean) {
        // Example: a stored count of 0 plus a denial gives 1 and no navigation; a second denial
        // gives 2 and navigation runs; a grant writes 0 back.
        val denies = if (isGranted) 0 else appSharedPreferences.locationPermissionDenies + 1
        appSharedPreferences.locationPermissionDenies = denies
        notifyPermissionChanged(isGranted)
        if (isGranted || denies > 1)
            navigateAfterPairing()
    }

    private fun notifyPermissionChanged(isGranted: Boolean) {
        trackerManager.logLocationPermission(isGranted)
    }

    override fun provide(): HomeRouter {
        return router
    }

    /**
     * Only the DISCONNECTED state redirects to the connection screen; any other state runs the
     * block at once.
     */
    private fun runWhenConnected(whenConnected: () -> Unit){
        if(simpleConnectionStateInteractor.connectionState == BinauralConnection.DISCONNECTED)
            connectionRouter.startConnectionScreen()
        else
            whenConnected()
    }

    fun handleIntent(intent: Intent) {
        // A null mapping result is ignored; only the first element of the pair is checked.
        connectionStatesMapper.apply(intent)?.let{ connectionState ->
            val status = connectionState.first
            if (status == BinauralConnection.DISCONNECTED)
                navigateAfterPermissionCheck()
        }
    }

    /**
     * With either flag set the connection screen opens again; otherwise the connection router
     * navigates up.
     */
    private fun navigateAfterPermissionCheck() {
        if (isLocationPermissionGranted || isBackgroundPermissionGranted) {
            connectionRouter.startConnectionScreen()
        } else {
            connectionRouter.navigateUp()
        }
    }

    /**
     * The result, null included, is not read; every callback starts the connection screen through
     * the home router.
     */
    override fun onActivityResult(result: Boolean?) {
        router.startConnectionScreen()
    }
}
