/*
 * Builds the app's alert dialogs as configured AlertDialogFragment instances. Each function feeds
 * string resources, buttons and caller callbacks into a fresh Builder and returns the built
 * fragment. Callers are responsible for showing it. No function invokes a callback itself; the
 * fragment calls them later from its buttons, cancel, dismiss or back-press handlers.
 */
package com.dornevia.android.pa.controls.dialogs

import android.content.DialogInterface
import com.dornevia.android.pa.consent.model.DatasharingType
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.ui.home.HomeChangeType
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.dialog.AlertDialogFragment

/**
 * The secondary Cancel button only dismisses, so positiveButtonCallback is the only caller code
 * this dialog can run.
 */
fun buildBluetoothOffDialog(positiveButtonCallback: () -> Unit): AlertDialogFragment {
    val builder = AlertDialogFragment.Builder()
    builder
        .setDismissOnClick(true)
        .setTitleRes(R.string.bt_dialogue_body)
        .setSubtitleRes(R.string.bt_dialogue_off)
        .setMainButton(R.string.bt_dialogue_off2, positiveButtonCallback)
        .setSecondaryDismissButton(R.string.general_cancel)
        .setCancelable()
    return builder.build()
}

/**
 * Has one button and no secondary action, so acknowledging and outside cancelling are the only
 * exits.
 */
fun buildStreamingAlertDialog(positiveButtonCallback: () -> Unit): AlertDialogFragment {
    val builder = AlertDialogFragment.Builder()
    builder
        .setDismissOnClick(true)
        .setTitleRes(R.string.ssl_alert_streaming)
        .setMainButton(R.string.button_got_it, positiveButtonCallback)
        .setCancelable()

    return builder.build()
}

/**
 * Title and subtitle receive the text and title resources in the order shown here, so swapping
 * them changes which text appears in which slot.
 */
fun buildUnpairDialog(positiveButtonCallback: () -> Unit): AlertDialogFragment {
    val builder = AlertDialogFragment
        .Builder()
        .setSubtitleRes(R.string.tvplay_unpair_dialog_title)
        .setTitleRes(R.string.tvplay_unpair_dialog_text)
        .setMainButton(R.string.general_unpair, positiveButtonCallback)
        .setSecondaryDismissButton(R.string.general_cancel)
        .setCancelable()

    return builder.build()
}

/**
 * Unlike the other builders, dismissOnClick is false and setCancelable is not called.
 */
fun buildBluetoothConnectDialog(positiveButtonCallback: () -> Unit): AlertDialogFragment {
    val builder = AlertDialogFragment.Builder()
    builder
        .setDismissOnClick(false)
        .setSubtitleRes(R.string.bluetooth_connect_dialogue)
        .setMainButton(R.string.general_ok, positiveButtonCallback)

    return builder.build()
}

/**
 * Takes four separate callbacks: Cancel, the exit action, the dismiss listener and the back-press
 * callback. The button lambdas wrap each callback, and the dismiss listener ignores the dialog
 * interface it receives.
 */
fun buildExitWithoutSavingDialog(
    callback: () -> Unit,
    onCancel: () -> Unit,
    onDismissed: () -> Unit,
    onBackPressed: () -> Unit
): AlertDialogFragment {

    val builder = AlertDialogFragment.Builder()
    builder
        .setDismissOnClick(true)
        .setSubtitleRes(R.string.ssl_exit_title)
        .setTitleRes(R.string.ssl_exit_body)
        .setCancelable()
        .setSecondaryButton(R.string.general_cancel) { onCancel() }
        .setMainButton(R.string.button_exit_without_saving) { callback() }
        .setDismissListener { di ->
            onDismissed()
        }.setBackPressCallback { onBackPressed() }

    return builder.build()
}

/**
 * The negative action and dismiss handling default to no-ops, so callers may pass only the pairing
 * action.
 */
fun buildNewPairingDialog(
    positiveButtonCallback: () -> Unit,
    negativeButtonCallback: () -> Unit = {},
    onDismissed: () -> Unit = {}
): AlertDialogFragment {
    // The listener is built explicitly as a DialogInterface.OnDismissListener and discards the
    // dialog argument before calling onDismissed.
    val listener: DialogInterface.OnDismissListener = DialogInterface.OnDismissListener { di -> onDismissed() }
    val builder = AlertDialogFragment.Builder()
    builder
        .setDismissOnClick(true)
        .setTitleRes(R.string.new_pairing_body)
        .setSubtitleRes(R.string.new_pairing_title)
        .setMainButton(R.string.new_pairing_general, positiveButtonCallback)
        .setSecondaryButton(R.string.general_cancel, negativeButtonCallback)
        .setDismissListener(listener)
        .setCancelable()
    return builder.build()
}

fun buildResetHelpDialog(positiveCallback: () -> Unit, negativeCallback: () -> Unit): AlertDialogFragment {
    // negativeCallback is both the Cancel action and the cancel callback, so it can be reached
    // from either path.
    val builder = AlertDialogFragment.Builder()
    builder
        .setDismissOnClick(true)
        .setTitleRes(R.string.reset_text)
        .setMainButton(R.string.sound_menu_reset_help_title, positiveCallback)
        .setSecondaryButton(R.string.general_cancel, negativeCallback)
        .setCancelCallback(negativeCallback)
        .setCancelable()
    return builder.build()
}

