/*
 * Base class for in-app pairing screens that sends airplane-mode and Bluetooth-state callbacks
 * from the base fragment to the pairing view model shared with the hosting activity, and registers
 * that view model for observation.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.fragment.app.activityViewModels
import com.dornevia.android.pa.ui.base.BaseFragment

open class BaseInAppPairingFragment : BaseFragment() {

    /**
     * Null on devices that have no Bluetooth adapter.
     */
    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    // Shared with the hosting activity so every pairing step works on the same state
    val viewModel: InAppPairingViewModel by activityViewModels { viewModelFactory }

    override fun shouldFinishActivityOnBack(): Boolean = true

    override fun setupViewModels() {
        observeViewModel(viewModel)
    }

    override fun onAirplaneModeToggled() {
        viewModel.checkLocationSettings()
    }

    override fun onBluetoothStateIntentReceived(intent: Intent) {
        // Falls back to BluetoothAdapter.ERROR when the intent has no state extra; the view model
        // receives whatever value results.
        val bluetoothState = intent.getIntExtra(
            BluetoothAdapter.EXTRA_STATE,
            BluetoothAdapter.ERROR
        )
        viewModel.onPairingDialogAction(bluetoothState)
    }
}
