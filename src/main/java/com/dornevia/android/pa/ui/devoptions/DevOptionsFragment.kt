/*
 * Hosts a developer-options screen: it binds a view model to an inflated layout, passes button,
 * switch, slider and toggle input to view-model setters, and shows view-model LiveData and flows
 * as text, dialogs and sheets. onCreateView must run first, because it assigns the lateinit
 * binding that onViewCreated and every observer callback read. Observers are tied to
 * viewLifecycleOwner, so updates stop when the view is destroyed. Some results leave the screen: a
 * log report is written to a cache file and shared through a FileProvider URI, a reconnect request
 * opens a survey sheet, and integer events change the activity's bottom navigation selection.
 */
package com.dornevia.android.pa.ui.devoptions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dornevia.android.pa.controls.dialogs.JsonPreviewBottomSheet
import com.dornevia.android.pa.databinding.FragmentDevOptionsBinding
import com.dornevia.android.pa.settings.LogReport
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.dismissFragments
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.writeToCacheFile
import com.dornevia.android.pa.util.getResourceEntryName
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.applyPrimaryNavigationBarColor
import com.dornevia.android.sdk.device.battery.BatteryInformation
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.ItemListBottomSheet
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem

class DevOptionsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDevOptionsBinding

    /**
     * Created lazily on first access through the viewModelFactory from the base class, and scoped
     * to this fragment.
     */
    private val viewModel: DevOptionsViewModel by viewModels { viewModelFactory }
    /**
     * Looked up in the hosting activity in onViewCreated; if no view has that id it stays null,
     * and the safe call then drops navigation events.
     */
    private var navigationView: BottomNavigationView? = null

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {

        // With attachToParent set to false, the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDevOptionsBinding.inflate(inflater,container,false)

        requireActivity().applyPrimaryNavigationBarColor()

        // Handing the view model to the binding lets layout expressions call it directly.
        binding.viewModel = viewModel

        return binding.root
    }

    /**
     * Finds the sheet from showSurveyFor by the same tag and dismisses it while paused; the as?
     * cast gives null, and nothing happens, when no such fragment is present.
     */
    override fun onPause() {
        super.onPause()
        (parentFragmentManager.findFragmentByTag("survey_bottom_sheet_tag") as? DialogFragment)?.dismiss()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading the binding fails fast if the view was not inflated
        binding
        super.onViewCreated(view, savedInstanceState)
        navigationView = requireActivity().findViewById(R.id.navigationView)

        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)

        viewModel.getAshaStreamStarted().observeLiveData(viewLifecycleOwner) { isStreaming -> updateStartStopAshaStreamButtonText(isStreaming) }
        viewModel.getAnalyticsLogText().observeLiveData(viewLifecycleOwner) {showAnalyticsLogDialog(it) }
        viewModel.getLogContent().observeLiveData(viewLifecycleOwner) { sendEmail(logReport = it) }
        // Each emission ignores its value and opens a new survey sheet.
        viewModel.getReconnectRequest().observe(viewLifecycleOwner, Observer { showSurveyFor() })
        viewModel.integerEvents.observeLiveData(viewLifecycleOwner) { selectedItemId ->
            navigationView?.selectedItemId = selectedItemId
        }
        // Both battery flows feed one handler, which picks the target text view from each value's
        // side field, not from the flow that emitted it.
        viewModel.leftBatteryFlow.asLiveData().observeLiveData(viewLifecycleOwner) {
            updateBatteryValidity(it)
        }
        viewModel.rightBatteryFlow.asLiveData().observeLiveData(viewLifecycleOwner) {
            updateBatteryValidity(it)
        }

        with(binding) {
            seventhButton.setOnClickListener {
                if (inputEditText.text.isNotEmpty()) {
                    // Only empty text is skipped; otherwise the text goes straight to toInt, so an
                    // entry of "30" sets a timeout of 30.
                    viewModel.setSessionTimeout(inputEditText.text.toString().toInt())
                }
            }
            thirdButton.setOnClickListener { view -> onActionButtonClick(view = view) }
            fourthButton.setOnClickListener { view -> onFeatureButtonClick(view = view) }

            // Mock Data
            mockDataView.apply {
                // The supplier sets the initial checked state and range once; later changes go to
                // the view model through the listeners below.
                val supplier = viewModel.fixMeMockDataSupplier
                setChecked(supplier.enabled)
                minimum = supplier.range.first
                maximum = supplier.range.second
                setOnCheckedChangeListener { isChecked -> viewModel.setMockDataEnabled(isChecked) }
                setOnValueChangeListener { minimum, maximum ->
                    viewModel.setMockDataRange( minimum, maximum)
                }
            }

            // Analytics
            analyticsDataView.apply {
                setOnCheckedChangeListener { isChecked -> viewModel.setAnalyticsEnabled(isChecked) }
                setOnPreviewClickListener { viewModel.emitAnalyticsLogText() }
            }

            // Toggle Group
            buttonToggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                viewModel.setFeedbackInterval(checkedId, isChecked)
            }

            // Shows each answer id as its resource entry name in a long toast.
            helpfulView.setFeedBackAnswerListener { ids ->
                Toast.makeText(
                    requireContext(),
                    "Analytics: ${ids.map { context?.getResourceEntryName(it) }}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    private fun onFeatureButtonClick(view: View) {
        viewModel.emitProgramPreferenceData()
    }

    private fun onActionButtonClick(view: View) {
        viewModel.emitFirmwareLog()
    }

    /**
     * Re-runs the base class's observeViewModel with this fragment's view model.
     */
    override fun refresh() {
        observeViewModel(viewModel)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        //Communicates the new intent to the ViewModel
        viewModel.handleIntent(intent)
    }

    private fun updateStartStopAshaStreamButtonText(isChecked: Boolean) {
        // A running stream selects the stop label; a stopped one selects the start label.
        @StringRes val text = when (isChecked) {
            true -> R.string.dev_stop_asha_stream
            false -> R.string.dev_start_asha_stream
        }

        binding.sixthButton.setText(text)
    }

    private fun showAnalyticsLogDialog(json: String) {

        // The JSON travels in the arguments bundle, so the fragment manager keeps it if it
        // recreates the sheet; the Send action asks the view model to emit the analytics log.
        JsonPreviewBottomSheet().apply {
            arguments = bundleOf("json_preview_key" to json)
            setOnSendClickListener { viewModel.emitAnalyticsLog() }
        }.show(parentFragmentManager,"analytics_bottom_sheet_tag")
    }

    private fun sendEmail(logReport: LogReport) {
        // An empty log only shows a toast; nothing is written or shared.
        if (logReport.logText.isEmpty()){
            Toast.makeText(requireContext(), "Log text is empty.", Toast.LENGTH_LONG).show()
            return
        }

        val file = logReport.logText.writeToCacheFile(requireContext(), logReport.fileName)
        // The package name serves as the FileProvider authority, so a provider with that authority
        // must expose the cache path, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireActivity().packageName,
            file
        )

        viewModel.shareViaEmail(uri, logReport.subject)
    }

    /**
     * LEFT goes to the second text view and every other side to the third; the format string
     * receives side, level and the invalid flag in that order.
     */
    private fun updateBatteryValidity(batteryInformation: BatteryInformation) {
        if (batteryInformation.side == Side.LEFT) {
            binding.secondTextView.text =
                getString(R.string.devOptionBatteryValidity).format(
                    batteryInformation.side,
                    batteryInformation.level,
                    batteryInformation.invalid
                )
        } else {
            binding.thirdTextView.text =
                getString(R.string.devOptionBatteryValidity).format(
                    batteryInformation.side,
                    batteryInformation.level,
                    batteryInformation.invalid
                )
        }
    }

    private fun showSurveyFor() {

            val bottomSheetItem = BottomSheetItem(
            hasDivider = true,
            titleRes = R.string.survey_invitation_title,
            textRes = R.string.survey_invitation_text
            )



        val itemListBottomSheet: ItemListBottomSheet =
            ItemListBottomSheet().apply {
                selectionEnabled = true
                listItems = listOf(bottomSheetItem)
                negativeButtonText = this@DevOptionsFragment.getString(R.string.general_no_thanks)
                positiveButtonText = this@DevOptionsFragment.getString(R.string.survey_feedback)
                // Not cancelable, so the sheet closes only through its negative button or the
                // dismissal in onPause.
                isCancelable = false
                setNegativeClickAction {  dismiss() }
                // Opening the browser leaves the sheet showing, because this action does not call
                // dismiss.
                setPositiveClickAction {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.survey-site.example/"))
                    startActivity(browserIntent)

                }
            }
        // This tag must match the one onPause looks up, or the sheet is not dismissed on pause.
        itemListBottomSheet.show(parentFragmentManager, "survey_bottom_sheet_tag")
    }

    companion object
}
