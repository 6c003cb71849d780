/*
 * Hosts the app's bottom-tab home screen, with one navigation graph per tab, and wires the shared
 * home and More view models to it. On a fresh start onCreate builds the navigation. After
 * recreation onRestoreInstanceState rebuilds it with the saved bundle, and onNewIntent rebuilds it
 * when a new tab is requested. The home view model's LiveData streams show or hide tabs, select
 * tabs and toggle the More badge. Each time the active NavController changes, the bottom bar's
 * visibility listener is moved to the new controller and the destination change is reported for
 * tracking.
 */
package com.dornevia.android.pa.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dornevia.android.pa.databinding.ActivityHomeBinding
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.more.MoreViewModel
import com.dornevia.android.pa.util.NightModeThemeUpdater
import com.dornevia.android.pa.util.dismissFragmentsByTag
import com.dornevia.android.pa.util.getThemeColor
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.setupWithNavController
import com.dornevia.pa.R
import javax.inject.Inject

@Suppress("DEPRECATION")
class HomeActivity : BaseDaggerActivity() {

    @Inject
    lateinit var dayNightAwareActivityDelegate: NightModeThemeUpdater

    private var navController: NavController? = null
    /**
     * The listener and the controller it was added to are kept together, so the listener can be
     * removed from that same controller before a new one is wired.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    private var destinationListenerController: NavController? = null
    private val homeFeaturesViewModel: HomeFeaturesViewModel by viewModels { viewModelFactory }

    private val moreViewModel: MoreViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivityHomeBinding

    /**
     * The theme switch applies only to intents flagged as coming from the connection screen.
     * Removing the extra means later calls with the same intent keep the current theme.
     */
    override fun onPostCreateSetup() {
        if (intent.getBooleanExtra("is_from_connection_screen", false)) {
            setTheme(R.style.AppTheme_BaseActivity)
            intent.removeExtra("is_from_connection_screen")
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        finishOnce()
        // The theme is updated before super.onCreate and the layout inflation, so the inflated
        // views pick it up.
        dayNightAwareActivityDelegate.updateTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A finishing activity returns here, so no navigation or observers are set up.
        if (isFinishing) return

        // Only a fresh start builds the navigation here. On recreation onRestoreInstanceState does
        // it with the saved bundle, so building it in both places would wire it twice.
        if (savedInstanceState == null) {
            setupNavigation(null)
        }
        moreViewModel.refreshConsentState()
        homeFeaturesViewModel.apply {
            // The launch extras are handed to the view model.
            savedState = intent.extras
            observeLiveData(sslAvailable, this@HomeActivity) {
                setNavigationItemVisibilityFor(it, R.id.ssl_navigation)
            }
            observeLiveData(featureEnabledData, this@HomeActivity) {
                setNavigationItemVisibilityFor(it, R.id.fcg_navigation)
            }
            observeLiveData(alertIconVisible, this@HomeActivity) {
                setAlertMoreItemVisibility(it)
            }
            // This stream emits a menu item id, and setting it switches the selected tab.
            observeLiveData(integerEvents, this@HomeActivity) { eventId ->
                binding.bottomNavigation.selectedItemId = eventId
            }
            showConnectionScreenEvent.observe(this@HomeActivity) {
                provide().startConnectionScreen()
            }
            startObservingRoutingWithoutNavController(this)
            collectEventsIfReady()
        }
        openFindMyHaIfAsked(intent)

        // Dismissing the consent prompt makes the More-tab alert badge be re-evaluated.
        moreViewModel.consentDismissEvent.observe(this) {
            homeFeaturesViewModel.refreshAlertIconVisibility()
        }
    }

    /** The find-my-HA action (FindMyHAActionReceiver) opens Find my hearing aid from the More tab. */
    private fun openFindMyHaIfAsked(intent: Intent?) {
        if (intent?.action != "com.dornevia.android.dua.action.FIND_MY_HA") return
        // Clearing the action stops the same intent from opening Find my hearing aid again on a
        // later call.
        intent.action = null
        binding.bottomNavigation.selectedItemId = R.id.more_navigation
        moreViewModel.provide().navigateToFindMyHA()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents that carry a tab selection replace the activity intent and rebuild the
        // navigation. restoreSelectedItem reads the tab from the activity's intent, so setIntent
        // has to come first.
        if (intent?.hasExtra("selected_navigation_item") == true) {
            setIntent(intent)
            setupNavigation(null)
        }
        openFindMyHaIfAsked(intent)
    }

    override fun onPause() {
        // Fragments tagged "dialog" are dismissed before the activity pauses.
        dismissFragmentsByTag(this, "dialog")
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupNavigation(savedInstanceState)
    }

    private fun setNavigationItemVisibilityFor(visible: Boolean, @IdRes resId: Int) {
        val view = findViewById<View>(R.id.navigationView)
        if (view is BottomNavigationView) {
            view.menu.findItem(resId).isVisible = visible
        }
    }

    @SuppressLint("RestrictedApi")
    private fun BottomNavigationView.restoreSelectedItem(savedInstanceState: Bundle?) {
        // Runs only on a fresh setup with launch extras. For example, extras holding
        // selected_navigation_item = R.id.more_navigation select the More tab, and extras without
        // that key fall back to R.id.home_navigation. The tab is set only when it differs from the
        // current one.
        val destinationId = intent?.extras
        if (savedInstanceState == null && destinationId != null) {
            val id = destinationId.getInt("selected_navigation_item", R.id.home_navigation)
            intent.extras?.remove("selected_navigation_item")
            if (id != selectedItemId) {
                selectedItemId = id
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupNavigation(savedInstanceState: Bundle?) {

        val bottomNavigationView: BottomNavigationView =
            findViewById(R.id.navigationView)
        // The graphs are listed in the same order as the tabs: home, SSL, FCG, More.
        val navGraphIds = listOf(
            R.navigation.home_navigation,
            R.navigation.ssl_navigation,
            R.navigation.fcg_navigation,
            R.navigation.more_navigation
        )
        val controller = bottomNavigationView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_fragment,
            intent = intent
        )

        bottomNavigationView.restoreSelectedItem(savedInstanceState)
        // Runs on every controller emission, such as a tab switch. previousLabel has to be read
        // before this.navController is overwritten at the end, or the previous and current labels
        // would match. A missing label becomes the string "null".
        observeLiveData(controller, this) { navController ->
            val previousLabel = this.navController?.currentDestination?.label.toString()
            // The bottom bar is only shown on the start destination of the current graph
            destinationListener?.let { destinationListenerController?.removeOnDestinationChangedListener(it) }
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                bottomNavigationView.visibility = if (navController.graph.startDestination == destination.id) View.VISIBLE else View.GONE
            }
            navController.addOnDestinationChangedListener(listener)
            destinationListener = listener
            destinationListenerController = navController

            homeFeaturesViewModel.trackDestinationChange(
                previousDestination = previousLabel,
                currentDestination = navController.currentDestination?.label.toString()
            )
            this.navController = navController
        }
        // The current value is stored right away, so navController is set even before the first
        // emission is delivered.
        navController = controller.value
    }

    @SuppressLint("RestrictedApi")
    private fun setAlertMoreItemVisibility(isAlertIconVisible: Boolean) {
        val navigationView = binding.bottomNavigation
        // The badge is shown in the theme's error color. The hidden case first hides the badge and
        // then removes it.
        if (isAlertIconVisible) {
            navigationView.getOrCreateBadge(R.id.more_navigation).apply {
                isVisible = true
                backgroundColor = this@HomeActivity.getThemeColor(R.color.error)
            }
        } else {
            navigationView.getBadge(R.id.more_navigation)?.isVisible = false
            navigationView.removeBadge(R.id.more_navigation)
        }
    }
}
