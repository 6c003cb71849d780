/*
 * Hosts the splash layout and closes itself when opened from the launcher on top of an existing
 * task, so no second splash is stacked over the running app.
 */
package com.dornevia.android.pa.ui.splash

import android.os.Bundle

import androidx.core.app.AppLaunchChecker

import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.sdk.devicesettings.EmulatorDetector
import com.dornevia.pa.R

class SplashActivity : BaseDaggerActivity() {

    override val contentLayoutRes = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLaunchChecker.onActivityCreate(this)
        // The check is skipped while Espresso is present, so tests that launch this activity keep
        // it open.
        if (!isTaskRoot
            && AppLaunchChecker.hasStartedFromLauncher(this)
            && !EmulatorDetector.isEspressoPresent()
        ) {
            finish()
        }
    }
}
