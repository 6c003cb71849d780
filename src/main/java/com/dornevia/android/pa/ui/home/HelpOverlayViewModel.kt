/*
 * Chooses help overlay content from the program currently selected in the interactor, posts it as
 * a one-shot LiveData event, and logs each use with a screen tag and a program category.
 * loadSoundMixer and loadTvVolume share soundMixerLiveData, so one observer receives both kinds of
 * list; loadHomeMode feeds modeLiveData. postValue lets these methods be called off the main
 * thread.
 */
package com.dornevia.android.pa.ui.home

import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.tracking.ProgramCategory
import com.dornevia.android.pa.util.isMt
import com.dornevia.android.pa.util.isZen
import com.dornevia.android.pa.util.HelpOverlayCatalog
import com.dornevia.ui.catalog.components.help.HelpItem

class HelpOverlayViewModel(
    private val interactor: DorneviaSdkInteractor,
    private val trackerManager: AppAnalyticsTracker
) : ViewModel() {

    val modeLiveData = SingleLiveEvent<HelpOverlayCatalog.HelpProgramType>()
    val soundMixerLiveData: SingleLiveEvent<List<HelpItem>> = SingleLiveEvent()

    fun loadSoundMixer(@IdRes orientation: Int) {
        val currentProgram = interactor.selectedProgram
        // Checks run in order, so a program matching several takes the first branch, e.g. one that
        // is both isAshaOrSpecialProgram and isTs3Related gets the general mixer help. A program
        // matching none returns early, posting and logging nothing.
        val helpItems = when {
            currentProgram.isAshaOrSpecialProgram -> HelpOverlayCatalog.getSoundMixerHelp(orientation)
            currentProgram.isMt() -> HelpOverlayCatalog.getMtSoundMixerHelp(orientation)
            currentProgram.isTs3Related -> HelpOverlayCatalog.getTvPlaySoundMixerHelp(orientation)
            currentProgram.isZen() -> HelpOverlayCatalog.getZenSoundMixerHelp(orientation)
            else -> return
        }
        soundMixerLiveData.postValue(helpItems)
        trackerManager.logHelpUsed(
            "sound_mixer",
            ProgramCategory.classify(currentProgram)
        )
    }

    fun loadTvVolume(@IdRes orientation: Int) {
        // No program check here; the help is always posted and always logged under the tvplay
        // category.
        soundMixerLiveData.postValue(HelpOverlayCatalog.getTvVolumeHelp(orientation))
        trackerManager.logHelpUsed(
            "tv_volume",
            ProgramCategory.tvplayType
        )
    }

    fun loadHomeMode() {
        val currentProgram = interactor.selectedProgram
        // isOddProgramKey is tested first and wins over the other checks; any program matching
        // none falls back to NORMAL with the normal category.
        val (helpOverlayFor, category) = when {
            currentProgram.isOddProgramKey -> HelpOverlayCatalog.HelpProgramType.DEX to
                    ProgramCategory.dexType
            currentProgram.isAshaOrSpecialProgram -> HelpOverlayCatalog.HelpProgramType.ASHA to
                    ProgramCategory.ashaType
            currentProgram.isTs3Related -> HelpOverlayCatalog.HelpProgramType.TV to
                    ProgramCategory.tvplayType
            else -> HelpOverlayCatalog.HelpProgramType.NORMAL to ProgramCategory.normalType
        }
        modeLiveData.postValue(helpOverlayFor)
        trackerManager.logHelpUsed(
            "home",
            category
        )
    }
}
