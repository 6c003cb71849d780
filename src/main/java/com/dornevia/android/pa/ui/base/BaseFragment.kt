/*
 * Base fragment for the app's screens: it injects dependencies on attach, registers a launcher for
 * location-settings resolution, and supplies shared toolbar, routing, help overlay, system bar and
 * location-service behavior to subclasses. The location path runs attemptToStartLocationService →
 * checkIfLocationIsEnabled → LocationRequester, then either attemptToResolveFailure (via the
 * hosting BaseDaggerActivity or the settings screen) or ensureLocationAccess, which starts
 * LocationService or asks for a permission. During a fragment transition animation,
 * homeNavigationEnabled and toolbarKit are shared by the animation listeners,
 * onOptionsItemSelected and applyToolbarState. onAttach must run before any resolution result can
 * be delivered, and toolbar re-enabling at animation end only happens once a toolbar has been set
 * up.
 */
package com.dornevia.android.pa.ui.base

import dagger.android.support.AndroidSupportInjection
import javax.inject.Provider
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.api.ResolvableApiException
import com.dornevia.android.pa.ActivityTracker
import com.dornevia.android.pa.location.LocationService
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.home.PairingSuccessContract
import com.dornevia.android.pa.ui.home.StartDemoModeContract
import com.dornevia.android.pa.util.AnimationListenerChain
import com.dornevia.android.pa.util.LocationRequester
import com.dornevia.android.pa.util.createHelpOverlayFragment
import com.dornevia.android.pa.util.useLightNavigationBar
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.hasAnyLocationPermission
import com.dornevia.android.pa.util.hasBackgroundLocation
import com.dornevia.android.pa.util.hasFineLocation
import com.dornevia.android.pa.util.hasPermission
import com.dornevia.android.pa.util.hostActivity
import com.dornevia.android.pa.util.isLightModeEnabled
import com.dornevia.android.pa.util.openLocationSourceSettings
import com.dornevia.android.pa.util.useLightStatusBar
import com.dornevia.android.pa.util.applyPrimaryStatusBarColor
import com.dornevia.android.pa.util.applyPrimaryNavigationBarColor
import com.dornevia.android.pa.util.showDialogFragment
import com.dornevia.android.pa.util.startServiceOf
import com.dornevia.android.pa.util.stopServiceOfKClass
import com.dornevia.android.pa.util.supportActionBar
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.help.HelpItem
import com.dornevia.ui.catalog.components.utils.animation.AnimationListenerAdapter
import dagger.android.support.DaggerFragment
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * The base fragment for other fragments
 */
