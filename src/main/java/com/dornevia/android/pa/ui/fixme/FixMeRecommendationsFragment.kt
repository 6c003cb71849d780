package com.dornevia.android.pa.ui.fixme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.BindingAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.controls.dialogs.buildDiscardRecommendationsDialog
import com.dornevia.android.pa.controls.dialogs.buildProgramOperationErrorDialog
import com.dornevia.android.pa.databinding.FixMeFragmentBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.fixme.recommendation.RecommendationAdapter
import com.dornevia.android.pa.ui.home.HomeChangeType
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.inflateFragmentBinding
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.dismissFragmentsByTag
import com.dornevia.android.pa.util.screenNameOf
import com.dornevia.android.pa.view.applyEnabledState
import com.dornevia.android.sdk.storage.models.FixMe
import com.dornevia.android.sdk.storage.models.FixMeSetting
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.delegates.NoOpItemClickListener
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener

class FixMeRecommendationsFragment : BaseFragment() {

    private lateinit var binding: FixMeFragmentBinding

    /**
     * Scoped to the activity, so the view model and its state are shared with other fragments of
     * that activity and outlive this fragment.
     */
    private val viewModel: FixMeViewModel by activityViewModels { viewModelFactory }

    lateinit var recommendationsAdapter: RecommendationAdapter

    /**
     * Read in onAttach to register the launcher, so it has to be set before the fragment attaches.
     */
    lateinit var ipStepsContract: IpStepsContract
    lateinit var ipStepsActivityLauncher: ActivityResultLauncher<Bundle?>

    /**
     * Tap and long press both lead to the same selection, so either gesture picks a
     * recommendation.
     */
    private val itemClickListener = object : NoOpItemClickListener() {
        override fun onItemLongPress(recyclerView: RecyclerView, child: View, position: Int) {
            onRecommendationSelected(position)
        }

        override fun onItemClick(recyclerView: RecyclerView, view: View, position: Int) {
            onRecommendationSelected(position)
        }
    }

    private val itemTouchListener = RecyclerItemTouchListener(
        showPress = true,
        clickListener = itemClickListener
    )

    /**
     * The callback is enabled from the start. Because shouldFinishActivityOnBack returns true,
     * each back press reports to onRetryChoice whether a row is selected. The adapter index
     * differs from INVALID_POSITION (-1) once a row is picked.
     */
    override val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (shouldFinishActivityOnBack()) {
                viewModel.onRetryChoice(recommendationsAdapter.selectedItemIndex != ListView.INVALID_POSITION)
            }
        }
    }

    override fun shouldFinishActivityOnBack(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model observes this fragment's lifecycle and is removed again at ON_DESTROY.
        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)

        // Result launchers have to be registered before the fragment reaches the started state,
        // which is why this is done in onAttach. Results go to the view model's callback.
        ipStepsActivityLauncher = registerForActivityResult(ipStepsContract, viewModel.resultCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateFragmentBinding(
            inflater,
            R.layout.fragment_fix_me_recommendations,
            null
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again with a new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Called before the observers below attach, so they receive whatever state this call
        // produces.
        viewModel.updateRecommendationsState()

        observeLiveData(viewModel.fixMeLiveData, viewLifecycleOwner) { completeRecommendation(it) }
        observeLiveData(viewModel.programLiveData, viewLifecycleOwner) {  }
        viewModel.retryEvent.observe(viewLifecycleOwner, Observer { showDiscardDialog() })
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer { dismissDialog() })
        observeLiveData(viewModel.statusMessage, viewLifecycleOwner) { showDebugUi(it) }
        observeLiveData(viewModel.navigationEvents, viewLifecycleOwner) { showBothHaMustBeConnectedDialog(it) }
        // The screen change is logged before launching, and the event's Bundle is passed straight
        // to the IP steps activity.
        observeLiveData(viewModel.getDetailEvent(), viewLifecycleOwner) {
            trackerManager.logScreenChange(screenNameOf(this), getString(R.string.sound_sense_analytic))
            ipStepsActivityLauncher.launch(it)
        }

        binding.contentBinding.toolbarView.apply {
            setupToolbarViewWithResId(this, R.string.default_value)
            setNavigationIcon(R.drawable.ic_close)
            // The close icon behaves exactly like back and reports whether a recommendation has
            // been selected.
            setNavigationOnClickListener {
                viewModel.onRetryChoice(recommendationsAdapter.selectedItemIndex != ListView.INVALID_POSITION)
            }

        }

        setupRecyclerView()
        // Save stays disabled until onRecommendationSelected enables it.
        setSaveButtonEnabled(false)
    }

    override fun setupViewModels() {
        observeViewModel(viewModel)
    }

    /**
     * Each fix-me emission only asks the view model to update, and the emitted value is not read.
     */
    private fun completeRecommendation(fixMe: FixMe) {
        viewModel.onUpdateClicked()
    }

    /**
     * A null list leaves the adapter untouched. A list of five settings adds only the first two.
     */
    @BindingAdapter(value = ["fixMe:recommendationsList"])
    fun bindRecommendationsList(recyclerView: RecyclerView, list: List<FixMeSetting>?) {
        list?.let {
            // Only the first two recommendations are offered
            recommendationsAdapter += it.take(2)
        }
    }

    /**
     * The index is stored in the adapter as well, so back and close can tell whether a choice
     * exists. Nothing here resets it, so save stays enabled after the first pick.
     */
    private fun onRecommendationSelected(position: Int) {
        recommendationsAdapter.selectedItemIndex = position
        viewModel.selectSettingAt(position)
        setSaveButtonEnabled(true)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = recommendationsAdapter
            addOnItemTouchListener(itemTouchListener)
        }
    }

    /**
     * If no fragment carries the tag, or it is not a DialogFragment, the safe cast makes this do
     * nothing.
     */
    private fun dismissDialog() {
        (parentFragmentManager.findFragmentByTag(DIALOG_TAG) as? DialogFragment)?.dismiss()
    }

    /**
     * Only the positive button cancels through the view model. Every other exit emits a dismiss,
     * which comes back as dismissEvent and closes the dialog.
     */
    private fun showDiscardDialog() {
        buildDiscardRecommendationsDialog(
            positiveCallback = viewModel::onCancelClicked,
            negativeCallback = viewModel::emitDismiss,
            onBackPressed = viewModel::emitDismiss,
            onDismissed = viewModel::emitDismiss
        ).show(parentFragmentManager, DIALOG_TAG)
    }

    /**
     * The body text is revealed by the first message and is never hidden again here.
     */
    private fun showDebugUi(uiMessage: String) {
        binding.bodyText.apply {
            visibility = View.VISIBLE
            text = uiMessage
        }
    }

    /**
     * Shown under the shared tag so that a dismiss event can close this dialog too.
     */
    private fun showBothHaMustBeConnectedDialog(operation: HomeChangeType) {
        buildProgramOperationErrorDialog(operation)
            .show(parentFragmentManager, DIALOG_TAG)
    }

    private fun setSaveButtonEnabled(isEnabled : Boolean) {
        binding.button.applyEnabledState(isEnabled, true)
    }

    /**
     * The base class handles the intent first, and then the view model receives it.
     */
    override fun onConnectionIntentReceived(intent: Intent) {
        super.onConnectionIntentReceived(intent)
        viewModel.handleIntent(intent)
    }

    companion object {
        /**
         * One tag for every dialog, so at most one of them can be found by tag and dismissed.
         */
        private const val DIALOG_TAG = "fixme.dialog.tag"
    }
}
