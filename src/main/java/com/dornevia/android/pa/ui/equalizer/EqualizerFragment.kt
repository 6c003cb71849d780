/*
 * Drives the equalizer screen. The layout is bound to the view model, the three band seek bars
 * report to this fragment, and taps on the preset list apply a preset. Gains always travel as a
 * bass, middle, treble int array read from the equalizer view. The view model sends gains, preset
 * items and the selected position back through LiveData observed in onViewCreated. binding must be
 * set in onCreateView before any other callback uses it, and presetsAdapter exists only after
 * presetItems first emits.
 */
package com.dornevia.android.pa.ui.equalizer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.controls.equalizer.EqualizerSeekBar
import com.dornevia.android.pa.databinding.FragmentEqualizerBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.soundmenu.PresetAdapter
import com.dornevia.android.pa.util.HelpOverlayCatalog
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.observeNonNull
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.delegates.ItemClickListener
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener

class EqualizerFragment : BaseFragment(), SeekBar.OnSeekBarChangeListener {

    private val viewModel by viewModels<EqualizerViewModel> { viewModelFactory }
    private lateinit var binding: FragmentEqualizerBinding
    lateinit var presetsAdapter: PresetAdapter
    private lateinit var itemTouchListener: RecyclerItemTouchListener
    private lateinit var draggableContainer: View

    /**
     * Taps on the preset that is already selected are ignored. With position 2 selected, tapping 2
     * returns early, while tapping 0 marks 0 as selected and calls applyPreset(0).
     */
    private val presetListener = object : ItemClickListener {
        override fun onItemClick(recyclerView: RecyclerView, view: View, position: Int) {

            if (presetsAdapter.selectedPresetItemPosition == position) {
                return
            }

            presetsAdapter.selectedPresetItemPosition = position
            viewModel.applyPreset(position)
        }

        override fun onItemLongPress(recyclerView: RecyclerView, view: View, position: Int) {
        }
    }

    override fun refresh() {
        startObservingRoutingWithoutNavController(viewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        // Ties the view model to this fragment's lifecycle until ON_DESTROY, and onDestroy also
        // removes it explicitly.
        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        binding = FragmentEqualizerBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroy() {
        lifecycle.removeObserver(viewModel)

        super.onDestroy()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val binding = this.binding
        // Callbacks that arrive once the fragment is no longer added are dropped.
        if (!isAdded) return

        (seekBar as? EqualizerSeekBar)?.also {
            // All three bands are read from the equalizer view, not just the bar that moved. The
            // view model therefore gets a full bass, middle, treble set along with the moved bar's
            // id.
            val gains = intArrayOf(binding.equalizer.bassValue,
                binding.equalizer.middleValue, binding.equalizer.trebleValue)
            viewModel.onBandChanged(it.id, fromUser, gains)
            // Stops the activity's draggable parent from reacting while a band is dragged, and
            // onStopTrackingTouch turns it back on.
            draggableContainer.isEnabled = false
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val binding = this.binding
        if (!isAdded) return

        (seekBar as EqualizerSeekBar).also {
            val gains = intArrayOf(binding.equalizer.bassValue,
                binding.equalizer.middleValue, binding.equalizer.trebleValue)

            // When a drag begins, the bubble is re-set to its current value with the flag true.
            // The current gains are then pushed back into the view and to the view model.
            it.setBubbleValue(it.bubbleValue, true)
            binding.equalizer.setValues(gains, true)

            viewModel.setEqValues(gains)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        (seekBar as EqualizerSeekBar).also {
            it.setBubbleValue(it.bubbleValue, true)
            draggableContainer.isEnabled = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        binding.equalizer.seekBarChangeListener = this

        itemTouchListener = RecyclerItemTouchListener(clickListener = presetListener)
        draggableContainer = requireActivity().findViewById(R.id.draggableParent)

        binding.list.addOnItemTouchListener(itemTouchListener)

        with(viewModel) {
            presetItems.observeNonNull(viewLifecycleOwner) {
                // A new PresetAdapter replaces the previous one on every emission of the preset
                // list.
                presetsAdapter = PresetAdapter()
                presetsAdapter.updatePresetItems(it)
                binding.list.adapter = presetsAdapter
            }

            eqValuesAndChanged.observeNonNull(viewLifecycleOwner) { (gains, animated) ->
                binding.equalizer.setValues(gains, animated)
            }

            // reselectPresetItem writes to presetsAdapter, so this relies on presetItems having
            // emitted before selectedPreset does.
            selectedPreset.observe(viewLifecycleOwner, ::reselectPresetItem)
        }
    }

    override fun onHelpRequested() {
        // Maps help-overlay anchor ids to the views they describe, then shows the overlay and
        // records the screen.
        val mapping = mapOf(
            R.id.equalizerGuidelineView to binding.divider,
            R.id.textViewBassBubble to binding.bubbleOne,
            R.id.textViewMiddleBubble to binding.bubbleTwo,
            R.id.textViewTrebleBubble to binding.bubbleThree)

        showHelpOverlay(HelpOverlayCatalog.getEqualizerHelps(mapping))
        viewModel.trackScreen()
    }

    private fun reselectPresetItem(position: Int) {
        presetsAdapter.selectedPresetItemPosition = position
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }
}
