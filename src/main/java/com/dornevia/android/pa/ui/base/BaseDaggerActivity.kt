/*
 * A base activity that injects its dependencies before creation, then checks locale and location.
 * If the location check returns true, it restarts at `ConnectionActivity` and skips the rest of
 * setup. Otherwise it gets a `DemoModeViewModel`, sets the content layout and observes demo
 * signals and connection state to show an exit dialog and toggle the exit-demo button. It
 * registers itself as its own lifecycle observer, which is how resume events reach the activity
 * tracker. Subclasses also get helpers for the toolbar, for starting the location service with
 * settings resolution, and for lifecycle-bound router observation.
 */
package com.dornevia.android.pa.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.dornevia.android.pa.ActivityTracker
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.location.LocationService
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.pa.ui.soundmenu.SoundMenuActivity
import com.dornevia.android.pa.util.LocationErrors
import com.dornevia.android.pa.util.LocationPermissionHelper
import com.dornevia.android.pa.util.LocationRequester
import com.dornevia.android.pa.util.LocaleChangeHandler
import com.dornevia.android.pa.util.PermissionUtils
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.dismissFragmentsByTag
import com.dornevia.android.pa.util.finishOkWithBundle
import com.dornevia.android.pa.util.startServiceOf
import com.dornevia.android.pa.util.stopServiceOfKClass
import com.dornevia.android.pa.dashboard.DemoExitDialogs
import com.dornevia.pa.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

abstract class BaseDaggerActivity : AppCompatActivity(), HasAndroidInjector, LifecycleObserver {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var app: DorneviaApp

    @Inject
    lateinit var appSharedPreferences: AppPreferences

    @Inject
    lateinit var localeAwareActivityDelegate: LocaleChangeHandler

    @Inject
    lateinit var locationAwareActivityDelegate: LocationPermissionHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackerManager: AppAnalyticsTracker

    @Inject
    lateinit var simpleLifeCycleListener: ActivityTracker

    lateinit var demoViewModel: DemoModeViewModel

    lateinit var locationServiceRequestLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * `compareAndSet` flips this atomically, so `finishOnce` injects at most once per instance
     * however often it is called.
     */
    private val exitRequested = AtomicBoolean(false)

    /**
     * `connectionState` can emit true many times. This flag keeps the demo router from being
     * observed more than once, because each observation adds another lifecycle observer.
     */
    private var demoRouterObserved = false

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    // Performs the dependency injection only on the first call
    fun finishOnce() {
        if (exitRequested.compareAndSet(false, true)) {
            AndroidInjection.inject(this)
        }
    }

    /**
     * The service is stopped only when background location permission is missing. With that
     * permission, it is left running.
     */
    fun stopLocationServiceWithoutBackgroundLocation() {
        if (!PermissionUtils.hasBackgroundLocation(this)) {
            stopServiceOfKClass(this, LocationService::class)
        }
    }

    /**
     * This runs on every `ON_RESUME` because `onCreate` adds this activity to its own lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        simpleLifeCycleListener.onActivityResumed(this)
    }

    open fun onPostCreateSetup() {}

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate`, so the injected fields exist before anything
        // later in creation reads them.
        finishOnce()

        super.onCreate(savedInstanceState)
        lifecycle.addObserver(this)
        // This hook runs after `super.onCreate`, but before the locale and location checks and
        // before the content view is set.
        onPostCreateSetup()

        localeAwareActivityDelegate.checkLocaleChange(this)

        // A true result hands off to `ConnectionActivity` with `CLEAR_TOP` and `CLEAR_TASK`,
        // finishes the affinity and returns early. In that case `demoViewModel` and the content
        // view are never set, and reading that `lateinit` field afterwards throws.
        if (locationAwareActivityDelegate.checkAndRequestLocation(this)) {
            // If the activity is already finishing, nothing new is started, but setup still stops
            // at the return.
            if (!isFinishing) {
                Intent(this, ConnectionActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }.also { intent ->
                    startActivity(intent)
                    finishAffinity()
                }
            }

            return
        }
        demoViewModel = if (viewModelFactory == null) {
            ViewModelProvider(this)[DemoModeViewModel::class.java]
        } else {
            ViewModelProvider(this, viewModelFactory)[DemoModeViewModel::class.java]
        }
        with(demoViewModel) {
            // A value of 0 skips `setContentView`, leaving the subclass to set its own view.
            if (contentLayoutRes != 0) setContentView(contentLayoutRes)
            // Every demo-mode signal shows the exit dialog again.
            demoModeSignal.observe(this@BaseDaggerActivity, Observer { showExitDialog() })
            observeLiveData(demoViewModel.connectionState, this@BaseDaggerActivity, ::updateDemoButtonVisibility)
        }
    }

    /**
     * This is read inside `onCreate`, so an override must already hold its value during creation.
     */
    @LayoutRes
    open val contentLayoutRes = 0

