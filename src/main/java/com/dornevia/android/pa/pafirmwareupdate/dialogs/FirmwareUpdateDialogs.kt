/*
 * Builds the alert dialogs for the firmware update flow with AlertDialogFragment.Builder. Each
 * dialog has one main button that runs the caller's callback and dismisses the dialog on click.
 * The incompatibility dialog and the store dialog call blockBack. The retry dialog is cancelable
 * and reports a cancel through a separate callback.
 */
package com.dornevia.android.pa.pafirmwareupdate.dialogs

import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.dialog.AlertDialogFragment

object FirmwareUpdateDialogs {

    fun createNotCompatibleDialog(
        positiveButtonCallback: () -> Unit
    ): AlertDialogFragment {
        return AlertDialogFragment.Builder().apply {
            setSubtitleRes(R.string.error_not_compatible_title)
            setDismissOnClick(true)
            setTitleRes(R.string.error_not_compatible_android)
            // The label points to the store, but what the button does is left entirely to
            // positiveButtonCallback.
            setMainButton(
                R.string.android_to_play_store,
                positiveButtonCallback
            )
            blockBack()
        }.build()
}

    fun createPlayStoreDialog(
        positiveButtonCallback: () -> Unit
    ): AlertDialogFragment {
        return AlertDialogFragment.Builder().apply {
            setSubtitleRes(R.string.android_to_play_store)
            setDismissOnClick(true)
            setTitleRes(R.string.messages_updatetext)
            setMainButton(
                R.string.android_to_play_store,
                positiveButtonCallback
            )
            blockBack()
        }.build()
}

    /**
     * Both callbacks default to no-ops, so a caller can pass only one of them or neither.
     */
    fun createRetryDialog(
        positiveButtonCallback: () -> Unit = {},
        onClickedOutsideDialog: () -> Unit = {}
    ): AlertDialogFragment {
        return AlertDialogFragment.Builder().apply {
            setSubtitleRes(R.string.fwupdate_ota_retry_title)
            setTitleRes(R.string.fwupdate_ota_retry_text)
            setCancelable()
            // This is run when the dialog is cancelled, which setCancelable permits.
            setCancelCallback(onClickedOutsideDialog)
            setDismissOnClick(true)
            setMainButton(
                R.string.fwupdate_retry,
                positiveButtonCallback
            )
        }.build()
    }
}