abstract class BaseFragment : DaggerFragment(),
    FragmentConnectionReceiversDelegate.ConnectionReceiverCallbacks,
    Refreshable,
    LifecycleObserver {

    /**
     * Not injected here, so it must be assigned before the first ON_RESUME, when onActivityResume
     * reads it.
     */
    lateinit var simpleLifeCycleListener: ActivityTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionPreferences: ConsentSettings

    @Inject
    lateinit var appSharedPreferences: AppPreferences


    lateinit var enableBluetoothContract : BluetoothEnableContract

    lateinit var demoModeActivityContract: StartDemoModeContract

    lateinit var successActivityContract: PairingSuccessContract


    @Inject
    lateinit var trackerManager: AppAnalyticsTracker



    /**
     * Runs on the fragment's own ON_RESUME because onAttach registers this fragment as an observer
     * of its lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        simpleLifeCycleListener.onActivityResumed(requireActivity())
    }

    @CallSuper
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are ready for the code below
        // and for the base class.
        AndroidSupportInjection.inject(this)
        // Registering here makes the ON_RESUME annotation above fire for this fragment.
        lifecycle.addObserver(this)
        // First access creates the lazy delegate, and the observer removes itself when ON_DESTROY
        // arrives.
        lifecycle.addSelfRemovingObserver(connectionReceiversDelegate, Lifecycle.Event.ON_DESTROY)

        // Registered in onAttach because activity result launchers must be registered before the
        // fragment is created; attemptToResolveFailure launches it later.
        locationServiceRequestLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        // After the user accepts the settings change, the check is repeated with
                        // willRequestPermission false, so requestFineLocation is false on the
                        // retry.
                        attemptToStartLocationService(willRequestPermission = false)
                    }
                    Activity.RESULT_CANCELED -> {
                        // Setting this flag makes later attemptToStartLocationService calls pass
                        // ignoreFailures = true, so a declined resolution is not offered again on
                        // the next check.
                        sessionPreferences.analyticsEnabled = true
                    }
                }
            }
        super.onAttach(context)
    }

    /**
     * Attaches a listener for observing animation state changes that allows us to disable and enable toolbar elements
     * when we see animations starting and ending.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A zero nextAnim means no animation resource, so the default handling is used and no
        // toolbar gating takes place.
        return if (nextAnim != 0) {
            val animation = AnimationUtils.loadAnimation(requireContext(), nextAnim)
            val chain = AnimationListenerChain(animation)
            // This listener turns off home navigation and the toolbar's custom view when the
            // animation starts, and passes repeat and end events on to the chain's listener.
            val forwardingListener = ForwardingAnimationListener(chain, this)
            chain.animation.setAnimationListener(forwardingListener)
            val toolbarChain = chain.copy(listener = forwardingListener)
            // ToolbarAnimationListener forwards start and repeat to forwardingListener, and on end
            // restores the toolbar using the up-icon setting stored in toolbarKit.
            toolbarChain.animation.setAnimationListener(ToolbarAnimationListener(toolbarChain, this))
            animation
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }


    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // While a transition runs, homeNavigationEnabled is false, so a home/up press is
            // consumed and returns true without navigating.
            item.itemId == android.R.id.home && !homeNavigationEnabled.get() -> true
            item.itemId == R.id.action_help -> {
                onHelpRequested()
                true
            }
            else                            -> super.onOptionsItemSelected(item)
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // refresh runs setupViewModels, and by onViewCreated viewLifecycleOwner exists, so the
        // routing observers that subclasses add there default to the view lifecycle.
        refresh()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Override this to add a callback for it being initiated.
     */
    open fun onHelpRequested() {}


    /**
     * Requests the background location permission.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun requestBackgroundLocationPermission() {
        // enableAccessFineLocationActivityLauncher is lateinit and never assigned here, so a
        // subclass must assign it before this is called.
        enableAccessFineLocationActivityLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
    fun stopLocationServiceWithoutBackgroundLocation(){
        // The service is stopped only when background location is missing, and left running
        // otherwise.
        if(!hasBackgroundLocation)
            stopServiceOfKClass(requireContext(),LocationService::class)

    }


    /**
     * Queries the activity-scoped [DemoModeViewModel].
     */
    val isViewModelSessionActive: Boolean
        get() = (if (viewModelFactory != null) ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ) else ViewModelProvider(requireActivity())).get(
            DemoModeViewModel::class.java
        ).checkConnectionAllowed()

    /**
     * Starts [LocationService] when allowed, otherwise requests the missing location permission.
     */
    private fun ensureLocationAccess(showPermission: Boolean, showBackgroundPermission: Boolean) {
        // Example: services granted, any location permission held, no background request → the
        // service starts and no permission is asked for; a pending background request always skips
        // this branch.
        if (appSharedPreferences.isLocationServicesGranted && hasAnyLocationPermission && !showBackgroundPermission) {
            startServiceOf(requireContext(), LocationService::class.java)
        } else if (::enableAccessFineLocationActivityLauncher.isInitialized && showPermission && !hasFineLocation) {
            enableAccessFineLocationActivityLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else if (!hasBackgroundLocation && showBackgroundPermission) {
            // Background location is a separate permission only from API 29 (Q), so on older
            // versions nothing is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestBackgroundLocationPermission()
            }
        }
    }

    private val connectionReceiversDelegate by lazy {
        FragmentConnectionReceiversDelegate(this, this)
    }

    /**
     * Enabled from the start, so wherever it is registered it takes every back press and finishes
     * the activity only when shouldFinishActivityOnBack returns true.
     */
    open val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (shouldFinishActivityOnBack()) {
                    requireActivity().finish()
                }
            }
        }

    open fun shouldFinishActivityOnBack(): Boolean {
        return false
    }

    /**
     * Looks up the same "helpOverlay" tag that showHelpOverlay uses, in the parent fragment
     * manager.
     */
    val isHelpOverlayShown: Boolean
        get() = parentFragmentManager.findFragmentByTag("helpOverlay")?.isVisible == true

    val isLightMode: Boolean
        get() = isLightModeEnabled(requireContext())

    private lateinit var toolbarKit: ToolbarControllerDelegate

    /**
     * Delegates to the activity's back handling, so an enabled backPressedCallback also receives
     * toolbar navigation clicks.
     */
    private val backClickListener = View.OnClickListener { requireActivity().onBackPressed() }

    lateinit var enableBluetoothActivityLauncher: ActivityResultLauncher<Unit>

    lateinit var locationServiceRequestLauncher: ActivityResultLauncher<IntentSenderRequest>

    lateinit var enableAccessFineLocationActivityLauncher: ActivityResultLauncher<String>

    private val navigateUpClickListener = View.OnClickListener { findNavController().navigateUp() }

    /**
     * Atomic flag written by applyToolbarState and read by onOptionsItemSelected to block home
     * navigation while an animation runs.
     */
    private val homeNavigationEnabled = AtomicBoolean(true)

    fun applyNavigationBarTheme() {
        // A nonzero appearanceTheme outside light mode gets the primary bar color; every other
        // combination falls back to a light navigation bar on the view.
        if (appSharedPreferences.appearanceTheme != 0 && !isLightMode) {
            applyPrimaryNavigationBarColor(requireActivity())
        } else {
            requireView().useLightNavigationBar()
        }
    }

    fun applyStatusBarTheme() {
        // Same rule as applyNavigationBarTheme, applied to the status bar.
        if (appSharedPreferences.appearanceTheme != 0 && !isLightMode) {
            applyPrimaryStatusBarColor(requireActivity())
        } else {
            requireView().useLightStatusBar()
        }
    }

    /**
     * The connection receiver callbacks do nothing by default, so subclasses override only the
     * events they need.
     */
    override fun onConnectionIntentReceived(intent: Intent) {}

    override fun onBluetoothStateIntentReceived(intent: Intent) {}

    override fun onAirplaneModeToggled() {}


    override fun onLocationProvidersIntentReceived(intent: Intent) {}

    /**
     * Checks the location settings and then starts [LocationService]
     * or requests the missing location permissions.
     */
    fun attemptToStartLocationService(willRequestPermission: Boolean = false) {
        // Example: willRequestPermission true but isLocationServicesGranted false gives
        // requestFineLocation false, so no fine-location prompt is shown; ignoreFailures follows
        // the flag set when a resolution was cancelled.
        checkIfLocationIsEnabled(
            requestFineLocation = willRequestPermission && appSharedPreferences.isLocationServicesGranted,
            ignoreFailures = sessionPreferences.analyticsEnabled
        )
    }

    /**
     * Once resumed, checks the device location settings. On failure it attempts to resolve
     * the failure unless [ignoreFailures] is set; on success it ensures location access.
     */
    fun checkIfLocationIsEnabled(
        requestFineLocation: Boolean = false,
        inAppResolution: Boolean = false,
        ignoreFailures: Boolean = false,
        showPermission: Boolean = false
    ): Job {
        // launchWhenResumed suspends until the lifecycle is RESUMED, and the returned Job lets
        // callers cancel a pending check.
        return lifecycleScope.launchWhenResumed {
            LocationRequester.requestLocation(
                requireActivity(),
                {
                    // With ignoreFailures set, a failed settings check is dropped and neither the
                    // settings screen nor the resolution dialog appears.
                    if (!ignoreFailures) {
                        attemptToResolveFailure(it, inAppResolution)
                    }
                },
                {
                    // requestFineLocation becomes ensureLocationAccess's showPermission, and this
                    // function's showPermission becomes its showBackgroundPermission.
                    ensureLocationAccess(requestFineLocation, showPermission)
                })
        }
    }

    /**
     * Opens the location source settings if the failure can't be resolved and no in-app resolution
     * is requested. Otherwise, unless [inAppResolution] is set without [performDefaultResolutionProcess],
     * asks the hosting activity to resolve the failure.
     */
    fun attemptToResolveFailure(
        exception: Exception,
        inAppResolution: Boolean,
        performDefaultResolutionProcess: Boolean = false
    ) {
        // Truth table: not resolvable and no in-app resolution → settings screen; otherwise the
        // activity handles it unless inAppResolution is true and performDefaultResolutionProcess
        // is false, in which case nothing happens.
        if (exception !is ResolvableApiException && !inAppResolution) {
            requireActivity().openLocationSourceSettings()
        } else {
            if (!inAppResolution || performDefaultResolutionProcess) {
                (requireActivity() as BaseDaggerActivity).handleResolvableException(exception) {
                    // The intent sender result comes back to the callback registered in onAttach,
                    // which retries or sets the ignore flag.
                    locationServiceRequestLauncher.launch(it)
                }
            }
        }
    }

    /**
     * Delegates the location check and the service start to the hosting [BaseDaggerActivity].
     */
    suspend fun checkAndStartLocationService(
        customServiceStarter: () -> Unit = {},
        onResolvableFailure: (IntentSenderRequest) -> Unit
    ) {
        (requireActivity() as BaseDaggerActivity).checkAndStartLocationService(
            customServiceStarter,
            onResolvableFailure
        )
    }

    /**
     * Registers the fragment's view models for routing; called from onViewCreated.
     */
    override fun refresh() = setupViewModels()

    /**
     * Subclasses pass each of their view models to [observeViewModel] here.
     */
    open fun setupViewModels() {}

    /**
     * Runs the view model's router events from ON_RESUME to ON_STOP of the view.
     */
    fun observeViewModel(viewModel: ResultProvider<out BaseRouter>) = startObservingRouting(viewModel.provide())

    /**
     * Same as observeViewModel, but the caller chooses the lifecycle owner and the start and stop
     * events.
     */
    fun <R : BaseRouter> startObservingRoutingFromOwner(
        routerOwner: ResultProvider<R>,
        lifecycleOwner: LifecycleOwner = viewLifecycleOwner,
        startObservingOn: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
        stopObservingOn: Lifecycle.Event = Lifecycle.Event.ON_STOP
    ) {
        startObservingRouting(
            routerOwner.provide(),
            lifecycleOwner,
            startObservingOn,
            stopObservingOn
        )
    }

    /**
     * Lifecycle aware means that the routing can be start and stopped at any desired lifecycle reflecting moments.
     *
     *  @param lifecycleOwner lifecycle event owner which owns the scope of the routing from observing to stopping.
     *
     *  @param startObservingOn is the moment that the [BaseRouter] begins observing the navEvents from the ViewModel.
     *                          Default used config uses [Lifecycle.Event.ON_RESUME].
     *
     * @param stopObservingOn is the moment that the [BaseRouter] stops observing the navEvents from the ViewModel.
     *                        Default used config uses [Lifecycle.Event.ON_STOP].
     */
    fun <R : BaseRouter> startObservingRouting(
        router: R, // must be passed at invoke
        lifecycleOwner: LifecycleOwner = viewLifecycleOwner,
        startObservingOn: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
        stopObservingOn: Lifecycle.Event = Lifecycle.Event.ON_STOP
    ) {
        // The activity is passed as a lambda, so it is looked up when the observer calls it and
        // not captured at registration.
        NavControllerNavEventObserver(findNavController(),
            { requireActivity() },
            trackerManager,
            router,
            startObservingOn,
            stopObservingOn
        )
            .let(lifecycleOwner.lifecycle::addObserver)
    }

    /**
     * For routers that navigate without a NavController, using the same default window from
     * ON_RESUME to ON_STOP of the view.
     */
    fun <R : BaseRouter> startObservingRoutingWithoutNavController(
        routerOwner: ResultProvider<R>,
        lifecycleOwner: LifecycleOwner = viewLifecycleOwner,
        startObservingOn: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
        stopObservingOn: Lifecycle.Event = Lifecycle.Event.ON_STOP
    ) {
        startObservingWithoutNavController(
            routerOwner.provide(),
            lifecycleOwner,
            startObservingOn,
            stopObservingOn
        )
    }

    /**
     * Registers and attaches a LifecycleObserver that observes events from view models that don't
     * use Navigation Components.
     */
    private fun <R : BaseRouter> startObservingWithoutNavController(
        router: R, // must be passed at invoke
        observingOwner: LifecycleOwner,
        startObservingOn: Lifecycle.Event,
        stopObservingOn: Lifecycle.Event
    ) {
        // Unlike startObservingRouting, this never calls findNavController, so it also works where
        // the fragment has no navigation host.
        NoNavControllerNavEventObserver(
            { requireActivity() },
            trackerManager,
            router,
            startObservingOn,
            stopObservingOn
        )
            .let(
                observingOwner.lifecycle::addObserver
            )
    }

    /**
     * Shows the help overlay through the parent fragment manager
     */
    fun showHelpOverlay(
        helpItems: List<HelpItem>,
        vararg tagsToBeDismissed: String,
        onDismissed: (() -> Unit)? = null
    ) {
        // Shown under the "helpOverlay" tag that isHelpOverlayShown checks, and dialogs under
        // tagsToBeDismissed are passed to showDialogFragment alongside it.
        val helpOverlay = createHelpOverlayFragment(helpItems)
        showDialogFragment(helpOverlay, parentFragmentManager, "helpOverlay", *tagsToBeDismissed)
        // The close callback is attached only when onDismissed is given, after the overlay has
        // been handed to the fragment manager.
        onDismissed?.let { helpOverlay.setOnCloseCallback(it) }
    }

    /**
     * Sets up a toolbar in an associated layout file with a title.
     */
    open fun setupToolbarViewWithResId(
        toolbar: Toolbar,
        @StringRes toolbarTitleRes: Int = R.string.default_value,
        upNavIconEnabled: Boolean = true,
        navigationClickListener: View.OnClickListener? = backClickListener
    ): Toolbar {
        // Resolves the string resource and hands off to setupToolbarViewWithTitle, so both entry
        // points share the same setup.
        setupToolbarViewWithTitle(
            toolbar,
            getString(toolbarTitleRes),
            upNavIconEnabled,
            navigationClickListener
        )
        return toolbar
    }

    /**
     * Inner class with an explicit fragment reference; it disables the toolbar on start instead of
     * forwarding onAnimationStart.
     */
    protected inner class ForwardingAnimationListener(
        private val chain: AnimationListenerChain,
        private val fragment: BaseFragment
    ) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
            chain.listener.onAnimationRepeat(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            chain.listener.onAnimationEnd(animation)
        }

        override fun onAnimationStart(animation: Animation) {
            with(fragment) {
                applyToolbarState(false, false)
            }
        }
    }

    /**
     * Nested (not inner), so it reaches the fragment's private toolbarKit and applyToolbarState
     * only through the fragment reference it is given.
     */
    protected class ToolbarAnimationListener(
        private val chain: AnimationListenerChain,
        private val fragment: BaseFragment
    ) : AnimationListenerAdapter() {
        override fun onAnimationRepeat(animation: Animation) {
            chain.listener.onAnimationRepeat(animation)
        }

        override fun onAnimationStart(animation: Animation) {
            chain.listener.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            with(fragment) {
                // Without a toolbar set up there is no stored up-icon setting, so home navigation
                // stays disabled after the animation.
                if (fragment::toolbarKit.isInitialized) {
                    applyToolbarState(true, toolbarKit.upNavIconEnabled)
                }
            }
        }
    }

    open fun setupToolbarViewWithTitle(
        toolbar: Toolbar,
        toolbarTitle: String,
        upNavIconEnabled: Boolean = true,
        navigationClickListener: View.OnClickListener? = backClickListener
    ): Toolbar {
        // Storing the delegate here is what later lets the animation end restore the toolbar and
        // applyToolbarState update its custom view.
        toolbarKit = ToolbarControllerDelegate(toolbar, upNavIconEnabled)
        toolbarKit.apply {
            // The toolbar must become the support action bar before supportActionBar is read on
            // the next lines.
            hostActivity.setSupportActionBar(toolbar)

            with(this@BaseFragment.supportActionBar) {
                // All three home flags follow upNavIconEnabled together, so the icon and its up
                // behavior are either both shown or both hidden.
                setHomeButtonEnabled(upNavIconEnabled)
                setDisplayShowHomeEnabled(upNavIconEnabled)
                setDisplayHomeAsUpEnabled(upNavIconEnabled)
            }

            toolbar.title = toolbarTitle
            toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.fg_1))
            navigationIconDrawable?.setTint(
                ContextCompat.getColor(requireContext(), R.color.fg_1)
            )

            // A null listener leaves the toolbar's navigation click handler unset here; the
            // default goes through the activity's back handling.
            navigationClickListener?.let {
                toolbar.setNavigationOnClickListener(navigationClickListener)
            }

            titleView?.let {
                // Gives the title view a fixed id so it can be found by R.id.toolbar_title.
                it.id = R.id.toolbar_title
            }
        }
        return toolbar
    }

    private fun applyToolbarState(enabled: Boolean, homeEnabled: Boolean) {
        // Only enabled goes into the flag; homeEnabled drives the action bar's home button and the
        // custom view.
        homeNavigationEnabled.set(enabled)
        hostActivity.supportActionBar?.setHomeButtonEnabled(homeEnabled)
        if (::toolbarKit.isInitialized) {
            toolbarKit.customView?.isEnabled = homeEnabled
        }
    }

    companion object {
         /**
          * Filters live in the companion object, so a single instance of each is shared by every
          * fragment; the first uses an app-defined action, and the others use system broadcast
          * actions.
          */
         val connectedFilter = IntentFilter("ActionConnected")
         val airplaneModeFilter = IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED)
         val bluetoothStateFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
         val locationProvidersFilter =
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)


    }

}
