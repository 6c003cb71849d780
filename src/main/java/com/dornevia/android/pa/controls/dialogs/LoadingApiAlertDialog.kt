package com.dornevia.android.pa.controls.dialogs

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.dornevia.pa.R

/**
 * Common loading dialog used for Api request calls
 */
class LoadingApiAlertDialog(private val context: Context) : LifecycleObserver {

    companion object {
        const val DIALOG_DISPLAY_DELAY = 500L
    }

    /**
     * A main-looper handler makes the delayed show run on the UI thread whatever thread posts it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Not cancelable, so back and outside touches cannot close it. Only dismiss() or a pause of an
     * observed lifecycle can.
     */
    private val dialog: AlertDialog = AlertDialog.Builder(
        context,
        R.style.AppTheme_Loading_Dialog
    ).setView(R.layout.dialog_loading)
        .setCancelable(false)
        .create()

    /**
     * Shows the dialog right away.
     * If the [lifecycleOwner] is paused dismiss it
     */
    fun showWithLifecycle(lifecycleOwner: LifecycleOwner) {
        // The observer stays registered, so every later pause of this owner dismisses the dialog.
        lifecycleOwner.lifecycle.addObserver(this)
        dialog.show()
    }

    /**
     * Shows the dialog after [DIALOG_DISPLAY_DELAY] ms, so it only appears if it is not
     * dismissed before then.
     * If the [lifecycleOwner] is paused dismiss it
     */
    fun showWithLifecycleDelayed(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
        // If dismiss() or a pause comes within 500 ms, the pending show is removed and the dialog
        // never appears.
        mainHandler.postDelayed({ dialog.show() }, DIALOG_DISPLAY_DELAY)
    }

    /**
     * Shows the dialog right away.
     */
    fun show() {
        dialog.show()
    }

    /**
     * Dismisses the dialog when the observed lifecycle is paused
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun dismissOnPause() {
        dismiss()
    }

    /**
     * Cancels a pending delayed show and dismisses the dialog without any delay.
     */
    fun dismiss() {
        // A null token clears every pending callback on this private handler, which here means
        // only delayed shows.
        mainHandler.removeCallbacksAndMessages(null)
        dialog.dismiss()
    }

    /**
     * Checks if the dialog is visible on screen
     */
    fun isShowing() = dialog.isShowing
}
