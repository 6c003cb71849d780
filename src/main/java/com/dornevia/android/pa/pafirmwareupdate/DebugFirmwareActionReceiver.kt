package com.dornevia.android.pa.pafirmwareupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dornevia.android.pa.util.unregisterReceiverQuietly

/**
 * Debug broadcast receiver that notifies [FirmwareUpdateViewModel] when a broadcast is received.
 */
class DebugFirmwareActionReceiver : BroadcastReceiver(), DefaultLifecycleObserver {

    /**
     * Reading context or viewModel before either is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var viewModel: FirmwareUpdateViewModel

    /**
     * Every received broadcast is passed to the view model as the screen being shown.
     */
    override fun onReceive(context: Context, intent: Intent) {
        viewModel.onScreenShown()
        context.unregisterReceiverQuietly(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        context.unregisterReceiverQuietly(this)
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    companion object {
        /**
         * Registers a receiver for broadcasts named after this class while the fragment's view is
         * started; it unregisters itself on stop or after the first broadcast.
         */
        fun register(fragment: Fragment, firmwareUpdateViewModel: FirmwareUpdateViewModel) {
            val receiver = DebugFirmwareActionReceiver().apply {
                context = fragment.requireContext()
                viewModel = firmwareUpdateViewModel
            }
            receiver.context.registerReceiver(receiver, IntentFilter(DebugFirmwareActionReceiver::class.java.name))
            fragment.viewLifecycleOwner.lifecycle.addObserver(receiver)
        }
    }
}
