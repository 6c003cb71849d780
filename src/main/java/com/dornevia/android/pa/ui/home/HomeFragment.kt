/*
 * Drives the home screen by tying several view models to the layout, the program selector
 * RecyclerView, the program card and the toolbar. Activity-result launchers are registered in
 * onAttach, and the view models are bound in onViewCreated. LiveData observers and channel
 * collectors are added in onStart and removed in onStop; the observers for mute, volume, equalizer
 * and sound mixer are added in onResume and kept in fields so they can be removed by reference.
 * Most user actions follow one pattern: replace the observer on a view-model event, then call the
 * view model, which answers through that event with items for a bottom sheet or a dialog. Two
 * flags govern the views: bubblesHidden gates onBubbleVisibility between onPause and
 * clearPauseFlag, and programScrollPending stops onNewProgramSelected from jumping during a smooth
 * scroll.
 */
package com.dornevia.android.pa.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.databinding.BindingAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.SeekableAnimatedVectorDrawable
import com.dornevia.android.pa.dashboard.status.StatusIconModel
import com.dornevia.android.pa.binding.BindingAdapters
import com.dornevia.android.pa.controls.dialogs.buildDeleteDialog
import com.dornevia.android.pa.controls.dialogs.buildNoMoreProgramsDialog
import com.dornevia.android.pa.controls.dialogs.buildProgramOperationErrorDialog
import com.dornevia.android.pa.controls.dialogs.buildResetHelpDialog
import com.dornevia.android.pa.controls.dialogs.buildUnpairDialog
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusFragment
import com.dornevia.android.pa.controls.dialogs.directionalfocus.ViewHolderLocator
import com.dornevia.android.pa.controls.programselector.ProgramListAdapter
import com.dornevia.android.pa.controls.programselector.holders.DirectionalProgramHolder
import com.dornevia.android.pa.databinding.HomeFragmentBinding
import com.dornevia.android.pa.settings.ParcelableIntArray
import com.dornevia.android.pa.consent.result.Survey
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel
import com.dornevia.android.pa.ui.views.EditableProgramNameText
import com.dornevia.android.pa.util.PropertyScrollListener
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.getItemIdAt
import com.dornevia.android.pa.util.getViewSize
import com.dornevia.android.pa.util.hasPermission
import com.dornevia.android.pa.util.hideWithScale
import com.dornevia.android.pa.util.HelpOverlayCatalog
import com.dornevia.android.pa.util.HelpOverlayCatalog.HelpProgramType
import com.dornevia.android.pa.util.inflateFragmentBinding
import com.dornevia.android.pa.util.isFragmentTagAdded
import com.dornevia.android.pa.util.observeNonNull
import com.dornevia.android.pa.util.observeSignalOnce
import com.dornevia.android.pa.util.setOnChildAddedListener
import com.dornevia.android.pa.util.setInvisible
import com.dornevia.android.pa.util.setOnClickAction
import com.dornevia.android.pa.util.setVisible
import com.dornevia.android.pa.util.showDialogFragment
import com.dornevia.android.pa.util.showWithScale
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.ItemListBottomSheet
import com.dornevia.ui.catalog.components.delegates.NoOpItemClickListener
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener
import com.dornevia.ui.catalog.components.utils.animation.SimpleAnimationListener
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates
import com.dornevia.android.pa.ui.home.systemsounds.showTurnSystemSoundsOffDialog
import com.dornevia.android.pa.util.dismissFragmentsByTag
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem

/**
 * These tags name the dialogs shown below and are also passed to dismissFragmentsByTag, so a renamed
 * tag must change in both places.
 */
const val deleteDialogKey = "deleteDialogShown"
const val resetDialogTag = "resetDialogTag"
const val connectionStatusDialog = "connectionStatusDialog"

/**
 * Home screen: the program selector, the program card with the volume bubbles and the toolbar with
 * the battery state.
 */
class HomeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. The lazy properties and lambdas below that read it throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var binding: HomeFragmentBinding

    /**
     * Not assigned in this class. It must be set before onViewCreated, where setupProgramSelector
     * attaches it, and before any binding adapter below reads it.
     */
    lateinit var programAdapter: ProgramListAdapter

    /**
     * These four contracts are not assigned here either. They must be set before onAttach, which
     * passes them to registerForActivityResult.
     */
    lateinit var programCreationContract: SaveProgramContract
    lateinit var programUpdateContract: SaveProgramContract
    lateinit var soundMenuContract: SoundMenuContract
    lateinit var pickImageContract: PickImageWithViewSizeContract

    /**
     * Launched by takePhoto with the content Uri returned by createImageUri.
     */
    private lateinit var takePhotoLauncher: ActivityResultLauncher<Uri>

    /**
     * Its input is the size pair returned by getViewSize for the program image view.
     */
    private lateinit var imagePickLauncher: ActivityResultLauncher<Pair<Int, Int>>

    /**
     * Launched with each value of homeFeaturesViewModel.soundMenuStateEvent, through the observer
     * set up in observeViewModels.
     */
    private lateinit var soundMenuLauncher: ActivityResultLauncher<Int?>

    /**
     * Launched with each request map from homeProgramsViewModel.programUpdateRequest. Creation
     * requests go the same way through programCreationRequest.
     */
    private lateinit var programUpdateLauncher: ActivityResultLauncher<Map<String, Any?>>

    private lateinit var programCreationLauncher: ActivityResultLauncher<Map<String, Any?>>

    /**
     * Requests READ_EXTERNAL_STORAGE. On grant, choosePhotoFromGallery runs again and now takes
     * the picker branch.
     */
    private lateinit var readExternalStorageLauncher: ActivityResultLauncher<String>

    // Kept so that they can be removed again in onStop
    private lateinit var equalizerObserver: Observer<ParcelableIntArray>
    /**
     * Assigned in onResume. Each of these wraps a call to refreshConsent.
     */
    private lateinit var combineVolumeObserver: Observer<Int>
    private lateinit var combineMuteObserver: Observer<Boolean>
    private lateinit var soundMixerObserver: Observer<Int>

    // Event collectors started in onStart, kept so that they can be cancelled in onStop
    private val eventJobs = mutableListOf<Job>()

    /**
     * Loaded on the first fade-out. The single instance is shared by all three volume bubbles.
     */
    private val fadeOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anim_fade_out)
    }

    /**
     * A view animation does not change visibility, so when the fade ends the bubbles would show
     * again at full opacity. Hiding them here prevents that, and resetting the animation lets it
     * start again on the next timeout.
     */
    private val animationEndListener = object : SimpleAnimationListener() {
        override fun onAnimationEnd(animation: Animation?) {
            hideVolumeBubbles()
            fadeOutAnimation.reset()
        }
    }

    /**
     * Locates the program view holders while the user moves through the programs with the
     * directional focus
     */
    private val directionalFocusHelper: ViewHolderLocator by lazy {
        // Lazy because binding only exists after onCreateView. It is first read when
        // showFocusOverlay hands it to the directional focus fragment.
        ViewHolderLocator(binding.programSelector)
    }

    /**
     * Set while the program selector scrolls to a newly selected program
     */
    private var programScrollPending = true

    /**
     * Built once and reused, so onBatteryIcon can seek it. The !! throws on first access if create
     * returns null.
     */
    private val iconBatteryAnimated: SeekableAnimatedVectorDrawable by lazy {
        SeekableAnimatedVectorDrawable.create(
                requireContext(),
                R.drawable.icon_battery_new_animated
        )!!
    }

    private val homeConsentViewModel: HomeConsentViewModel by viewModels { viewModelFactory }
    internal val homeViewModel: HomeViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity rather than this fragment, so it is shared with other fragments of
     * the same activity and outlives this one.
     */
    private val homeFeaturesViewModel: HomeFeaturesViewModel by activityViewModels { viewModelFactory }
    private val helpOverlayViewModel: HelpOverlayViewModel by viewModels { viewModelFactory }
    internal val homeProgramsViewModel: HomeProgramsViewModel by viewModels { viewModelFactory }
    private val homeInAppFeedbackViewModel: HomeInAppFeedbackViewModel by viewModels { viewModelFactory }
    private val tvHomeViewModel: TvHomeViewModel by viewModels { viewModelFactory }
    private val streamingViewModel: StreamingViewModel by viewModels { viewModelFactory }
    private val inAppPairingViewModel: InAppPairingViewModel by viewModels { viewModelFactory }
    private val batteryViewModel: BatteryViewModel by viewModels { viewModelFactory }
    private val eventViewModel: HomeEventViewModel by viewModels { viewModelFactory }
    private val systemSoundsViewModel: HomePromptsViewModel by viewModels { viewModelFactory }

    /**
     * Volume and battery bubbles are kept hidden while this is set
     */
    private var bubblesHidden: Boolean = true

    /**
     * A long press first removes every observer of moreOptionsEvent for this owner and then adds
     * one. This stops repeated presses from stacking sheets. onProgramLongClicked is expected to
     * answer through that event with the items for showChangePhotoBottomSheet.
     */
    private var recyclerTouchListener = object : NoOpItemClickListener() {
        override fun onItemLongPress(recyclerView: RecyclerView, view: View, position: Int) {
            with(homeViewModel) {
                moreOptionsEvent.removeObservers(viewLifecycleOwner)
                moreOptionsEvent.observeNonNull(viewLifecycleOwner) { showChangePhotoBottomSheet(it) }
                onProgramLongClicked(position)
            }
        }

        // findViewHolderForAdapterPosition returns null when the item is not laid out, and then
        // the click falls through to onProgramClicked. A DirectionalProgramHolder opens the
        // directional focus overlay instead of selecting a program. clearPauseFlag lets the
        // bubbles show again before either path runs.
        override fun onItemClick(recyclerView: RecyclerView, view: View, position: Int) {
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            clearPauseFlag()
            if (holder is DirectionalProgramHolder) {
                onConnectionIntentReceivedHolder(holder)
            } else {
                homeViewModel.onProgramClicked(position)
            }
        }
    }

    /**
     * Added to the program selector in onResume and removed in onPause, so taps are ignored while
     * the fragment is paused.
     */
    private val itemTouchListener = RecyclerItemTouchListener(clickListener = recyclerTouchListener)

    /**
     * Attached to every EditableProgramNameText the name switcher adds, in setupCardListeners. The
     * whole program list is refreshed once updateProgram calls back.
     */
    private val programNameChangeCallback: (text: String) -> Unit = { newName ->
        homeProgramsViewModel.updateProgram("home_screen_title", name = newName) {
            programAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Every launcher is registered here, before the fragment is created, which the Activity Result
     * API requires. The take-photo contract gets a lambda rather than the image view because
     * binding does not exist yet during onAttach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        programCreationLauncher = registerForActivityResult(
                programCreationContract,
                homeProgramsViewModel.programCreationCallback
        )
        programUpdateLauncher = registerForActivityResult(
                programUpdateContract,
                homeProgramsViewModel.programUpdateCallback
        )
        soundMenuLauncher = registerForActivityResult(
                soundMenuContract,
                homeFeaturesViewModel.getIntentCallback()
        )
        imagePickLauncher = registerForActivityResult(
                pickImageContract,
                homeViewModel.pickPhotoCallback
        )
        takePhotoLauncher = registerForActivityResult(
                TakePhotoWithViewSizeContract.create { binding.homeCardInclude.homeProgramImage },
                homeViewModel.takePhotoCallback
        )

        // On denial the user only sees a toast, and nothing is retried until the next gallery
        // request.
        readExternalStorageLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                choosePhotoFromGallery()
            } else {
                Toast.makeText(requireContext(), "Permission was denied!", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Without permission, only the request is launched. The picker opens later, from the
     * permission callback in onAttach, when this method runs a second time with permission
     * granted.
     */
    private fun choosePhotoFromGallery() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            imagePickLauncher.launch(
                    binding.homeCardInclude.homeProgramImage.getViewSize()
            )
            trackerManager.logScreenChangeToResource(R.string.home_screen_analytic, "photo_gallery")
        } else {
            readExternalStorageLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Called from each onStart. Each call adds two new collectors to eventJobs, which onStop
     * cancels, so no collectors from a previous start survive. Messages become short toasts, and
     * every connection status request opens the connection status dialog.
     */
    private fun collectEvents() {
        with(eventViewModel) {
            val messages = messageChannel.receiveAsFlow()
            // Collected from onStart until onStop (eventJobs). With receiveAsFlow,
            // each element of the channel goes to a single collector.
            eventJobs += lifecycleScope.launchWhenCreated {
                messages.collect {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
            }

            val connectionStatusRequests = connectionStatusChannel.receiveAsFlow()
            eventJobs += lifecycleScope.launchWhenCreated {
                connectionStatusRequests.collect {
                    showConnectionStatusDialog()
                }
            }
        }
    }

    /**
     * Called from each onStart. removeObservers must undo every observe call here; otherwise the
     * next start adds a second observer to the same LiveData and each value is handled twice.
     * resetDialogEvent is the exception: onStop removes it directly.
     */
    private fun observeViewModels() {
        with(homeViewModel) {
            // An observer with an empty body still makes the LiveData active while the view is
            // started.
            initialState.observe(viewLifecycleOwner) { }

            volumeBubblesTimeout.observe(viewLifecycleOwner) { fadeOutVolumeBubbles() }

            programLiveData.observe(viewLifecycleOwner) { onProgramSelectedChanged(it) }

            programsChanged.observe(viewLifecycleOwner) { programAdapter.notifyDataSetChanged() }

            programStateChanged.observe(viewLifecycleOwner) { programAdapter.notifyDataSetChanged() }
        }

        // Each value emitted here launches the sound menu with it as input.
        homeFeaturesViewModel.soundMenuStateEvent.observe(viewLifecycleOwner, soundMenuLauncher::launch)

        with(homeProgramsViewModel) {
            resetDialogEvent.observe(viewLifecycleOwner) { showResetDialog() }

            programs.observe(viewLifecycleOwner) { }

            // Each request map launches the matching contract. Results come back to the callbacks
            // given to registerForActivityResult in onAttach.
            programCreationRequest.observe(viewLifecycleOwner, programCreationLauncher::launch)

            programUpdateRequest.observe(viewLifecycleOwner, programUpdateLauncher::launch)
        }

        with(streamingViewModel) {
            selectedIndex.observe(viewLifecycleOwner) { onStreamingIndex(it) }

            streamingCard.observe(viewLifecycleOwner) { }
        }

        with(tvHomeViewModel) {
            programsLiveData.observe(viewLifecycleOwner, ListObserver(this))
        }

        // observeNonNull is used here, so only non-null surveys reach the bottom sheet.
        homeInAppFeedbackViewModel.surveyLiveData.observeNonNull(
                viewLifecycleOwner,
                this::showInAppFeedbackBottomSheet
        )

        with(batteryViewModel) {
            batteryState.observe(viewLifecycleOwner) { onBatteryIcon(it) }
            // batteryVisible controls only the toolbar battery text, through
            // setVolumeBubblesVisible.
            batteryVisible.observe(viewLifecycleOwner) { setVolumeBubblesVisible(it) }
        }
    }

    /**
     * Passes true to onResetDialogClosed, while resetProgram passes false after it has reset.
     */
    private fun cancelResetProgram() {
        homeProgramsViewModel.onResetDialogClosed(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateFragmentBinding<HomeFragmentBinding>(inflater, R.layout.fragment_home, container)
        // The back callback is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again for a new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Without a lifecycle owner, the bound LiveData values would not update the layout.
            lifecycleOwner = viewLifecycleOwner
            setHomeViewModel(homeViewModel)
            setHomeProgramsViewModel(homeProgramsViewModel)
            setHomeFeaturesViewModel(homeFeaturesViewModel)
            setStreamingViewModel(streamingViewModel)
            // Inside with(binding), a plain batteryViewModel would resolve to the binding's own
            // property, so the fragment's property is named explicitly.
            setBatteryViewModel(this@HomeFragment.batteryViewModel)
        }

        // The status bar color is set each time the view is created. Nothing here restores the
        // previous color.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.bg_2)

        binding.toolbar.toolbarBatteryIcon.setOnClickAction {
            // A one-shot observer is registered before the click is reported, so the view model's
            // answer opens the dialog once per tap.
            homeViewModel.connectionStatusEvent.observeSignalOnce(viewLifecycleOwner) { showConnectionStatusDialog() }
            homeViewModel.onBatteryIconClicked()
        }

        binding.toolbar.homeHelp.setOnClickAction {
            homeProgramsViewModel.onHelpClicked()
            // Each tap adds a mode observer. resetPrograms removes it again once it has shown the
            // overlay.
            helpOverlayViewModel.modeLiveData.observe(viewLifecycleOwner) { resetPrograms(it) }
            helpOverlayViewModel.loadHomeMode()
        }

        setupCardListeners()
        setupProgramSelector()

        // These collectors run in the view lifecycle's scope, so they are cancelled when the view
        // is destroyed, not in onStop as the collectors in collectEvents are.
        with(systemSoundsViewModel) {
            viewLifecycleOwner.lifecycleScope.launch {
                reminderRequests.receiveAsFlow().collect { showTurnSystemSoundsOffDialog() }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                allFilesAccessRequests.receiveAsFlow().collect { showRepairYourHearingAids() }
            }
        }
    }

    internal fun showBottomSheet(items: List<BottomSheetItem>) {
        // Unlike the other sheets in this class, this one is added to childFragmentManager rather
        // than parentFragmentManager.
        ItemListBottomSheet().apply { listItems = items }.show(childFragmentManager, "bottomSheet")
    }

    /**
     * Shows the volume bubbles again, or hides them at once
     */
    internal fun updateBubbleVisibility(isVisible: Boolean) {
        // true only clears bubblesHidden through resumeBubbles, so later onBubbleVisibility calls
        // take effect again. false hides all three bubbles at once and leaves the flag unchanged.
        if (isVisible) resumeBubbles() else hideVolumeBubbles()
    }

    /**
     * The name text switches views, so the change callback is attached to every newly shown view
     */
    private fun switcherEditText(switcher: ViewSwitcher): EditableProgramNameText {
        // The cast throws ClassCastException if the switcher's current view is of any other type.
        return switcher.currentView as EditableProgramNameText
    }

    override fun onDestroyView() {
        // programAdapter lives as long as the fragment. Detaching it stops the adapter from
        // holding on to the destroyed RecyclerView through its observer registration.
        binding.programSelector.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        with(binding.programSelector) {
            // Stops any smooth scroll started by onNewProgramSelected while the view is paused.
            stopScroll()
            removeOnItemTouchListener(itemTouchListener)
        }
        // The flag is set before the bubbles are hidden, so binding updates that arrive while
        // paused cannot make them visible again.
        bubblesHidden = true
        clearVolumeAnimations()
        hideVolumeBubbles()
        homeViewModel.onViewPaused()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restores the touch listener that onPause removed.
        binding.programSelector.addOnItemTouchListener(itemTouchListener)
        resumeBubbles()
        refreshConsent()
        // focusHolder is also the view whose click commits a focused program name edit in
        // setupCardListeners.
        binding.focusHolder.requestFocus()

        with(homeViewModel) {
            // A newly added observer receives the current value if the LiveData has one, so these
            // calls usually run refreshConsent right away on resume. Every later change runs it
            // again.
            combineMuteObserver = Observer<Boolean> {
                refreshConsent()
            }.apply { combinedMute.observe(viewLifecycleOwner, this) }

            combineVolumeObserver = Observer<Int> {
                refreshConsent()
            }.apply { combinedVolume.observe(viewLifecycleOwner, this) }

            equalizerObserver = Observer<ParcelableIntArray> {
                refreshConsent()
            }.apply { equalizer.observe(viewLifecycleOwner, this) }

            soundMixerObserver = Observer<Int> {
                refreshConsent()
            }.apply { soundMixer.observe(viewLifecycleOwner, this) }
        }
    }

    override fun onStart() {
        super.onStart()

        with(lifecycle) {
            // addSelfRemovingObserver is called with ON_STOP for each of these view models, and
            // this is repeated on every start.
            addSelfRemovingObserver(homeViewModel, Lifecycle.Event.ON_STOP)
            addSelfRemovingObserver(homeFeaturesViewModel, Lifecycle.Event.ON_STOP)
            addSelfRemovingObserver(homeProgramsViewModel, Lifecycle.Event.ON_STOP)
            addSelfRemovingObserver(homeConsentViewModel, Lifecycle.Event.ON_STOP)
            addSelfRemovingObserver(tvHomeViewModel, Lifecycle.Event.ON_STOP)
            addSelfRemovingObserver(homeInAppFeedbackViewModel, Lifecycle.Event.ON_STOP)
            addSelfRemovingObserver(batteryViewModel, Lifecycle.Event.ON_STOP)
        }

        // Observers and collectors are added on each start. onStop undoes both.
        observeViewModels()

        collectEvents()
    }

    override fun onStop() {
        super.onStop()
        removeObservers()
        // The jobs are cancelled and the list cleared, so the next onStart begins with only its
        // own collectors.
        eventJobs.forEach { it.cancel() }
        eventJobs.clear()
        homeProgramsViewModel.resetDialogEvent.removeObservers(viewLifecycleOwner)
    }

    /**
     * removeObservers(viewLifecycleOwner) drops every observer tied to that owner on the given
     * LiveData, not only those added in observeViewModels. The four observers created in onResume
     * are removed by reference instead.
     */
    private fun removeObservers() {
        with(homeViewModel) {
            initialState.removeObservers(viewLifecycleOwner)
            volumeBubblesTimeout.removeObservers(viewLifecycleOwner)
            programLiveData.removeObservers(viewLifecycleOwner)
            programsChanged.removeObservers(viewLifecycleOwner)
            programStateChanged.removeObservers(viewLifecycleOwner)
            combinedMute.removeObserver(combineMuteObserver)
            combinedVolume.removeObserver(combineVolumeObserver)
            equalizer.removeObserver(equalizerObserver)
            soundMixer.removeObserver(soundMixerObserver)
        }

        with(batteryViewModel) {
            batteryVisible.removeObservers(viewLifecycleOwner)
            batteryState.removeObservers(viewLifecycleOwner)
        }

        homeFeaturesViewModel.soundMenuStateEvent.removeObservers(viewLifecycleOwner)

        with(streamingViewModel) {
            streamingCard.removeObservers(viewLifecycleOwner)
            selectedIndex.removeObservers(viewLifecycleOwner)
        }

        tvHomeViewModel.programsLiveData.removeObservers(viewLifecycleOwner)

        with(homeProgramsViewModel) {
            programs.removeObservers(viewLifecycleOwner)
            programUpdateRequest.removeObservers(viewLifecycleOwner)
            programCreationRequest.removeObservers(viewLifecycleOwner)
        }

        homeInAppFeedbackViewModel.surveyLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun refresh() {
        super.refresh()
    }

    override fun setupViewModels() {
        // The view models passed to the base observeViewModel are exactly these seven.
        // homeFeaturesViewModel, helpOverlayViewModel, batteryViewModel, eventViewModel and
        // systemSoundsViewModel are not in the list.
        listOf(
                homeConsentViewModel,
                homeViewModel,
                homeProgramsViewModel,
                homeInAppFeedbackViewModel,
                tvHomeViewModel,
                streamingViewModel,
                inAppPairingViewModel
        ).forEach { observeViewModel(it) }
    }

    companion object

    /**
     * While any DialogFragment is added in parentFragmentManager, changes do not refresh the
     * program state. For example, a volume change with the reset dialog open is skipped and is not
     * replayed later; the next change or onResume refreshes instead.
     */
    private fun refreshConsent() {
        if (hasOpenDialog()) {
            return
        }
        homeProgramsViewModel.refreshProgramState()
    }

    /**
     * The dialog receives the toolbar battery icon's height in pixels under "offset". Its tag
     * matches the connectionStatusDialog constant.
     */
    private fun showConnectionStatusDialog() = ConnectionStatusDialogFragment().apply {
        arguments = bundleOf(
                "offset" to binding.toolbar.toolbarBatteryIcon.height
        )
    }.showDialogFragment(parentFragmentManager, "connectionStatusDialog", "bottomSheet", "helpOverlay")

    private fun showMaxPersonalProgramsReachedDialog() {
        buildNoMoreProgramsDialog().show(
                parentFragmentManager,
                "maxPpReachedDialogTag"
        )
    }

    /**
     * Confirming runs resetProgram and cancelling runs cancelResetProgram. Both report the close
     * to homeProgramsViewModel, with different flags.
     */
    private fun showResetDialog() {
        buildResetHelpDialog(
                this::resetProgram,
                this::cancelResetProgram
        ).show(
                parentFragmentManager,
                "resetDialogTag"
        )
    }

    private fun resetProgram() {
        // The program is reset before the dialog close is reported.
        homeViewModel.resetProgram()
        homeProgramsViewModel.onResetDialogClosed(false)
    }

    /**
     * Observers for three possible answers are replaced before onSaveClicked runs. A list of save
     * targets opens showSaveBottomSheet, a both-aids-required operation opens the error dialog,
     * and the max-programs signal opens its dialog only once. Removing first keeps repeated taps
     * from stacking observers.
     */
    private fun saveClick() {
        homeProgramsViewModel.saveOptionsEvent.removeObservers(viewLifecycleOwner)
        homeProgramsViewModel.saveOptionsEvent.observeNonNull(viewLifecycleOwner, this::showSaveBottomSheet)
        with(homeProgramsViewModel) {
            bothHaMustBeConnectedEvent.removeObservers(viewLifecycleOwner)
            maxPersonalProgramsReachedEvent.removeObservers(viewLifecycleOwner)
            bothHaMustBeConnectedEvent.observeNonNull(viewLifecycleOwner, this@HomeFragment::showBothHaMustBeConnected)
            maxPersonalProgramsReachedEvent.observeSignalOnce(
                    viewLifecycleOwner,
                    this@HomeFragment::showMaxPersonalProgramsReachedDialog
            )
            onSaveClicked()
        }
    }

    private fun showDeleteDialog() {
        with(homeProgramsViewModel) {
            bothHaMustBeConnectedEvent.removeObservers(viewLifecycleOwner)
            bothHaMustBeConnectedEvent.observeNonNull(viewLifecycleOwner, this@HomeFragment::showBothHaMustBeConnected)

            val operationType = HomeChangeType.UNPAIR_TV
            // With only one of two aids connected (LEFT_OF_TWO or RIGHT_OF_TWO), no confirmation
            // is shown. UNPAIR_TV is sent to bothHaMustBeConnectedEvent, whose observer registered
            // just above opens the error dialog. Every other state shows the unpair confirmation,
            // and confirming calls unpairTv.
            when (deviceConnectionState) {
                BinauralConnection.LEFT_OF_TWO, BinauralConnection.RIGHT_OF_TWO -> {
                    sendEvent(bothHaMustBeConnectedEvent, operationType)
                }
                else -> {
                    buildUnpairDialog { unpairTv() }
                            .show(parentFragmentManager, "deleteDialogShown")
                }
            }
        }
    }

    /**
     * The same intent is passed to all three view models in turn.
     */
    override fun onConnectionIntentReceived(intent: Intent) {
        homeViewModel.handleIntent(intent)
        inAppPairingViewModel.onNewIntent(intent)
        batteryViewModel.handleIntent(intent)
    }

    private fun setupCardListeners() {
        // The volume bar reports each bubble it shows to homeViewModel, which drives
        // volumeBubblesTimeout and so the fade-out.
        binding.homeCardInclude.volumeBar.onBubbleShowCallback = homeViewModel::onVolumeBubbleShown

        // The more button uses the same replace-then-call pattern as a long press on a program.
        binding.homeCardInclude.more.setOnClickAction {
            homeViewModel.moreOptionsEvent.removeObservers(viewLifecycleOwner)
            homeViewModel.moreOptionsEvent.observeNonNull(viewLifecycleOwner) { showChangePhotoBottomSheet(it) }
            homeViewModel.onMoreClicked()
        }

        // The switcher can add name views after setup, so the callback is attached to each child
        // as it is added rather than to the current one.
        binding.homeCardInclude.programNameText.setOnChildAddedListener { _, nextView ->
            if (nextView is EditableProgramNameText) {
                nextView.onProgramNameChange = programNameChangeCallback
            }
        }

        // Tapping outside of the program name ends its editing
        binding.focusHolder.setOnClickListener {
            switcherEditText(binding.homeCardInclude.programNameText).commitIfFocused()
        }

        binding.homeCardInclude.saveButton.setOnClickAction(this::saveClick)
    }

    private fun setupProgramSelector() {
        // Found through view rather than binding, so it depends on being called from
        // onViewCreated, where view is non-null. setHasFixedSize tells the RecyclerView that item
        // changes do not change its own size.
        view?.findViewById<RecyclerView>(R.id.programSelector)?.apply {
            setHasFixedSize(true)
            adapter = programAdapter
        }
    }

    private fun onConnectionIntentReceivedHolder(holder: DirectionalProgramHolder) {
        // Both views are read from the tapped holder's item view and handed to the overlay.
        val programIcon = holder.itemView.findViewById<AppCompatImageView>(R.id.icon)
        val programDisplayName = holder.itemView.findViewById<AppCompatTextView>(R.id.title)
        showFocusOverlay(programIcon, programDisplayName)
    }

    /**
     * The overlay goes into the activity's supportFragmentManager, tagged with this class's simple
     * name. runOnCommit calls showDirectionalFocus only after the fragment has been added.
     * commitAllowingStateLoss lets the commit run even after state was saved, at the cost of
     * losing it on restore.
     */
    private fun showFocusOverlay(sharedElement: AppCompatImageView, textView: AppCompatTextView) {
        val directionalFocusFragment = DirectionalFocusFragment()
        directionalFocusFragment.programSelector = directionalFocusHelper
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out)
            .add(R.id.directionalFocusContainer, directionalFocusFragment, HomeFragment::class.simpleName)
            .show(directionalFocusFragment)
            .runOnCommit {
                directionalFocusFragment.showDirectionalFocus(sharedElement, textView)
            }
            .commitAllowingStateLoss()
    }

    /**
     * Shows the help overlay over the home screen controls
     */
    private fun resetPrograms(mode: HelpProgramType) {
        // In DEX mode the save button's visibility is left as it is; every other mode makes it
        // visible. The reset button is always made visible.
        if (mode != HelpProgramType.DEX) binding.homeCardInclude.saveButton.setVisible()
        binding.homeCardInclude.reset.setVisible()
        // Maps view ids to views, for HelpOverlayCatalog.getHelps to pick the helps for the given
        // mode.
        val views = mapOf(
                R.id.programSelector to binding.programSelector,
                R.id.volumeBar to binding.homeCardInclude.volumeBar,
                R.id.mute to binding.homeCardInclude.mute,
                R.id.soundMenu to binding.homeCardInclude.soundMenu,
                R.id.saveButton to binding.homeCardInclude.saveButton,
                R.id.reset to binding.homeCardInclude.reset,
                R.id.more to binding.homeCardInclude.more,
                R.id.toolbarBatteryIcon to binding.toolbar.toolbarBatteryIcon
        )
        showHelpOverlay(
                HelpOverlayCatalog.getHelps(mode, views),
                "connectionStatusDialog", "bottomSheet",
                onDismissed = homeProgramsViewModel::onHelpOverlayClosed
        )
        // Removing the observer means the next help tap, which adds a new one, shows the overlay
        // once.
        helpOverlayViewModel.modeLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Sets the visibility of a bubble unless the bubbles are hidden
     */
    @BindingAdapter("home:bubbleVisibility")
    fun onBubbleVisibility(bubble: View, newVisibility: Int) {
        // Updates that arrive while the flag is set are dropped, not queued. A bubble stays hidden
        // after resume until the binding sets its visibility again.
        if (bubblesHidden) {
            return
        }
        bubble.visibility = newVisibility
    }

    /**
     * Sets the icon, tint and text of the toolbar battery indicator
     */
    private fun onBatteryIcon(batteryStatus: StatusIconModel) {
        // The animated icon is seeked rather than played. Its play time is clamped to
        // 0..totalDuration: with a total of 1000 ms, 1500 becomes 1000 and -20 becomes 0. maxOf
        // keeps the upper bound at least 0, because coerceIn throws when the maximum is below the
        // minimum.
        if (batteryStatus.iconRes == R.drawable.icon_battery_new_animated) {
            binding.toolbar.toolbarBatteryIcon.setImageDrawable(iconBatteryAnimated)
            val animationFrame: Long = batteryStatus.animationPlayTime
            iconBatteryAnimated.currentPlayTime = animationFrame.coerceIn(
                    0L,
                    maxOf(0L, iconBatteryAnimated.totalDuration)
            )
        } else {
            BindingAdapters.bindSrcCompat(binding.toolbar.toolbarBatteryIcon, batteryStatus.iconRes)
        }
        // The tint and the text are set for both icon kinds.
        binding.toolbar.toolbarBatteryIcon.imageTintList =
                ContextCompat.getColorStateList(requireContext(), batteryStatus.tintRes)
        binding.toolbar.toolbarBatteryText.text = batteryStatus.text
    }

    private fun setVolumeBubblesVisible(isVisible: Boolean) {
        // GONE also frees the text's space in the toolbar layout.
        binding.toolbar.toolbarBatteryText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Displays a bottom sheet with the programs the current settings can be saved to
     */
    private fun showSaveBottomSheet(items: List<BottomSheetItem>) {
        val bottomSheet = ItemListBottomSheet()
        bottomSheet.listItems = items
        bottomSheet.selectionEnabled = true
        // getItemIdAt returns a Long and is narrowed to Int. The view model is called 100 ms
        // later, posted on the list's RecyclerView, rather than at once.
        bottomSheet.setItemClickListener { rv, _, position ->
            val id = rv.getItemIdAt(position).toInt()
            rv.postDelayed({
                homeProgramsViewModel.onSaveOptionSelected(id)
            }, 100L)
        }

        bottomSheet.show(parentFragmentManager, "bottomSheet")
    }

    internal fun showBothHaMustBeConnected(operation: HomeChangeType) {
        // The analytics screen change is logged before the dialog is shown.
        trackerManager.logScreenChangeToResource(R.string.home_screen_analytic, "connect_both_ha_dialog")
        buildProgramOperationErrorDialog(operation).show(
                parentFragmentManager,
                "bothHaMustDialogTag"
        )
    }

    private fun showInAppFeedbackBottomSheet(survey: Survey) {
        // A survey sheet that is already shown stops a second one, so repeated survey values do
        // not stack sheets.
        if (parentFragmentManager.findFragmentByTag("surveyBottomSheet") != null) return

        val item = BottomSheetItem(
                isHeaderLine = true,
                titleRes = R.string.survey_invitation_title,
                textRes = R.string.survey_invitation_text
        )
        val itemListBottomSheet = ItemListBottomSheet()
        itemListBottomSheet.apply {
            listItems = listOf(item)
            negativeButtonText = this@HomeFragment.getString(R.string.general_no_thanks)
            positiveButtonText = this@HomeFragment.getString(R.string.survey_feedback)
            // isCancelable is false, so the sheet closes only through its buttons. The negative
            // button records false and dismisses. The positive button records true and opens
            // survey.url with ACTION_VIEW.
            isCancelable = false
            setNegativeClickAction {
                homeInAppFeedbackViewModel.submitSurveyResponse(survey.id, false)
                itemListBottomSheet.dismiss()
            }
            setPositiveClickAction {
                homeInAppFeedbackViewModel.submitSurveyResponse(survey.id, true)
                itemListBottomSheet.startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(survey.url)
                        }
                )
            }
        }

        itemListBottomSheet.show(parentFragmentManager, "surveyBottomSheet")
    }

    private fun showPhotoOptions(items: List<BottomSheetItem>) {
        val bottomSheet = ItemListBottomSheet()
        bottomSheet.listItems = items
        bottomSheet.selectionEnabled = true
        bottomSheet.setItemClickListener { rv, _, position ->
            val id = rv.getItemIdAt(position).toInt()

            // For these two ids, the observer that will receive the view model's answer is
            // replaced before onOptionSelected runs. choosePhotoEvent opens the gallery path and
            // takePhotoEvent passes its Int to takePhoto. Any other id is only forwarded.
            if (id == R.id.choose_photo) {
                homeViewModel.choosePhotoEvent.removeObservers(viewLifecycleOwner)
                homeViewModel.choosePhotoEvent.observeNonNull(viewLifecycleOwner) { choosePhotoFromGallery() }
            } else if (id == R.id.take_photo) {
                homeViewModel.takePhotoEvent.removeObservers(viewLifecycleOwner)
                homeViewModel.takePhotoEvent.observeNonNull(viewLifecycleOwner) { takePhoto(it) }
            }
            rv.postDelayed({
                homeViewModel.onOptionSelected(id)
            }, 100L)
        }

        bottomSheet.show(parentFragmentManager, "bottomSheet")
    }

    internal fun showChangePhotoBottomSheet(items: List<BottomSheetItem>) {
        val bottomSheet = ItemListBottomSheet()
        bottomSheet.listItems = items
        bottomSheet.selectionEnabled = true
        bottomSheet.setItemClickListener { rv, _, position ->
            val id = rv.getItemIdAt(position).toInt()

            // Each branch prepares whatever the answer to onOptionSelected will need: the error
            // dialog, the photo options sheet or the delete dialog. unpairTv opens the unpair flow
            // directly. The id is forwarded 100 ms later in every case.
            when (id) {
                R.id.action_homeFragment_to_save_program_navigation -> {
                    homeProgramsViewModel.bothHaMustBeConnectedEvent.removeObservers(viewLifecycleOwner)
                    homeProgramsViewModel.bothHaMustBeConnectedEvent.observeNonNull(viewLifecycleOwner) {
                        showBothHaMustBeConnected(it)
                    }
                }
                R.id.change_photo -> {
                    homeViewModel.changePhotoEvent.removeObservers(viewLifecycleOwner)
                    homeViewModel.changePhotoEvent.observeNonNull(viewLifecycleOwner) { showPhotoOptions(it) }
                }
                R.id.delete_program -> {
                    with(homeProgramsViewModel) {
                        deleteProgramEvent.observeNonNull(viewLifecycleOwner) { showPersonalProgramDeleteDialog(it) }
                        bothHaMustBeConnectedEvent.removeObservers(viewLifecycleOwner)
                        bothHaMustBeConnectedEvent.observeNonNull(viewLifecycleOwner) {
                            showBothHaMustBeConnected(it)
                        }
                    }
                }
                R.id.unpairTv -> {
                    showDeleteDialog()
                }
            }

            rv.postDelayed({
                homeViewModel.onOptionSelected(id)
            }, 100L)
        }

        bottomSheet.showDialogFragment(parentFragmentManager, "bottomSheet", "connectionStatusDialog", "helpOverlay")
    }

    internal fun showPersonalProgramDeleteDialog(programName: String) {
        // The title joins the general_delete string, a space, the program name and "?". For
        // example, if that string is "Delete" and the name is "Music", the title is "Delete
        // Music?".
        buildDeleteDialog(
                resources.getString(R.string.general_delete) + " " + programName + "?"
        ) {
            with(homeProgramsViewModel) {
                // The refresh observer is added only when the user confirms, and deleteProgram
                // runs right after it.
                deleteProgramEvent.observeNonNull(viewLifecycleOwner) { programAdapter.notifyDataSetChanged() }
                deleteProgram()
            }
        }.show(
                parentFragmentManager,
                "deleteDialogShown"
        )

        // This runs as soon as the dialog is shown, before the user answers, so it clears any
        // deleteProgramEvent observers added earlier. The one added on confirm comes later and is
        // kept.
        homeProgramsViewModel.deleteProgramEvent.removeObservers(viewLifecycleOwner)
    }

    /**
     * Runs on the IO dispatcher. The temp file's name starts with "IMG_" and the index, ends with
     * ".jpg" and lies in the app's external pictures directory. The package name is used as the
     * FileProvider authority, so a provider with that authority must be declared. Only an
     * IOException is caught, and it yields null.
     */
    private suspend fun createImageUri(index: Int): Uri? = withContext(Dispatchers.IO) {
        try {
            val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = File.createTempFile("IMG_$index", ".jpg", storageDir)
            FileProvider.getUriForFile(requireContext(), requireContext().packageName, file)
        } catch (e: IOException) {
            null
        }
    }

    private fun takePhoto(index: Int): Job = lifecycleScope.launch {
        // A null Uri ends the coroutine without opening the camera or logging anything.
        val uri = createImageUri(index) ?: return@launch
        takePhotoLauncher.launch(uri)
        trackerManager.logScreenChangeToResource(R.string.home_screen_analytic, "camera")
    }

    private fun hideVolumeBubbles() {
        with(binding.homeCardInclude.volumeBubbles) {
            volumeCenter.setInvisible()
            volumeLeft.setInvisible()
            volumeRight.setInvisible()
        }
    }

    /**
     * One Animation instance is started on up to three views, and only visible bubbles are
     * animated. Its end listener hides every bubble and resets it.
     */
    private fun fadeOutVolumeBubbles() {
        with(binding.homeCardInclude.volumeBubbles) {
            fadeOutAnimation.setAnimationListener(animationEndListener)
            animateVolumeBubble(volumeCenter, fadeOutAnimation)
            animateVolumeBubble(volumeLeft, fadeOutAnimation)
            animateVolumeBubble(volumeRight, fadeOutAnimation)
        }
    }

    /**
     * The flag alone is cleared; nothing is made visible here.
     */
    private fun resumeBubbles() {
        clearPauseFlag()
    }

    /**
     * Applies the given [animation] to the bubble if it is visible
     */
    private fun animateVolumeBubble(bubble: View, animation: Animation) {
        if (bubble.visibility == View.VISIBLE) bubble.startAnimation(animation)
    }

    /**
     * [clearVolumeAnimations] removes the bubble animations
     */
    private fun clearVolumeAnimations() {
        with(binding.homeCardInclude.volumeBubbles) {
            volumeLeft.clearAnimation()
            volumeRight.clearAnimation()
            volumeCenter.clearAnimation()
        }
    }

    private fun onStreamingIndex(index: Int?) {
        // null and -1 both mean there is no item to update. Any other index rebinds only that
        // item.
        if (index != null && index != -1) {
            programAdapter.notifyItemChanged(index)
        }
    }

    private fun onProgramSelectedChanged(programState: HaDeviceProgram) {
        // The view model updates its selected program before the adapter gets the new one.
        homeViewModel.updateSelectedProgram()
        programAdapter.selectedProgram = programState
    }

    /**
     * Back closes the help overlay when it is shown; otherwise the press is consumed, as the base
     * fragment's callback does.
     */
    override val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    /**
     * The Boolean result reports whether the overlay was dismissed. isHelpOverlayShown comes from
     * the base fragment.
     */
    private fun onBackPressed(): Boolean {
        if (!isHelpOverlayShown) {
            return false
        }
        hideHelpOverlay()
        return true
    }

    /**
     * Does nothing if no fragment has the tag "helpOverlay" or if it is not a DialogFragment.
     */
    private fun hideHelpOverlay() = (parentFragmentManager.findFragmentByTag("helpOverlay") as? DialogFragment)?.dismiss()

    /**
     * Any added DialogFragment in parentFragmentManager counts, bottom sheets included if they are
     * DialogFragments.
     */
    private fun hasOpenDialog() = parentFragmentManager.fragments.any { it is DialogFragment && it.isAdded }

    @BindingAdapter("home:selectedProgramKey")
    fun setSelectedProgramKey(programSelector: RecyclerView, programKey: Int) {
        // -1 is ignored, so the adapter keeps its previous key.
        if (programKey != -1) {
            programAdapter.selectedProgramKey = programKey
            homeViewModel.updateSelectedProgram()
        }
    }

    @BindingAdapter("home:selectedProgramIndex")
    fun onNewProgramSelected(programSelector: RecyclerView, newProgramSelected: Int) {
        // Positions are accepted only from 0 up to size minus one. With five programs, for
        // example, 5 and -1 are both ignored.
        if (newProgramSelected != -1 &&
                newProgramSelected < programAdapter.programs.size) {
            // Scroll smoothly if the position is different from the current
            if (programAdapter.selectedProgramPosition != newProgramSelected) {
                // A new position starts a smooth scroll once the list is laid out. The
                // observable's callback clears programScrollPending and removes the listener the
                // first time the value assigned to it is SCROLL_STATE_IDLE. scrollListener is
                // declared first so that callback can refer to it.
                programAdapter.selectedProgramPosition = newProgramSelected
                programScrollPending = true
                var scrollListener: RecyclerView.OnScrollListener? = null
                val scrollState = Delegates.observable(-1) { _, _, newState ->
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        programScrollPending = false
                        scrollListener?.let { programSelector.removeOnScrollListener(it) }
                    }
                }
                scrollListener = PropertyScrollListener(scrollState)
                programSelector.addOnScrollListener(scrollListener)
                programSelector.doOnLayout {
                    programSelector.smoothScrollToPosition(newProgramSelected)
                }
            } else if (!programScrollPending) {
                // For a repeated position, the list jumps straight to it, but only when no smooth
                // scroll is pending, so the jump cannot cut a running scroll short.
                programSelector.scrollToPosition(newProgramSelected)
            }
        }
    }

    @BindingAdapter("home:programList")
    fun setProgramList(programSelector: RecyclerView, programs: List<HaDeviceProgram>?) {
        // A null list is ignored. Otherwise the programs are added to the adapter with +=, and the
        // selected program is then updated and invalidated in three view models.
        if (programs != null) {
            programAdapter += programs
            homeViewModel.updateSelectedProgram()
            homeViewModel.invalidateSelectedProgram()
            homeProgramsViewModel.invalidateSelectedProgram()
            streamingViewModel.invalidateSelectedProgram()
        }
    }

    @BindingAdapter("home:connectionStateForAdapterItems")
    fun setConnectionStateForAdapterItems(programSelector: RecyclerView, connectionState: BinauralConnection) {
        programAdapter.connectionState = connectionState
    }

    /**
     * Hiding runs only for a view that is currently VISIBLE, so a repeated false does not restart
     * it. Showing runs on every true. A running scale animation is cancelled first, and the view
     * is disabled while it hides so it cannot be clicked during the animation.
     */
    @BindingAdapter("home:animateButtonVisibility")
    fun setAnimateButtonVisibility(view: View, isVisible: Boolean) {
        if (!isVisible && view.visibility == View.VISIBLE) {
            view.animate().cancel()
            view.isEnabled = false
            view.hideWithScale()
        } else if (isVisible) {
            view.animate().cancel()
            view.isEnabled = true
            view.showWithScale()
        }
    }

    /**
     * Allows the bubbles to be shown again
     */
    private fun clearPauseFlag() {
        bubblesHidden = false
    }
}
