/*
 * Hosts the connection screen through the base activity's layout hook. When started with the
 * isFromSplash extra, it applies the default navigation enter and exit animations. On back, it
 * stops the location service before the normal back handling.
 */
package com.dornevia.android.pa.ui.connection

import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.pa.R

class ConnectionActivity : BaseDaggerActivity() {

    override val contentLayoutRes = R.layout.activity_connection

    override fun onPostCreateSetup() {
        intent.getBooleanExtra("isFromSplash", false).let { isFromSplash ->
            if (isFromSplash) {
                overridePendingTransition(
                    R.anim.nav_default_enter_anim,
                    R.anim.nav_default_exit_anim
                )
            }
        }
    }

    override fun onBackPressed() {
        stopLocationServiceWithoutBackgroundLocation()
        super.onBackPressed()
    }
}
