/*
 * Displays a pairing step bound to the shared pairing view model. The view model observes this
 * fragment's lifecycle from attach to detach and gets the video id from the activity intent when
 * the view is created. On every resume the fragment checks fine-location permission and Bluetooth.
 * If either is missing, or if the location request invokes its callback, it sends the user back to
 * the permissions step.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dornevia.android.pa.databinding.FragmentChooseHaTypeBinding
import com.dornevia.android.pa.util.LocationRequester
import com.dornevia.android.pa.util.PermissionUtils

class ChooseHATypeFragment : BaseInAppPairingFragment() {

    /**
     * Read from the hosting activity's intent on each access; 0 when the extra is absent or is not
     * an Int.
     */
    private val videoId: Int by IntentIntExtraDelegate("ha_video", 0)

    private lateinit var binding: FragmentChooseHaTypeBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on the fragment lifecycle rather than the view lifecycle, so observation
        // lasts until onDetach.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChooseHaTypeBinding.inflate(inflater)
        viewModel.videoId = videoId
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        val isPermissionGranted = PermissionUtils.hasFineLocation(activity)
        // A missing adapter yields null, not false, so on a device without Bluetooth only the
        // permission check decides.
        if (!isPermissionGranted || bluetoothAdapter?.isEnabled == false) {
            viewModel.navigateBackToPermissions()
        } else {
            // The request runs only while the fragment is resumed and is suspended if it pauses.
            lifecycleScope.launchWhenResumed {
                LocationRequester.requestLocation(requireActivity(), {
                    viewModel.navigateBackToPermissions()
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            this.viewModel = this@ChooseHATypeFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            setupToolbarViewWithResId(toolbarView.toolbarView)
        }
    }

    override fun shouldFinishActivityOnBack(): Boolean = true
}
