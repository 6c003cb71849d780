/*
 * Opens SoundMenuActivity with an optional saved-state value under SOUND_MENU_SAVED_STATE. It
 * returns whatever intent the activity sends back.
 */
package com.dornevia.android.pa.ui.home

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dornevia.android.pa.ui.soundmenu.SoundMenuActivity

class SoundMenuContract : ActivityResultContract<Int?, Intent>() {

    override fun createIntent(context: Context, input: Int?): Intent {
        return Intent(context, SoundMenuActivity::class.java).apply {
            putExtra(SOUND_MENU_SAVED_STATE, input)
        }
    }

    /**
     * The result code is ignored, and a missing intent becomes an empty Intent, so callers never
     * get null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Intent = intent ?: Intent()

    companion object {
        const val SOUND_MENU_SAVED_STATE = "sound_menu_saved_state"
    }
}
