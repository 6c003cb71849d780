/*
 * Builds the list of sound submenus for the selected program and exposes it to the screen as
 * LiveData, together with a title and a menu-visibility flag. createList runs on each ON_START. If
 * the program's extended state differs from the state captured at construction, it closes the
 * screen. Otherwise it picks the entries from the program's flags and the connection state.
 * Program switches reported by the base class post programChanged, and a move from a non-extended
 * to an extended program closes the screen. All closing goes through the router returned by
 * provide.
 */
package com.dornevia.android.pa.ui.soundmenu

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.observable.base.postIfChanged
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.pa.program2.getProgramDescription
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.equalizer.EqualizerFragment
import com.dornevia.android.pa.ui.rightleftvolume.RightLeftVolumeFragment
import com.dornevia.android.pa.ui.soundmixer.SoundMixerFragment
import com.dornevia.android.pa.ui.tvvolume.TvVolumeFragment
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.isMonauralConnected
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.pa.R

class SoundMenuViewModel(
    dorneviaInteractor: DorneviaSdkInteractor,
    private val programResourceFactory: ProgramResourceFactory,
    coroutineProvider: CoroutineScopeOwner,
    private val router: HomeRouter
) : BaseViewModel(coroutineProvider, dorneviaInteractor) {
    private val titleLiveData = MutableLiveData<String>()
    private val menuItems = SingleLiveEvent<List<SoundMenuItem>>()
    private val menuVisible = NonNullMediatorLiveData(true)
    private val programChanged = NonNullMediatorLiveData(false)
    /**
     * Read once from the base class's selectedProgram when the view model is built, and compared
     * against in createList.
     */
    private val initialActiveState = selectedProgram.isExtendedProgram

    private fun updateTitle(program: HaDeviceProgram) {
        titleLiveData.postValue(program.getProgramDescription(programResourceFactory))
    }

    fun getMenuVisible(): NonNullMediatorLiveData<Boolean> = menuVisible

    fun getMenuItems(): SingleLiveEvent<List<SoundMenuItem>> = menuItems

    fun getProgramChanged(): NonNullMediatorLiveData<Boolean> = programChanged

    fun getTitle(): MutableLiveData<String> = titleLiveData

    override fun onProgramSelectedChanged(
        previousProgram: HaDeviceProgram?,
        newProgram: HaDeviceProgram
    ) {
        // Posted true on every program change, before deciding whether to close. A null previous
        // program never closes the screen.
        programChanged.postValue(true)
        // exit the sound submenus if user switches to extended from non-extended program
        if (previousProgram != null &&
            !previousProgram.isExtendedProgram &&
            newProgram.isExtendedProgram
        ) {
            provide().finishCurrentActivity()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Suppress("UNUSED")
    fun createList() {
        val currentProgram = selectedProgram

        // For example, if the screen opened on a non-extended program and an extended program is
        // selected by the next ON_START, the screen closes with a slide-in-down exit animation and
        // no list is posted.
        if (initialActiveState != currentProgram.isExtendedProgram) {
            provide().finishCurrentActivity(
                exitAnimation = R.anim.slide_in_down
            )
            return
        }

        val items = ArrayList<SoundMenuItem>()
        // Set title
        updateTitle(currentProgram)
        when {
            // A program on an odd position gets only the equalizer entry and a hidden menu. These
            // are posted directly, and the method returns before the remaining flags are checked.
            currentProgram.isOddProgramKey -> {
                // if a program on odd position is active, set the equalizer menu item visible
                items.add(equalizerItem)
                menuItems.postValue(items)
                menuVisible.postValue(false)
                return
            }
            currentProgram.isTs3Related -> {
                items.add(
                    SoundMenuItem(
                        R.string.general_tv_play,
                        R.drawable.icon_tv_volume,
                        TvVolumeFragment::class,
                        R.string.tv_volume_analytic
                    )
                )
            }
        }

        if (currentProgram.isSoundMixerVisible) {
            items.add(
                SoundMenuItem(
                    R.string.general_sound_mixer,
                    R.drawable.icon_sound_mixer,
                    SoundMixerFragment::class,
                    R.string.sound_mixer_screen_analytic
                )
            )
        }

        if (interactor.connectionState.isMonauralConnected()) {
            items.add(equalizerItem)
        } else {
            items.addAll(
                listOf(
                    SoundMenuItem(
                        R.string.left_right_volume_control,
                        R.drawable.icon_lr_volume,
                        RightLeftVolumeFragment::class,
                        R.string.rtl_volume_screen_analytic
                    ),
                    equalizerItem
                )
            )
        }
        // For example, a program with only the sound mixer flag on a monaural connection yields
        // two items, so the menu is hidden. The same program on a binaural connection yields three
        // items, so the menu is shown.
        menuItems.postIfChanged(items)
        // the menu is hidden when it holds exactly two items
        menuVisible.postIfChanged(items.size != 2)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        invalidateSelectedProgram()
    }

    override fun provide() = router

    fun finishWithSavedState(fragmentResId: Int) {
        // Closes the activity with a result whose extras carry fragmentResId under the key
        // sound_menu_saved_state.
        provide().finishActivityWithResult {
            putExtras(bundleOf("sound_menu_saved_state" to fragmentResId))
        }
    }

    companion object {
        private val equalizerItem = SoundMenuItem(
            R.string.general_equalizer,
            R.drawable.icon_equalizer,
            EqualizerFragment::class,
            R.string.equalizer_screen_analytic
        )

        /**
         * Returns the shared equalizer entry, which appears in every list that createList posts.
         */
        val defaultItem: SoundMenuItem
            get() = equalizerItem
    }
}
