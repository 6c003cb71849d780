/*
 * Shows a bottom sheet from the home fragment that asks the user to repair their hearing aids and
 * offers to open the Bluetooth settings. The positive button sets a preference flag, and
 * HomePromptsViewModel reads that flag when it decides whether to queue its reminder.
 */
package com.dornevia.android.pa.ui.home

import com.dornevia.android.pa.util.showBluetoothSettings
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.ItemListBottomSheet
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem

internal fun HomeFragment.showRepairYourHearingAids() {
    // The shared tag keeps a second sheet from being stacked while one is already attached.
    if (parentFragmentManager.findFragmentByTag("repair_dialog_tag") != null) return

    BottomSheetItem(
        isHeaderLine = true,
        titleRes = R.string.fwupdate_repair_dialog_title1,
        textRes = R.string.fwupdate_repair_dialog_body1
    ).let {
        ItemListBottomSheet().apply {
            titleVisible = true
            listItems = listOf(it)
            negativeButtonText = this@showRepairYourHearingAids.getString(R.string.not_now_general)
            positiveButtonText = this@showRepairYourHearingAids.getString(R.string.general_open_settings)
            // The sheet cannot be cancelled by back or an outside tap, so only the two buttons
            // dismiss it.
            setCancelable(false)

            setNegativeClickAction {
                dismiss()
            }

            setPositiveClickAction {
                this@showRepairYourHearingAids.appSharedPreferences.isOpenBluetoothMenuPressed = true
                requireContext().showBluetoothSettings()
                dismiss()
            }
            show(this@showRepairYourHearingAids.parentFragmentManager, "repair_dialog_tag")
        }
    }

}
