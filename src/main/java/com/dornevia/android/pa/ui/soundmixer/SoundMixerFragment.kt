/*
 * Shows a sound mixer seek bar tied to a SoundMixerViewModel. Volume flows both ways:
 * volumeLevelLiveData values are pushed into the bar, and the bar's listener callbacks, handled
 * here, call setVolume. The binding adapters enable or disable the bar and pick themed icons,
 * which are built on first use. The view model also observes this fragment's lifecycle from
 * onAttach until onDestroy.
 */
package com.dornevia.android.pa.ui.soundmixer

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.createViewModelLazy
import com.dornevia.android.pa.controls.soundmixer.SoundMixerListener
import com.dornevia.android.pa.controls.soundmixer.SoundMixerSeekBar
import com.dornevia.android.pa.databinding.SoundMixerItemBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.home.HelpOverlayViewModel
import com.dornevia.android.pa.util.inflateFragmentBinding
import com.dornevia.android.pa.util.observeNonNull
import com.dornevia.pa.R

class SoundMixerFragment :
    BaseFragment(),
    SoundMixerListener {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SoundMixerItemBinding

    /**
     * One resource under two styles. Each drawable is built on its first read, which needs the
     * fragment attached.
     */
    private val enabledMaxMinDrawable: Drawable
            by EnabledMaxMinDrawableLazy(this,
                R.style.AppTheme_SoundMixerEnabled,
                R.drawable.sound_mixer_max_min)
    private val disabledMaxMinDrawable: Drawable
            by DisabledMaxMinDrawableLazy(this,
                R.style.AppTheme_SoundMixerDisabled,
                R.drawable.sound_mixer_max_min)
    private val enabledMinMaxDrawable: Drawable
            by EnabledMinMaxDrawableLazy(this,
                R.style.AppTheme_SoundMixerEnabled,
                R.drawable.sound_mixer_min_max)
    private val disabledMinMaxDrawable: Drawable
            by DisabledMinMaxDrawableLazy(this,
                R.style.AppTheme_SoundMixerDisabled,
                R.drawable.sound_mixer_min_max)

    /**
     * Both providers return this fragment, so both view models live in this fragment's own
     * ViewModelStore.
     */
    private val mixerViewModel: SoundMixerViewModel by createViewModelLazy(
        SoundMixerViewModel::class,
        MixerStoreProvider(OwnerFragmentProvider(this)),
        { viewModelFactory })

    private val homeViewModel: HelpOverlayViewModel
            by createViewModelLazy(HelpOverlayViewModel::class, HomeStoreProvider(HomeFragmentProvider(this)), { viewModelFactory })

    override fun refresh() {
        startObservingRoutingWithoutNavController(mixerViewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        // This is paired with removeObserver in onDestroy. The first access here also creates the
        // view model.
        lifecycle.addObserver(mixerViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding(inflater, R.layout.fragment_sound_mixer, container)
        binding.setViewModel(mixerViewModel)

        return binding.root
    }

    override fun onDestroy() {
        lifecycle.removeObserver(mixerViewModel)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.soundMixerBar.onSoundMixerChangedListener = this

        mixerViewModel.run {
            programLiveData.observe(viewLifecycleOwner, ModelChangeObserver())
            // Both observers are tied to viewLifecycleOwner, so they end with the view, and a new
            // view gets fresh ones.
            volumeLevelLiveData.observe(viewLifecycleOwner, SeekBarValueObserver(binding.soundMixerBar))
        }
    }

    override fun onHelpRequested() {
        // Clearing old observers first keeps overlays from stacking: after two requests, each
        // update still shows one overlay, not two.
        homeViewModel.soundMixerLiveData.removeObservers(viewLifecycleOwner)
        homeViewModel.soundMixerLiveData.observeNonNull(viewLifecycleOwner, this::showHelpOverlay)
        homeViewModel.loadSoundMixer(binding.background.id)
    }

    override fun onConnectionIntentReceived(intent: Intent) = mixerViewModel.handleIntent(intent)

    override fun onVolumeChanged(volume: Int) = mixerViewModel.setVolume(volume)
    /**
     * Only calls with fromUser true reach setVolume, while onVolumeChanged forwards every value.
     */
    override fun onVolumeSet(volume: Int, fromUser: Boolean) {
        if (fromUser) {
            mixerViewModel.setVolume(volume)
        }
    }

    /**
     * A disabled bar has no listener, so it sends no volume to the view model.
     */
    @BindingAdapter("soundMixer:active")
    fun bindActive(soundMixer: SoundMixerSeekBar, active: Boolean) {
        if (active) {
            enableSeekBar()
        } else {
            disableSeekBar()
        }
    }

    /**
     * Each branch reads its own lazy, so each drawable is built once, on the first binding that
     * needs it.
     */
    @BindingAdapter("soundMixer:maxMinxSrc")
    fun bindMaxMinSrc(imageView: ImageView, enabled: Boolean) {
        imageView.setImageDrawable(if (enabled) enabledMaxMinDrawable else disabledMaxMinDrawable)
    }

    @BindingAdapter("soundMixer:minMaxSrc")
    fun bindMinMaxSrc(imageView: ImageView, enabled: Boolean) {
        imageView.setImageDrawable(if (enabled) enabledMinMaxDrawable else disabledMinMaxDrawable)
    }

    private fun enableSeekBar() = with(binding.soundMixerBar) {
        isEnabled = true
        // Inside with, this is the seek bar, so the fragment needs its label.
        onSoundMixerChangedListener = this@SoundMixerFragment
    }

    private fun disableSeekBar() = with(binding.soundMixerBar) {
        isEnabled = false
        onSoundMixerChangedListener = null
    }
}
