package com.dornevia.android.pa.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dornevia.android.pa.ui.home.systemsounds.showTurnSystemSoundsOffDialog
import com.dornevia.android.pa.util.HelpOverlayCatalog.HelpProgramType
import com.dornevia.android.pa.util.requestPermissions
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * These tags name the dialogs shown below and are also passed to requestPermissions, so a renamed
 * tag must change in both places.
 */
const val deleteDialogKey = "deleteDialogShown"
const val resetDialogTag = "resetDialogTag"
const val connectionStatusDialog = "connectionStatusDialog"

class HomeFragment : Fragment(R.layout.fragment_home) {

    private val homeProgramsViewModel by activityViewModels<HomeProgramsViewModel>()

    private lateinit var homeProgramsControls: HomeProgramsControls
    private lateinit var personalProgramsControls: PersonalProgramsControls

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers must be registered before the fragment is started, so this
        // happens in onCreate and not after the view exists.
        val takePictureLauncher = registerForActivityResult(TakePictureContract(), homeProgramsViewModel::onPictureTaken)
        val cameraPermissionsLauncher = registerForActivityResult(PermissionsContract(), homeProgramsViewModel::onCameraPermissionsResult)
        val storagePermissionsLauncher = registerForActivityResult(PermissionsContract(), homeProgramsViewModel::onStoragePermissionsResult)

        with(homeProgramsViewModel) {
            // These observers use the fragment as owner, so they stay registered across view
            // recreation and are not added again with each new view.
            takePictureRequest.observe(this@HomeFragment) { takePictureLauncher.launch(it) }
            cameraPermissionsRequest.observe(this@HomeFragment) { cameraPermissionsLauncher.launch(it) }
            storagePermissionsRequest.observe(this@HomeFragment) { storagePermissionsLauncher.launch(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val programsViewModel = homeProgramsViewModel
        homeProgramsControls = HomeProgramsControls(
            view,
            programsViewModel,
            onProgramsListClick = ::showBottomSheet,
            onConnectionStatusClick = ::showConnectionStatusDialog,
            onResetDismissed = programsViewModel::invalidateSaveResetStatus,
            onResetConfirmed = { programsViewModel.resetPrograms() }
        )
        personalProgramsControls = PersonalProgramsControls(view, programsViewModel, ::showPersonalProgramDeleteDialog)
        // Using the view's owner removes these observers when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        initObservers(viewLifecycleOwner)
    }

    private fun initObservers(owner: LifecycleOwner) {
        with(homeProgramsViewModel) {
            // Observed only to keep the current program updates active.
            currentProgram.observe(owner) { }

            programImageEdit.observe(owner) { index ->
                homeProgramsControls.showImageSourceOptions(index, ::dispatchTakePictureIntent) { dispatchPickImageIntent() }
                // Posting runs the image update after the current message, once the image options
                // have been shown.
                requireView().post { homeProgramsControls.updateProgramImage(index) }
            }
            personalProgramRemoved.observe(owner) { index ->
                requireView().post { personalProgramsControls.removeProgram(index) }
            }
            helpOverlayType.observe(owner) { showHelpOverlay(it) }

            shouldShowFtue.observe(owner) {
                shouldShowFtue.removeObservers(owner)
            }
            programDialogsDismissed.observe(owner) {
                // Removing its own observers makes this a one-shot: the request below runs at most
                // once per view.
                programDialogsDismissed.removeObservers(owner)
                // These tags match those used by showBottomSheet, showHelpOverlay and the reset
                // dialog.
                requireActivity().requestPermissions("bottomSheet", "helpOverlay", resetDialogTag)
            }
            deleteDialogsDismissed.observe(owner) {
                deleteDialogsDismissed.removeObservers(owner)
                requireActivity().requestPermissions(deleteDialogKey, connectionStatusDialog)
            }

            val systemSoundsEvents = showSystemSoundsDialog
            // Collection is cancelled when the view is destroyed.
            owner.lifecycleScope.launch {
                systemSoundsEvents.collect { showTurnSystemSoundsOffDialog() }
            }
            val homeEvents = homeEvent
            owner.lifecycleScope.launch {
                homeEvents.collect { handleHomeEvent() }
            }
        }
    }

    /**
     * The launch is tied to the view, so it is cancelled if the view goes away first.
     */
    private fun dispatchTakePictureIntent(programIndex: Int): Job =
        viewLifecycleOwner.lifecycleScope.launch { homeProgramsViewModel.requestTakePicture(programIndex) }

    private fun dispatchPickImageIntent() {
        homeProgramsViewModel.requestPickImage()
    }

    private fun showPersonalProgramDeleteDialog(programName: String) {
        DeletePersonalProgramDialog.newInstance(programName).show(childFragmentManager, deleteDialogKey)
    }

    private fun showConnectionStatusDialog() {
        ConnectionStatusDialog().show(childFragmentManager, connectionStatusDialog)
    }

    private fun showBottomSheet(items: List<BottomSheetItem>) {
        BottomSheet.newInstance(items).show(childFragmentManager, "bottomSheet")
    }

    private fun showHelpOverlay(helpProgramType: HelpProgramType) {
        HelpOverlayDialog.newInstance(helpProgramType).show(childFragmentManager, "helpOverlay")
    }
}
