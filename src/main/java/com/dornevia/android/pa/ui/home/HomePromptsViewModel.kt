/*
 * Decides once, when the view model is created, whether the home screen should get a reminder and
 * an all-files-access prompt. Each decision is queued as a single Unit on its own channel for the
 * screen to collect. Each check combines app preferences with the SDK's demo mode. The matching
 * preference flag is set as soon as a request is queued, so later instances do not queue the same
 * prompt again.
 */
package com.dornevia.android.pa.ui.home

import android.os.Build
import androidx.lifecycle.ViewModel
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import kotlinx.coroutines.channels.Channel

class HomePromptsViewModel(
    private val dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val appSharedPreferences: AppPreferences
) : ViewModel() {


    /**
     * Capacity 1 lets the one request sent during init wait in the buffer until a collector
     * exists.
     */
    val allFilesAccessRequests: Channel<Unit> = Channel(1)
    val reminderRequests: Channel<Unit> = Channel(1)

    // region ######################################## LIFE CYCLE ########################################

    init {
        requestReminder()
        requestAllFilesAccess()
    }

    // endregion

    // region ######################################## PRIVATE METHODS ########################################

    private fun shouldShowAllFilesAccessPrompt(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && !dorneviaSdkInteractor.isDemoMode
            && !appSharedPreferences.isRepairHearingAidsShown

    private fun shouldShowReminder(): Boolean =
        appSharedPreferences.isOpenBluetoothMenuPressed
            && !dorneviaSdkInteractor.isDemoMode
            && !appSharedPreferences.isSystemSoundsDialogShown

    private fun requestAllFilesAccess() {
        if (!shouldShowAllFilesAccessPrompt()) return
        if (allFilesAccessRequests.trySend(Unit).isSuccess) {
            appSharedPreferences.isRepairHearingAidsShown = true
        }
    }

    private fun requestReminder() {
        if (!shouldShowReminder()) return
        if (reminderRequests.trySend(Unit).isSuccess) {
            appSharedPreferences.isSystemSoundsDialogShown = true
        }
    }

    // endregion
}