    /**
     * Overrides must call super to get `toolbar_menu` inflated. Returning true makes the menu
     * show.
     */
    @CallSuper
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    override fun onStop() {
        super.onStop()
        locationAwareActivityDelegate.saveLocationState(this)
    }

    /**
     * The toolbar is made the support action bar before `supportActionBar` is read, so the
     * home-as-up settings apply. `additionalParams` runs before the tint, so a navigation icon it
     * sets is tinted too. Navigation clicks call `onBackPressed` whether or not home-as-up is
     * shown.
     */
    fun setupToolbar(
        toolbar: Toolbar,
        titleName: String = "",
        displayHomeAsUp: Boolean = true,
        additionalParams: Toolbar.() -> Unit = {}
    ) {
        with(toolbar) {
            title = titleName
            setTitleTextColor(getColor(R.color.fg_1))
            setSupportActionBar(this)
            setNavigationOnClickListener { onBackPressed() }
            if (displayHomeAsUp) {
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }
            }
            additionalParams()
            navigationIcon?.setTint(ContextCompat.getColor(this@BaseDaggerActivity, R.color.fg_1))
        }
    }

    suspend fun checkAndStartLocationService(
        function: () -> Unit = {},
        onResolution: (IntentSenderRequest) -> Unit
    ) {
        // The first lambda handles failures. The second runs on success, and only when fine
        // location is granted and the preference flag is set does it start `LocationService` and
        // then call `function`.
        LocationRequester.requestLocation(
            this,
            { exception: Exception -> handleResolvableException(exception, onResolution) },
            {
                if (PermissionUtils.hasFineLocation(this) && appSharedPreferences.isLocationServicesGranted) {
                    startServiceOf(this, LocationService::class.java)
                    function()
                }
            }
        )
    }

    /**
     * `RESOLUTION_REQUIRED` becomes an `IntentSenderRequest` handed to the caller to launch.
     * `SETTINGS_CHANGE_UNAVAILABLE` or -1 opens the system location settings. Any other code is
     * ignored.
     */
    fun handleResolvableException(ex: Exception, onResolutionRequired: (IntentSenderRequest) -> Unit) {
        when (LocationErrors.getLocationErrorCode(ex, false)) {
            CommonStatusCodes.RESOLUTION_REQUIRED -> {
                val resolvable = ex as ResolvableApiException
                onResolutionRequired.invoke(
                    IntentSenderRequest.Builder(resolvable.resolution.intentSender).build()
                )
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE,
            -1 ->
                LocationErrors.openLocationSourceSettings(this)
        }
    }

    fun <R : BaseRouter> startObservingRoutingWithoutNavController(
        routerOwner: ResultProvider<R>,
        startObservingOn: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
        stopObservingOn: Lifecycle.Event = Lifecycle.Event.ON_STOP
    ) {
        // `provide()` is called once here. By default the router is observed from `ON_RESUME`
        // until `ON_STOP`.
        observeRouter(routerOwner.provide(), startObservingOn, stopObservingOn)
    }

    /**
     * Every call adds a new observer to this activity's lifecycle, so repeated calls for one
     * router observe it repeatedly. The activity is passed as a lambda returning `this`.
     */
    fun <R : BaseRouter> observeRouter(
        router: R,
        startObservingOn: Lifecycle.Event,
        stopObservingOn: Lifecycle.Event
    ): Unit = lifecycle.addObserver(
        NoNavControllerNavEventObserver({ this }, trackerManager, router, startObservingOn, stopObservingOn)
    )

    /**
     * Each call shows a new dialog under the tag "dialog". On confirm, fragments with that tag are
     * dismissed first, which includes this dialog.
     */
    private fun showExitDialog() {
        DemoExitDialogs.createDemoExitDialog {
            dismissFragmentsByTag(this, "dialog")
            // In SoundMenuActivity, confirming the dialog finishes with RESULT_OK and is_exit_to_home
            // set to true. Any other activity leaves demo mode.
            when (this) {
                is SoundMenuActivity -> this.finishOkWithBundle(bundleOf("is_exit_to_home" to true))
                else -> demoViewModel.exitDemoMode()
            }
        }.show(supportFragmentManager, "dialog")
    }

    /**
     * If the layout has no `exitDemoMode` view, nothing happens, including router observation. For
     * example, emissions true, false, true show, hide and show the button, but the router observer
     * is added once. The click listener set while visible stays attached while hidden.
     */
    private fun updateDemoButtonVisibility(isDemoMode: Boolean) {
        findViewById<View?>(R.id.exitDemoMode)?.apply {
            visibility = if (isDemoMode) View.VISIBLE else View.GONE
            if (isDemoMode) {
                if (!demoRouterObserved) {
                    demoRouterObserved = true
                    startObservingRoutingWithoutNavController(demoViewModel)
                }
                setOnClickListener { demoViewModel.checkConnectionAllowed() }
            }
        }
    }

    companion object
}
