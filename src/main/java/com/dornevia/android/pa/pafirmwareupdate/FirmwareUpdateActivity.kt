/*
 * Hosts the firmware update flow. It reads a start destination from the intent and hands it to the
 * shared FirmwareUpdateViewModel. It then shows one dialog per firmwareState value, all under a
 * single tag, so showDialog and onPause can remove the current one.
 */
package com.dornevia.android.pa.pafirmwareupdate

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.dornevia.android.pa.databinding.ActivityFirmwareUpdateBinding
import com.dornevia.android.pa.pafirmwareupdate.dialogs.FirmwareUpdateDialogs
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateState as FirmwareUpdateDialogType
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateState.CONNECTING_HA
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateState.GO_TO_PLAYSTORE
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateState.NONE
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateState.WRONG_APP
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateStartDestination
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.dismissFragmentsByTag

class FirmwareUpdateActivity : BaseDaggerActivity() {
    private lateinit var binding: ActivityFirmwareUpdateBinding

    /**
     * Built from this activity's viewModelStore, so fragments asking
     * requireActivity().viewModelStore get this same instance.
     */
    private val viewModel: FirmwareUpdateViewModel by ViewModelLazy(
        FirmwareUpdateViewModel::class,
        { viewModelStore },
        { viewModelFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFirmwareUpdateBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        lifecycle.addObserver(viewModel)

        // If calling activity provided customDestination in intent use it, otherwise default value
        val defaultDestination: Int = FirmwareUpdateStartDestination.FIRMWARE_UPDATE.ordinal

        // The value is an ordinal keyed by the enum's qualified name; with no extra, the default
        // ordinal maps back to FIRMWARE_UPDATE on the next line.
        val intent = intent.getIntExtra(FirmwareUpdateStartDestination::class.qualifiedName, defaultDestination)
        val customDestination = FirmwareUpdateStartDestination.values()[intent]

        viewModel.onStartDestination(customDestination)
        // Despite its name, this starts observing firmwareState and routing rather than showing a
        // dialog.
        showExitDialog()
    }

    override fun onPause() {
        // Removes any firmware dialog under the shared tag when the activity pauses.
        dismissFragmentsByTag(this, FIRMWARE_UPDATE_DIALOGS_TAGS)
        super.onPause()
    }

    /**
     * Omitting super means the back key does nothing here.
     */
    override fun onBackPressed() {
        // Back is not allow in this Activity
    }

    private fun showExitDialog() =
        viewModel.apply {
            observeLiveData(firmwareState, this@FirmwareUpdateActivity, this@FirmwareUpdateActivity::showDialog)
            startObservingRoutingWithoutNavController(this)
        }

    private fun showDialog(dialogType: FirmwareUpdateDialogType) {
        dismissFragmentsByTag(this, FIRMWARE_UPDATE_DIALOGS_TAGS)
        // The when is an expression, so it must cover every FirmwareUpdateState value; NONE
        // returns before show, so it only clears the earlier dialog.
        when (dialogType) {
            NONE -> return
            WRONG_APP -> FirmwareUpdateDialogs.createNotCompatibleDialog(viewModel::routeToWrongAppStore)
            CONNECTING_HA -> FirmwareUpdateDialogs.createRetryDialog()
            GO_TO_PLAYSTORE -> FirmwareUpdateDialogs.createPlayStoreDialog(viewModel::routeToUpdateAppStore)
        }.show(this.supportFragmentManager, FIRMWARE_UPDATE_DIALOGS_TAGS)
    }

    companion object {
        /**
         * One tag serves every dialog and is also the value passed to dismissFragmentsByTag.
         */
        private const val FIRMWARE_UPDATE_DIALOGS_TAGS = "firmware.updater.dialog.tags"
    }
}
