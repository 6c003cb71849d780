/*
 * Shows a hearing-aid video during in-app pairing and keeps it playing across pause and resume.
 * The pairing side comes from the activity's intent extras and the video id from the fragment
 * arguments; both are pushed into the shared view model in `onCreateView`. The fragment then
 * observes `videoIdEvents` to load and start the video, `tipVisible` to rewind it, and
 * `restartVideoTitle` for the status text. Each resume restores the saved playback position. It
 * also returns to the permission flow when fine location or Bluetooth is unavailable, or when the
 * location request fails.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dornevia.android.pa.databinding.TurnHaOffOnBinding
import com.dornevia.android.pa.util.LocationRequester
import com.dornevia.android.pa.util.PermissionUtils
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.FileUtils.resourceToUri
import com.dornevia.pa.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class TurnHaOffOnFragment : BaseInAppPairingFragment() {

    private lateinit var binding: TurnHaOffOnBinding
    private lateinit var videoResourceUri: Uri

    /**
     * Read from the hosting activity's intent on every access; it is -1 when the extra is absent
     * or not an Int.
     */
    private val pairingStatus: Int
            by IntentExtraDelegate(this, "pairing_status", -1)

    /**
     * Starts at 1 ms and is overwritten with the player's position in each `onPause`.
     */
    private var videoPosition: Int = 1

    /**
     * Taken from the fragment arguments under "ha_video", falling back to 0.
     */
    private val videoId: Int by ArgumentDelegate("ha_video", 0)

    private fun observeViewModel() {
        with(viewModel) {
            tipVisible.observe(viewLifecycleOwner) {
                restartVideo()
            }

            // For each new video id, the fragment builds a resource URI, seeks to the saved
            // position and starts playback. The prepared listener starts it again once the player
            // is ready. On completion the replay button is shown.
            observeLiveData(videoIdEvents, lifecycleOwner = viewLifecycleOwner) {
                binding.videoView.apply {
                    videoResourceUri = resourceToUri(this.context, it)
                    setVideoURI(videoResourceUri)
                    seekTo(videoPosition)
                    start()
                    setOnPreparedListener { mp ->
                        mp.start()
                    }
                    setOnCompletionListener {
                        binding.replayButton.visibility = View.VISIBLE
                    }
                }
            }
            observeLiveData(restartVideoTitle, lifecycleOwner = viewLifecycleOwner) {
                binding.statusText.text = getString(it)
            }
        }
    }

    override fun onHelpRequested() = viewModel.onTurnOffHelpClicked()

    /**
     * Rewinds to the start and hides the replay button shown on completion.
     */
    private fun restartVideo() = binding.videoView.apply{
        seekTo(0)
        start()
        binding.replayButton.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TurnHaOffOnBinding.inflate(inflater)
        binding.apply {
            viewModel = this@TurnHaOffOnFragment.viewModel
        }
        // Set here so the view model has both values before `observeViewModel` runs in
        // `onViewCreated`.
        viewModel.videoId = videoId
        viewModel.pairingSide = pairingStatus

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Saves the position before pausing so `onResume` can seek back to it.
        videoPosition = binding.videoView.currentPosition
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.seekTo(videoPosition)

        with(requireActivity()) {
            // Return to the permission flow when location access is missing or Bluetooth is off
            if (!PermissionUtils.hasFineLocation(this)
                || bluetoothAdapter?.isEnabled == false) {
                viewModel.navigateBackToPermissions()
            }
        }
        // Runs once the lifecycle is resumed; an error from the location request sends the user
        // back to the permission flow, as the check above does.
        lifecycleScope.launchWhenResumed {
            LocationRequester.requestLocation(requireActivity(), onError = {
                viewModel.navigateBackToPermissions()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.content.toolbarView.apply {
            setupToolbarViewWithResId(this)
            setOnMenuItemClickListener {
                onHelpRequested()
                true
            }
        }

        observeViewModel()
    }

    private class IntentExtraDelegate(private val fragment: Fragment,
                                      private val key: String,
                                      private val default: Int) : ReadOnlyProperty<Fragment, Int> {
        /**
         * Ignores `thisRef` and uses the captured fragment; `as? Int` turns a missing key or a
         * non-Int value into `default`.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int =
            fragment.requireActivity().intent.extras?.get(key) as? Int ?: default
    }

    private class ArgumentDelegate(private val key: String,
                                   private val default: Int) : ReadOnlyProperty<Fragment, Int> {
        /**
         * `requireArguments` throws if the fragment has no arguments bundle; a missing or non-Int
         * value yields `default`.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int =
            thisRef.requireArguments().get(key) as? Int ?: default
    }
}
