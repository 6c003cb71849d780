/*
 * Shows connection and battery status for a left and a right side in a dialog built on
 * HaConnectionDialogFragment, driven entirely by LiveData from ConnectionStatusViewModel. Dagger
 * injects the factory and tracker in onAttach, and the view model and receiver delegate are then
 * registered as lifecycle observers that remove themselves at pause and destroy. Connection
 * intents caught by the delegate are handed to the view model, and its outputs reach the dialog's
 * setters through observers bound in onViewCreated. The dialog dismisses itself whenever it
 * pauses.
 */
package com.dornevia.android.pa.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.dornevia.android.pa.router.startObservingRoutingImmediate
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.FragmentConnectionReceiversDelegate
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.HaConnectionDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ConnectionStatusDialogFragment : HaConnectionDialogFragment(), FragmentConnectionReceiversDelegate.ConnectionReceiverCallbacks {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackerManager: AppAnalyticsTracker

    /**
     * The viewModels delegate is lazy and reads viewModelFactory only on first access, so
     * injection must already have run; onAttach injects before it first touches this property.
     */
    private val connectionStatusViewModel: ConnectionStatusViewModel by viewModels { viewModelFactory }
    /**
     * Lazy, so the delegate is built only when onAttach registers it; the fragment passes itself
     * for both constructor arguments.
     */
    private val connectionReceiversDelegate by lazy { FragmentConnectionReceiversDelegate(this, this) }

    /**
     * An extension on the dialog type so the setter references resolve against it; these observers
     * use this dialog as owner, while routing below uses viewLifecycleOwner.
     */
    private fun HaConnectionDialogFragment.bindObservers() {
        connectionStatusViewModel.run {
            leftConnected.observeLiveData(this@bindObservers, ::setLeftIconTint)
            leftConnectionText.observeLiveData(this@bindObservers, ::setLeftCaption)
            rightConnected.observeLiveData(this@bindObservers, ::setRightIconTint)
            rightConnectionText.observeLiveData(this@bindObservers, ::setRightCaption)
            leftBatteryText.observeLiveData(this@bindObservers, ::setLeftTrailingText)
            leftBatteryIcon.observe(this@bindObservers, ::setLeftBatteryIcon)
            rightBatteryText.observeLiveData(this@bindObservers, ::setRightTrailingText)
            rightBatteryIcon.observe(this@bindObservers, ::setRightBatteryIcon)
            leftHasBattery.observeLiveData(this@bindObservers, ::setLeftTrailingIconVisible)
            rightHasBattery.observeLiveData(this@bindObservers, ::setRightTrailingIconVisible)
            leftIconVisibility.observeLiveData(this@bindObservers, ::setLeftVisibility)
            rightIconVisibility.observeLiveData(this@bindObservers, ::setRightVisibility)
            sideBySideVisible.observeLiveData(this@bindObservers, ::updateHaMonaural)
            // binauralStatus values are side indexes handled by the function below, so they decide
            // which pair button appears.
            binauralStatus.observeLiveData(
                this@bindObservers,
                ::invalidatePairingStatusActionButtonVisibility
            )
        }
    }

    // 0 and 1 show the pair button for the left or right side, -1 hides it
    private fun invalidatePairingStatusActionButtonVisibility(buttonVisibility: Int) {
        // Any other value changes nothing. -1 hides both titles.
        when (buttonVisibility) {
            0 -> {
                setLeftTitleVisibility(View.VISIBLE)
                setLeftAction {
                    // The same side index is passed on, so the left button asks for pairing with 0
                    // and the right with 1.
                    connectionStatusViewModel.navigateToPairing(buttonVisibility)
                }
            }
            1 -> {
                setRightTitleVisibility(View.VISIBLE)
                setRightAction {
                    connectionStatusViewModel.navigateToPairing(buttonVisibility)
                }
            }
            -1 -> {
                setLeftTitleVisibility(View.GONE)
                setRightTitleVisibility(View.GONE)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Must come before the next line, which creates the view model through the injected
        // factory.
        AndroidSupportInjection.inject(this)
        // The view model follows this fragment's lifecycle only until ON_PAUSE, the same point at
        // which onPause dismisses the dialog.
        addSelfRemovingObserver(lifecycle, connectionStatusViewModel, Lifecycle.Event.ON_PAUSE)
        addSelfRemovingObserver(lifecycle, connectionReceiversDelegate, Lifecycle.Event.ON_DESTROY)
        super.onAttach(context)
    }

    override fun onPause() {
        // Dismissing here means the dialog does not survive the app going to the background; it
        // must be opened again.
        dismiss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Titles are set before observers are bound, so the first LiveData values land on a dialog
        // that already has its labels.
        leftConnectionTitle = R.string.general_left_ha
        rightConnectionTitle = R.string.general_right_ha
        bindObservers()
        // Tied to viewLifecycleOwner, so routing observation stops when the dialog's view is
        // destroyed.
        startObservingRoutingImmediate(
            connectionStatusViewModel,
            trackerManager,
            viewLifecycleOwner
        )
        // Both sides get the same pair label; whether each is shown is left to binauralStatus.
        setLeftTitleText(R.string.pair_general)
        setRightTitleText(R.string.pair_general)
    }

    /**
     * Connection intents go to the view model. The Bluetooth, location and airplane mode
     * callbacks below do nothing.
     */
    override fun onConnectionIntentReceived(intent: Intent) {
        connectionStatusViewModel.handleIntent(intent)
    }

    /**
     * Bluetooth state changes are ignored by this dialog.
     */
    override fun onBluetoothStateIntentReceived(intent: Intent) {}

    override fun onLocationProvidersIntentReceived(intent: Intent) {}

    override fun onAirplaneModeToggled() {}
}
