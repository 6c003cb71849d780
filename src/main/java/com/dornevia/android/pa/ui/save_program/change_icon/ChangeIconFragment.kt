package com.dornevia.android.pa.ui.save_program.change_icon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.indicator.AnimationType
import com.dornevia.android.pa.controls.dialogs.LoadingApiAlertDialog
import com.dornevia.android.pa.controls.dialogs.buildProgramOperationErrorDialog
import com.dornevia.android.pa.databinding.FragmentChangeIconBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.home.HomeChangeType
import com.dornevia.android.pa.ui.save_program.SaveProgramActivity
import com.dornevia.android.pa.ui.save_program.SaveProgramViewModel
import com.dornevia.android.pa.util.attachSnapHelper
import com.dornevia.android.pa.util.getFirstChildView
import com.dornevia.android.pa.util.observeNonNull
import com.dornevia.pa.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The type Change icon fragment.
 */
class ChangeIconFragment: BaseFragment() {

    /**
     * The binding.
     */
    private lateinit var binding: FragmentChangeIconBinding

    /**
     * The program icon adapter.
     */
    lateinit var programIconAdapter: ChangeIconAdapter

    /**
     * Holds 1-based page numbers the user has come to rest on, starting with the first page. Being
     * a set, revisits add nothing. Its toString() is passed to finishSaving, so visiting pages 0
     * and 2 yields "[1, 3]".
     */
    private val scrolledPositions = mutableSetOf(1)

    /**
     * The Nav args.
     */
    private val navArgs: ChangeIconFragmentArgs by navArgs()

    /**
     * The view model.
     */
    private val viewModel: SaveProgramViewModel by activityViewModels { viewModelFactory }

    private val loadingDialog by lazy { LoadingApiAlertDialog(requireContext()) }

    private var isObservingSave = false

    private var saveJob: Job? = null

    /**
     * Creates and returns the view hierarchy associated with the fragment.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to.
     * The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
     * as given here.
     * @return Return View for the fragment's UI, or null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Using the view lifecycle owner stops binding observers when the view is destroyed rather
        // than when the fragment is.
        binding = FragmentChangeIconBinding.inflate(inflater, container, false).apply {
            viewModel = this@ChangeIconFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        if (loadingDialog.isShowing() && requireActivity().isFinishing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Called immediately after onCreateView has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely
     * created. The fragment's view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as
     * given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty icon here means the button reads "Create" rather than "Save".
        val programIcon = (requireActivity() as SaveProgramActivity).programIcon

        binding.iconRecyclerView.run {
            programIconAdapter = ChangeIconAdapter(context, navArgs.programType)
            adapter = programIconAdapter
            // Clearing first ensures scrollListener is the only scroll listener on this
            // RecyclerView.
            clearOnScrollListeners()
            addOnScrollListener(scrollListener)
        }

        programIconAdapter.onIconClickListener = createIconClickListener()

        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachSnapHelper(binding.iconRecyclerView)
        binding.wormDotsIndicator.setupWithRecyclerView(binding.iconRecyclerView)
        binding.wormDotsIndicator.setAnimationType(AnimationType.WORM)
        binding.createButton.run {
            // The label is lowercased and only its first character is title-cased, so "SAVE"
            // becomes "Save".
            text = getString(
                if (programIcon.isEmpty()) R.string.button_create
                else R.string.general_save
            ).lowercase(Locale.getDefault()).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            setOnClickListener(::onSaveButtonClick)
        }

        programIconAdapter.selectedProgramPosition = programIconAdapter.getStyleIndex(programIcon)

        // Selection is applied before scrolling. The scroll is posted so it runs after the
        // RecyclerView has laid out, and a non-positive position skips it.
        if (programIconAdapter.selectedProgramPosition > 0) {
            binding.iconRecyclerView.post {
                scrollToSelectedIcon(binding, programIconAdapter)
            }
        }
    }

    private fun createIconClickListener(): (View) -> Unit = { clickedView ->
        val firstVisibleItemPosition = (binding.iconRecyclerView.layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition()

        binding.iconRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition)?.let { holder ->
            val iconPage = (holder.itemView as ViewGroup).getFirstChildView() as ViewGroup

            // indexOfChild returns -1 when the clicked view is not a direct child of the fully
            // visible page, and such clicks are ignored.
            val clickedItemPosition = iconPage.indexOfChild(clickedView)
            if (clickedItemPosition > -1) {
                // Each page holds 9 icons
                (binding.iconRecyclerView.adapter as ChangeIconAdapter).selectedProgramPosition =
                    (firstVisibleItemPosition * 9) + clickedItemPosition
            }
        }
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    /**
     * Bind view model.
     */
    override fun refresh() {
        startObservingRoutingFromOwner(viewModel)
    }

    private fun observeLoadingState() {
        val loadingFlow = viewModel.streamFlow

        // Collection is tied to the fragment lifecycle, not the view lifecycle, so the dialog is
        // shown or dismissed for every emitted state while at least CREATED.
        lifecycleScope.launchWhenCreated {
            loadingFlow.collect { isLoading ->
                if (isLoading) {
                    loadingDialog.show()
                } else {
                    loadingDialog.dismiss()
                }
            }
        }
    }

    private fun showBothHaMustBeConnected(operation: HomeChangeType) {
        buildProgramOperationErrorDialog(operation)
            .show(parentFragmentManager, TAG_BOTH_HA_MUST_BE_CONNECTED)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)

                // findFirstCompletelyVisibleItemPosition returns -1 when no page is fully visible,
                // and that is skipped. Otherwise the 0-based index is shifted to 1-based to match
                // the initial entry.
                val lastPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition().takeIf { it > -1 }?.plus(1)
                if (lastPosition != null) {
                    scrolledPositions.add(lastPosition)
                }
            }
        }
    }

    private fun scrollToSelectedIcon(
        binding: FragmentChangeIconBinding,
        adapter: ChangeIconAdapter
    ) {

        // Nine icons per page, so selected position 22 gives page 22 / 9 = 2.
        val pageNumber = adapter.selectedProgramPosition / 9

        binding.iconRecyclerView.scrollToPosition(pageNumber)
    }

    private fun onSaveButtonClick(view: View) {
        if (saveJob?.isActive == true) return

        // Loading and error observation begin only when saving is requested.
        if (!isObservingSave) {
            isObservingSave = true
            observeLoadingState()
            observeNonNull(viewModel.navigationEvents, this) { showBothHaMustBeConnected(it) }
        }

        saveJob = lifecycleScope.launch {
            /**
             * wait here until the stream is suppressed
             */
            viewModel.delayedAshaStreamSuppressor.requestVolumeEvent()
            // finishSaving must not run until both the regular and ASHA stream flags report
            // suppression. The flags are polled every 500 ms off the main thread.
            withContext(Dispatchers.Default) {
                while (!viewModel.isStreamSuppressed() || !viewModel.isAshaStreamSuppressed()) {
                    delay(500)
                }
            }
            // Suppression is requested again once both flags are set, right before saving.
            viewModel.delayedAshaStreamSuppressor.requestVolumeEvent()

            viewModel.finishSaving(
                programIconAdapter.selectedStyleName,
                scrolledPositions.toString()
            )
        }
    }

    /**
     * The type Change icon fragment companion.
     */
    companion object {
        /**
         * Tag under which the connection error dialog is added to the parent fragment manager.
         */
        private const val TAG_BOTH_HA_MUST_BE_CONNECTED = "both_has_must_be_connected"
    }
}
