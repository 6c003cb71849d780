/*
 * Relaunches HomeActivity with the start-in-demo action. The Boolean input is unused, and
 * parseResult reports true whatever the result code or data.
 */
package com.dornevia.android.pa.ui.home

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class StartDemoModeContract : ActivityResultContract<Boolean, Boolean>() {

    override fun createIntent(context: Context, input: Boolean): Intent {
        return Intent(context, HomeActivity::class.java).apply {
            action = "com.dornevia.android.pa.ui.action.START_IN_DEMO"
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return true
    }
}
