/*
 * Starts SuccessPairingActivity with an optional Bundle of extras and reports true whatever result
 * code or data comes back.
 */
package com.dornevia.android.pa.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.dornevia.android.pa.ui.inapppairing.success.SuccessPairingActivity

class PairingSuccessContract : ActivityResultContract<Bundle?, Boolean>() {
    override fun createIntent(context: Context, input: Bundle?): Intent =
        Intent(context, SuccessPairingActivity::class.java).apply {
            // A null input starts the activity with no extras.
            input?.let { putExtras(it) }
        }

    override fun parseResult(resultCode: Int, intent: Intent?) = true
}
