/*
 * Builds the confirmation dialog for leaving demo mode, with an exit button that runs the caller's
 * callback and a cancel button that only dismisses.
 */
package com.dornevia.android.pa.dashboard

import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.dialog.AlertDialogFragment

object DemoExitDialogs {

    @JvmStatic
    fun createDemoExitDialog(positiveButtonCallback: () -> Unit): AlertDialogFragment =
        AlertDialogFragment.Builder().apply {
            setTitleRes(R.string.demo_mode_exit)
            setMainButton(R.string.general_exit, positiveButtonCallback)
            setSecondaryDismissButton(R.string.general_cancel)
            setCancelable()
        }.build()
}
