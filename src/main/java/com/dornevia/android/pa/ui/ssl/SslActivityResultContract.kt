/*
 * Launches SslActivity with no input. Whatever code and intent it returns are wrapped unchanged in
 * an SslActivityResult.
 */
package com.dornevia.android.pa.ui.ssl

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class SslActivityResultContract: ActivityResultContract<Unit, SslActivityResult>(){
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, SslActivity::class.java)
    }

    /**
     * Cancelled results pass through too, so receivers must check the code themselves.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SslActivityResult {
        return SslActivityResult(resultCode, intent)
    }
}
