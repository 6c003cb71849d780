/*
 * Starts SaveProgramActivity with the caller's bundle as extras and hands back the result intent
 * only when it reports success.
 */
package com.dornevia.android.pa.ui.fixme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.dornevia.android.pa.ui.save_program.SaveProgramActivity

class SaveProgramContract: ActivityResultContract<Bundle, Intent?>() {

  override fun createIntent(context: Context, input: Bundle?): Intent {
    return Intent(context, SaveProgramActivity::class.java).apply {
      putExtras(input ?: bundleOf())
    }
  }

  override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
    return when(resultCode) {
      // A successful result without data still yields an empty Intent, so null always means the
      // result was not OK.
      Activity.RESULT_OK -> intent ?: Intent()
      else -> null
    }
  }

}