/**
 * Takes the title as a ready string, so the caller supplies any formatting. dismissOnClick is not
 * set, which leaves the builder's default in place.
 */
fun buildDeleteDialog(title: String, positiveButtonCallback: () -> Unit): AlertDialogFragment {
    val builder = AlertDialogFragment.Builder()
    builder
        .setTitle(title)
        .setMainButton(R.string.general_delete, positiveButtonCallback)
        .setSecondaryDismissButton(R.string.general_cancel)
        .setCancelable()
    return builder.build()
}

fun buildProgramOperationErrorDialog(
    programOperation: HomeChangeType
): AlertDialogFragment {
    val builder = AlertDialogFragment.Builder()
    builder.setDismissOnClick(true)

    // The when is an expression over the enum with no else branch, so a new HomeChangeType
    // constant fails compilation until it gets a message. For example, UPDATE shows
    // error_connect_both_save rather than an update-specific text.
    val messageRes = when (programOperation) {
        HomeChangeType.CREATE ->
            R.string.programs_createnotpossible

        HomeChangeType.UPDATE ->
            R.string.error_connect_both_save

        HomeChangeType.DELETE ->
            R.string.programs_deletenotpossible

        HomeChangeType.UNPAIR_TV ->
            R.string.tvplay_delete_not_possible_text
    }
    builder.setTitleRes(messageRes)
    // Only the OK button is added, and it just dismisses, so this error dialog reports back to no
    // caller.
    builder.setMainDismissButton(R.string.general_ok)
        .setCancelable()
    return builder.build()
}

/**
 * dismissOnClick is not set here, which leaves the builder's default in place.
 */
fun buildNoMoreProgramsDialog(): AlertDialogFragment {
    val builder = AlertDialogFragment.Builder()
    builder.setTitleRes(R.string.programs_no_more_programs)
        .setMainDismissButton(R.string.general_ok)
        .setCancelable()
    return builder.build()
}

fun buildConnectionErrorDialog(
    isInternetError: Boolean,
    positiveButtonCallback: () -> Unit,
    onClickedOutsideDialog: () -> Unit
): AlertDialogFragment {
    // Only true selects the internet message. Every other case, for example false for a server
    // error, shows the timeout text.
    val stringRes = if (isInternetError) {
        R.string.connect_internet_body
    } else {
        R.string.error_server_timeout_body
    }

    // onClickedOutsideDialog is registered as the cancel callback, kept apart from the OK action,
    // so callers can tell the two paths apart.
    return AlertDialogFragment.Builder()
            .setDismissOnClick(true)
            .setTitleRes(stringRes)
            .setMainButton(R.string.general_ok, positiveButtonCallback)
            .setCancelable()
            .setCancelCallback(onClickedOutsideDialog)
            .build()
}

/**
 * Delete, Cancel and the cancel callback are wired to three different callbacks, so a caller
 * learns which path closed the dialog.
 */
fun buildDeleteConsentDialog(
    consentType: DatasharingType,
    onDelete: () -> Unit,
    onCancel: () -> Unit,
    onClickedOutsideDialog: () -> Unit
): AlertDialogFragment {

    // Any type other than DorneviaDatasharingType, including OtherConsentType, gets the HCP message.
    val stringRes = when (consentType) {
        is DorneviaDatasharingType -> R.string.delete_dornevia_data_body
        else -> R.string.delete_hcp_data_body
    }

    return AlertDialogFragment.Builder()
            .setDismissOnClick(true)
            .setTitleRes(stringRes)
            .setMainButton(R.string.delete_data_button, onDelete)
            .setSecondaryButton(R.string.general_cancel, onCancel)
            .setCancelable()
            .setCancelCallback(onClickedOutsideDialog)
            .build()
}

/**
 * Same layout as the exit-without-saving dialog, except the Cancel and Discard callbacks and the
 * back-press callback are passed directly instead of wrapped in lambdas.
 */
fun buildDiscardRecommendationsDialog(
    positiveCallback: () -> Unit,
    negativeCallback: () -> Unit,
    onDismissed: () -> Unit,
    onBackPressed: () -> Unit
): AlertDialogFragment {

    return AlertDialogFragment.Builder()
            .setDismissOnClick(true)
            .setTitleRes(R.string.discard_recommendations_body)
            .setSubtitleRes(R.string.discard_recommendations_title)
            .setCancelable()
            .setSecondaryButton(R.string.general_cancel, negativeCallback)
            .setMainButton(R.string.general_discard, positiveCallback)
            .setDismissListener { di -> onDismissed() }
            .setBackPressCallback(onBackPressed)
            .build()
}

/**
 * Mirrors buildExitWithoutSavingDialog with save texts and a save-and-exit main button; the four
 * callbacks are wired in the same way.
 */
fun buildSaveAndExitDialog(
    callback: () -> Unit,
    onCancel: () -> Unit,
    onDismissed: () -> Unit,
    onBackPressed: () -> Unit
): AlertDialogFragment {

    val builder = AlertDialogFragment.Builder()
    builder
        .setDismissOnClick(true)
        .setTitleRes(R.string.ssl_save_exit_body)
        .setSubtitleRes(R.string.ssl_save_exit_title)
        .setCancelable()
        .setSecondaryButton(R.string.general_cancel) { onCancel() }
        .setMainButton(R.string.button_save_exit) { callback() }
        .setDismissListener { di ->
            onDismissed()
        }.setBackPressCallback { onBackPressed() }

    return builder.build()
}
