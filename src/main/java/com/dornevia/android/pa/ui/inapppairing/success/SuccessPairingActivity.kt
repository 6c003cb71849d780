/*
 * Shows the pairing success layout, bound to SuccessPairingViewModel, and runs it alongside
 * LocationViewModel and a connection-receivers delegate. Each onStart passes the intent extras to
 * the success view model, registers the three lifecycle observers, then starts location and
 * routing observation, and onStop removes the location observers again. Forwarded intents become
 * connection-state updates, and finishing the screen triggers a location settings check.
 */
package com.dornevia.android.pa.ui.inapppairing.success

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dornevia.android.pa.databinding.ActivitySuccessPairingBinding
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.base.ContextConnectionReceiversDelegate
import com.dornevia.android.pa.ui.base.NavigationCallbacks
import com.dornevia.android.pa.ui.locationprimer.LocationViewModel
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.observeLiveData

/**
 * Screen shown after a successful pairing.
 */
class SuccessPairingActivity : BaseDaggerActivity(), NavigationCallbacks {
    private val successViewModel by viewModels<SuccessPairingViewModel> { viewModelFactory }
    private val locationViewModel by viewModels<LocationViewModel> { viewModelFactory }
    /**
     * Lazy, so the delegate is first built when onStart registers it, after the activity has been
     * created.
     */
    private val connectionReceivers: ContextConnectionReceiversDelegate by lazy {
        ContextConnectionReceiversDelegate(this, this)
    }

    /**
     * Observes the location service state and requests it when needed,
     * and starts observing routing of both view models.
     */
    private fun showExitDialog() {
        // Every emitted location service state schedules a check that waits until the activity is
        // resumed; the callback launches the request launcher with whatever value the check hands
        // it.
        observeLiveData(locationViewModel.locationServiceEnabled, this) {
            lifecycleScope.launchWhenResumed {
                checkAndStartLocationService {
                    locationServiceRequestLauncher.launch(it)
                }
            }
        }
        startObservingRoutingWithoutNavController(locationViewModel)
        startObservingRoutingWithoutNavController(successViewModel)
    }

    /**
     * Stop observing the location service state
     */
    private fun stopObserving() {
        locationViewModel.locationServiceEnabled.removeObservers(this)
    }

    override fun startIntent(intent: Intent) {
        successViewModel.handleIntent(intent)
    }

    /**
     * Result-based navigation is ignored on this screen.
     */
    override fun startIntentForResult(intent: Intent) {
        // No-op
    }

    /**
     * This does not finish the activity; it hands control to the location view model's settings
     * check.
     */
    override fun finishScreen() {
        locationViewModel.checkLocationSettings()
    }

    private fun onActivityResult(result: ActivityResult) {
        // The result is not used
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting lifecycleOwner lets the layout follow the view model's title and body LiveData.
        val binding = ActivitySuccessPairingBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SuccessPairingActivity
            viewModel = successViewModel
        }

        // This is registered in onCreate because activity result launchers must be registered
        // before the activity reaches STARTED.
        locationServiceRequestLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                onActivityResult(result)
            }

        setContentView(binding.root)
    }


    override fun onStart() {
        super.onStart()
        // Extras are set before the view model is added as an observer, because its ON_CREATE
        // handler reads them and a late observer receives the missed events when it is added.
        intent.extras?.let {
            successViewModel.extras = it
        }
        addSelfRemovingObserver(lifecycle, successViewModel, Lifecycle.Event.ON_STOP)
        addSelfRemovingObserver(lifecycle, locationViewModel, Lifecycle.Event.ON_STOP)
        addSelfRemovingObserver(lifecycle, connectionReceivers, Lifecycle.Event.ON_STOP)
        showExitDialog()
    }

    override fun onStop() {
        super.onStop()
        // Clearing these observers here keeps the next onStart from stacking a second observer on
        // the same LiveData.
        stopObserving()
    }
}
