/*
 * Builds the alert dialogs of the pairing flow with AlertDialogFragment.Builder; each takes the
 * callbacks for its buttons and returns the built fragment for the caller to show. The failed,
 * already-paired and only-one-paired dialogs dismiss on click and are cancelable. The
 * only-one-paired dialog adds a cancel button with its own callback.
 */
package com.dornevia.android.pa.ui.inapppairing

import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.dialog.AlertDialogFragment

internal fun showPairingFailedDialog(
  positiveCallback: () -> Unit
): AlertDialogFragment {
  return AlertDialogFragment.Builder().apply {
    setDismissOnClick(true)
    setSubtitleRes(R.string.pairing_failed_title)
    setTitleRes(R.string.pairing_failed_body)
    setMainButton(R.string.general_ok, positiveCallback)
    setCancelable()
  }.build()
}

/**
 * Unlike the other builders, it calls blockBack instead of setCancelable and does not set dismiss
 * on click.
 */
fun showNotCompatibleDialog(positiveButtonCallback: () -> Unit): AlertDialogFragment {
  return AlertDialogFragment.Builder().apply {
    setSubtitleRes(R.string.error_not_compatible_title)
    setTitleRes(R.string.error_not_compatible_android)
    setMainButton(R.string.general_ok, positiveButtonCallback)
    blockBack()
  }.build()
}

fun showAlreadyPairedDialog(
  positiveCallback: () -> Unit
): AlertDialogFragment {
  return AlertDialogFragment.Builder().apply {
    setDismissOnClick(true)
    setSubtitleRes(R.string.already_ha_paired_title)
    setTitleRes(R.string.already_ha_paired_body)
    setMainButton(R.string.general_ok, positiveCallback)
    setCancelable()
  }.build()
}

internal fun showOnlyOneHaPairedDialog(
  positiveCallback: () -> Unit,
  negativeCallback: () -> Unit
): AlertDialogFragment {
  return AlertDialogFragment.Builder().apply {
    setDismissOnClick(true)
    setSubtitleRes(R.string.only_one_ha_paired_title)
    setTitleRes(R.string.only_one_ha_paired_body)
    setMainButton(R.string.general_continue, positiveCallback)
    setSecondaryButton(R.string.general_cancel, negativeCallback)
    setCancelable()
  }.build()
}
