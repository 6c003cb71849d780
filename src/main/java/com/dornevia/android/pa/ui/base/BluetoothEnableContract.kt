package com.dornevia.android.pa.ui.base

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Asks the user to turn Bluetooth on and returns the activity's result code.
 */
class BluetoothEnableContract() : ActivityResultContract<Unit, Int>() {
    /**
     * Opens the system request to turn Bluetooth on. Input is Unit, so callers launch with Unit.
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        return enableBtIntent
    }

    /**
     * The returned intent is ignored. Callers compare the code with Activity.RESULT_OK.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }
}
