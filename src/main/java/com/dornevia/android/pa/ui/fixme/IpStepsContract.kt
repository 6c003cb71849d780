/*
 * Launches IpStepsActivity with the caller's bundle as extras and turns its outcome into a pair of
 * success flag and returned intent.
 */
package com.dornevia.android.pa.ui.fixme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsActivity

typealias ControlContractResult = Pair<Boolean, Intent?>

class IpStepsContract : ActivityResultContract<Bundle, ControlContractResult?>() {

  override fun createIntent(context: Context, input: Bundle?): Intent {
    return Intent(context, IpStepsActivity::class.java).apply {
      // A null input still launches the activity, with empty extras.
      putExtras(input ?: bundleOf())
    }
  }

  // RESULT_OK gives (true, intent) and RESULT_CANCELED gives (false, intent); any other result
  // code yields null.
  override fun parseResult(resultCode: Int, intent: Intent?): ControlContractResult? {
    return when(resultCode) {
      Activity.RESULT_OK -> true to intent
      Activity.RESULT_CANCELED -> false to intent
      else -> null
    }
  }

}
