/*
 * Plays one bundled video for the VideoPreview passed in the navigation arguments. It sets the
 * toolbar title and points the VideoView at the raw resource. The playback position is saved on
 * pause and sought again on resume, and every completed seek starts playback, so seeking doubles
 * as the play trigger. When the video finishes, the fragment goes back through the host activity.
 * A VideoGuidesViewModel receives the arguments as saved state, decides whether the close button
 * shows, and handles routing and incoming connection intents.
 */
package com.dornevia.android.pa.ui.videoguide

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dornevia.android.pa.databinding.FragmentVideoPreviewBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.FileUtils
import com.dornevia.android.pa.util.hostActivity
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.setOnClickAction

class VideoPreviewFragment : BaseFragment() {

    private val videoGuidesViewModel: VideoGuidesViewModel by viewModels { viewModelFactory }

    private val navArgs: VideoPreviewFragmentArgs by navArgs()

    lateinit var binding: FragmentVideoPreviewBinding

    /**
     * Seek target handed to VideoView.seekTo. It starts at 1 for the first seek in setupVideoView
     * and is replaced with the real position in each onPause.
     */
    private var lastVideoPosition = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addSelfRemovingObserver(lifecycle, videoGuidesViewModel, Lifecycle.Event.ON_DESTROY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onViewCreated subscribes to the view model, so the re-encoded
        // arguments are already set when that observation starts.
        videoGuidesViewModel.savedState = navArgs.toBundle()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The position is captured before pausing, so onResume can seek back to where the user
        // left off.
        lastVideoPosition = binding.videoView.currentPosition
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this repeats the seek already issued in setupVideoView. Each
        // completed seek restarts playback through the listener set there.
        binding.videoView.seekTo(lastVideoPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupVideoView(navArgs.videoPreview)
        videoGuidesViewModel.getTroubleshootingState().observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the close button keeps whatever visibility it had.
            it?.let { isTroubleshooting ->
                binding.closeImage.apply {
                    isVisible = isTroubleshooting
                    // The click action is reassigned on every non-null emission, replacing the
                    // earlier one.
                    setOnClickAction {
                        videoGuidesViewModel.closeScreen()
                    }
                }
            }
        }
    }

    private fun setupVideoView(videoPreview: VideoPreview) {
        val toolbarView = binding.toolbar
        setupToolbarViewWithResId(toolbarView, videoPreview.title)
        with(binding.videoView) {
            // setAudioFocusRequest exists only from API 26. Below that, the VideoView keeps its
            // default focus behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setAudioFocusRequest(
                AudioManager.AUDIOFOCUS_NONE
            )

            setVideoURI(FileUtils.resourceToUri(requireContext(), videoPreview.videoResId))
            seekTo(lastVideoPosition)
            // Playback never starts on prepare alone. start() runs only once a seek completes,
            // first after the initial seekTo and again after onResume's seek.
            setOnPreparedListener { mediaPlayer ->
                mediaPlayer.setOnSeekCompleteListener {
                    start()
                }
            }
            setOnCompletionListener {
                // Playback is stopped before navigating back, so the player is not left running
                // while the fragment leaves.
                stopPlayback()
                hostActivity.onBackPressed()
            }
        }
    }

    override fun setupViewModels() {
        startObservingRoutingFromOwner(videoGuidesViewModel)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        videoGuidesViewModel.handleIntent(intent)
    }
}
