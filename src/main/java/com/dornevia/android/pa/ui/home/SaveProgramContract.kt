/*
 * Starts SaveProgramActivity with the input map converted into intent extras. It hands back the
 * extras that the activity returns, or an empty bundle for any result other than OK.
 */
package com.dornevia.android.pa.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.dornevia.android.pa.ui.save_program.SaveProgramActivity
import com.dornevia.android.pa.util.toBundle

class SaveProgramContract : ActivityResultContract<Map<String, Any?>, Bundle>() {

    override fun createIntent(context: Context, input: Map<String, Any?>): Intent {
        return Intent(context, SaveProgramActivity::class.java).apply {
            putExtras(input.toBundle())
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Bundle = when (resultCode) {
        // A successful result without extras throws IllegalStateException through error() instead
        // of returning an empty bundle.
        Activity.RESULT_OK -> intent?.extras
            ?: error("ProgramCreationActivityContract expects extra for Activity.RESULT_OK but null received.")
        else -> bundleOf()
    }

}
