/*
 * Extends HomeFragment with a bottom sheet that asks the user to turn off system sounds and offers
 * either to open the sound settings or to close the sheet, with a fixed tag that marks it as
 * already shown.
 */
package com.dornevia.android.pa.ui.home.systemsounds

import com.dornevia.android.pa.ui.home.HomeFragment
import com.dornevia.android.pa.util.isFragmentTagAdded
import com.dornevia.android.pa.util.showSoundSettings
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.ItemListBottomSheet
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem

internal fun HomeFragment.showTurnSystemSoundsOffDialog() {
    // Looks up the same tag that show uses below, so a call made while the sheet is still added
    // returns early instead of stacking a second copy.
    if (parentFragmentManager.findFragmentByTag("turn_system_sounds_off_dialog_tag") != null) {
        return
    }
    val item = BottomSheetItem(
        isHeaderLine = true,
        titleRes = R.string.disable_system_sounds_title,
        textRes = R.string.disable_system_sounds_body1
    )
    val bottomSheetDialog = ItemListBottomSheet()
    bottomSheetDialog.titleVisible = true
    bottomSheetDialog.listItems = listOf(item)
    bottomSheetDialog.negativeButtonText = getString(R.string.not_now_general)
    bottomSheetDialog.positiveButtonText = getString(R.string.general_open_settings)
    // Back presses and outside taps don't close the sheet, so only the two buttons dismiss it.
    bottomSheetDialog.isCancelable = false
    bottomSheetDialog.setNegativeClickAction {
        bottomSheetDialog.dismiss()
    }
    bottomSheetDialog.setPositiveClickAction {
        // Takes the context from the sheet itself while it is still attached, and closes the sheet
        // only after handing off to the settings screen.
        showSoundSettings(bottomSheetDialog.requireContext())
        bottomSheetDialog.dismiss()
    }
    bottomSheetDialog.show(parentFragmentManager, "turn_system_sounds_off_dialog_tag")
}
