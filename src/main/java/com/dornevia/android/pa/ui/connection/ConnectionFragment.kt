/*
 * Runs the connection screen. It hands the launching activity's intent to the activity-scoped
 * ConnectionViewModel once, and observes that view model and the fragment-scoped
 * InAppPairingViewModel while the fragment is started. It turns the integer animation flag into
 * status text, layout visibility and a looping dots animation on the status text. Bluetooth is
 * enabled through an activity-result launcher registered in onAttach. That launcher is started
 * automatically on the first resume, on flag 5, or from a dialog. Observers are added in onStart
 * and removed in onStop, dialogs and the dots animation are torn down in onPause, and Bluetooth
 * and connection intents from the base class are forwarded to the view models.
 */
package com.dornevia.android.pa.ui.connection

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import coil.imageLoader
import coil.request.ImageRequest
import com.dornevia.android.pa.controls.dialogs.buildBluetoothConnectDialog
import com.dornevia.android.pa.controls.dialogs.buildNewPairingDialog
import com.dornevia.android.pa.databinding.FragmentConnectionBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.connection.animation.TextFadeAnimator
import com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.makeStatusBarTransparent
import com.dornevia.android.pa.util.getItemIdAt
import com.dornevia.android.pa.util.observeNonNull
import com.dornevia.android.pa.util.dismissFragmentsByTag
import com.dornevia.android.sdk.util.isBluetoothAvailable
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.ItemListBottomSheet
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem
import kotlin.random.Random

class ConnectionFragment : BaseFragment() {

    /**
     * getDefaultAdapter returns null on devices without Bluetooth, so every use goes through a
     * safe call.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * Holds the animator of the current dots cycle. Each cycle replaces it with a fresh one,
     * ensureDotsAnimating checks whether it is running, and stopDotsAnimation cancels it.
     */
    private var dotsAnimator: ObjectAnimator? = null
    /**
     * Holds the text last set by setStatusText. A trailing "..." is what lets startDotsAnimation
     * build an animator for it.
     */
    private var statusString = ""
    /**
     * Starts true and is cleared once the enable request has been launched automatically, or when
     * flag 5 arrives. After that, onResume no longer launches the request by itself.
     */
    private var autoEnableBluetooth = true

    /**
     * Marks moreOptionsText selected while a finger is down and clears it on up or cancel.
     * Returning false leaves the event unconsumed, so the layout's own touch handling still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { _, motionEvent ->
        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> binding.moreOptionsText.isSelected = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.moreOptionsText.isSelected =
                false
        }
        false
    }

    private val connectionViewModel: ConnectionViewModel by activityViewModels { viewModelFactory }
    private val inAppPairingViewModel: InAppPairingViewModel by viewModels { viewModelFactory }

    private lateinit var binding: FragmentConnectionBinding
    private lateinit var demoModeLauncher: ActivityResultLauncher<Boolean>

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The result contracts are registered here because registerForActivityResult has to be
        // called before the fragment is created. The launcher is stored for
        // requestBluetoothIfNeeded and requestEnableBluetooth.
        val launcher = registerForActivityResult(
            enableBluetoothContract, inAppPairingViewModel.enableBluetoothCallback
        )
        enableBluetoothActivityLauncher = launcher

        // The connection view model itself is passed as the result callback for the demo-mode
        // contract.
        demoModeLauncher =
            registerForActivityResult(demoModeActivityContract, connectionViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handed over once; a recreated fragment must not replay the activity's intent.
        if (savedInstanceState == null) connectionViewModel.pendingIntent = requireActivity().intent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binds the shared view model into the layout, so binding expressions can read it
        // directly.
        binding = FragmentConnectionBinding.inflate(inflater).apply {
            setViewModel(connectionViewModel)
        }

        requireActivity().makeStatusBarTransparent()

        return binding.root
    }

    override fun onDestroy() {
        stopDotsAnimation()
        super.onDestroy()
    }

    /**
     * Dialogs are dismissed with state loss allowed, so this still works when state is already
     * saved. The view model's timeout is cancelled while the screen is not visible.
     */
    override fun onPause() {
        dismissDialogs(
            "bottomSheet",
            "newPairing"
        )
        stopDotsAnimation()
        connectionViewModel.cancelTimeout()
        super.onPause()
    }

    /**
     * Each resume re-attaches the touch listener, asks the view model to reconnect and restarts
     * the dots. It then launches the enable request only while autoEnableBluetooth is still true.
     */
    override fun onResume() {
        super.onResume()
        setupTouchListener()
        requestBluetoothIfNeeded(autoEnableBluetooth)
    }

    override fun onStart() {
        super.onStart()
        // The connection view model follows the lifecycle only between onStart and onStop. The
        // pairing view model stays registered until ON_DESTROY.
        lifecycle.addObserver(connectionViewModel)
        lifecycle.addSelfRemovingObserver(inAppPairingViewModel, Lifecycle.Event.ON_DESTROY)
        // Observers are added on every start and removed in onStop, so repeated start/stop cycles
        // do not stack duplicate observers.
        observeViewModels()
    }

    override fun onStop() {
        super.onStop()
        // retryConnection is called while the view model is still a lifecycle observer, and only
        // then is it removed.
        connectionViewModel.retryConnection()
        lifecycle.removeObserver(connectionViewModel)
        removeObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyNavigationBarTheme()
        loadConnectionImage()
        // Hands the demo-mode launcher to the view model, which registers it against itself.
        connectionViewModel.registerLauncher(connectionViewModel, demoModeLauncher)
    }

    // endregion

    // region BaseFragment
    override fun onBluetoothStateIntentReceived(intent: Intent) {
        // EXTRA_STATE carries the adapter state (for example STATE_ON), despite the variable's
        // name. BluetoothAdapter.ERROR is used when the extra is missing.
        val requestCode =
            intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        connectionViewModel.handleRequestCode(requestCode)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        // Both view models receive the same intent, the connection one first.
        connectionViewModel.handleIntent(intent)
        inAppPairingViewModel.onNewIntent(intent)
    }

    override fun setupViewModels() {
        observeViewModel(inAppPairingViewModel)
        observeViewModel(connectionViewModel)
        setupExtraObservers()
    }
    // endregion

    private fun setupExtraObservers() {}

    private fun observeViewModels() {
        connectionViewModel.apply {
            // A new main-looper Handler is given to the view model on each start.
            handler = Handler(Looper.getMainLooper())
            animationFlag.observeNonNull(viewLifecycleOwner) {
                animateConnectionScreen(it)
            }
            menuItems.observeNonNull(viewLifecycleOwner) { showBottomSheet(it) }
            newPairingEvent.observe(viewLifecycleOwner) { showNewPairingDialog() }
            bluetoothDeniedEvent.observe(viewLifecycleOwner) { showEnableBluetoothDialog() }
            connectionActions.observeNonNull(viewLifecycleOwner) { }
        }

        // The pairing flow's result is reported back as the Bluetooth-enable result.
        inAppPairingViewModel.pairingRequestEvents.observeNonNull(viewLifecycleOwner) { success ->
            connectionViewModel.onEnableBluetoothResult(success)
        }
    }

    private fun removeObservers() {
        connectionViewModel.apply {
            animationFlag.removeObservers(viewLifecycleOwner)
            menuItems.removeObservers(viewLifecycleOwner)
            newPairingEvent.removeObservers(viewLifecycleOwner)
            bluetoothDeniedEvent.removeObservers(viewLifecycleOwner)
            connectionActions.removeObservers(viewLifecycleOwner)
        }
        inAppPairingViewModel.pairingRequestEvents.removeObservers(viewLifecycleOwner)
    }

    /**
     * Flags 0 and 1 show text ending in "..." and keep the dots running, and flags 2 to 4 show
     * static text. Flag 1 stops the old animator first, so the dots restart with the new text. For
     * example, flag 0 followed by flag 1 sets "Connecting..." and ensureDotsAnimating finds no
     * running animator and starts one. Flag 5 changes no views. Any other value does nothing.
     */
    private fun animateConnectionScreen(animationFlag: Int) {
        when (animationFlag) {
            // Searching
            0 -> {
                setStatusText(R.string.discover_searching, true)
                ensureDotsAnimating()
                binding.moreOptionsLayout.isVisible = true
                binding.topButtonsLayout.isVisible = false
            }
            // Connecting
            1 -> {
                stopDotsAnimation()
                setStatusText(R.string.discover_connecting, true)
                ensureDotsAnimating()
                binding.moreOptionsLayout.isVisible = false
                binding.topButtonsLayout.isVisible = false
            }
            // In-app pairing available
            2 -> {
                stopDotsAnimation()
                setStatusText(R.string.this_sound_changes_everything, false)
                binding.moreOptionsLayout.isVisible = false
                binding.topButtonsLayout.isVisible = true
            }
            // Both devices disconnected
            3 -> {
                stopDotsAnimation()
                setStatusText(R.string.discover_both_disconnected, false)
                binding.moreOptionsLayout.isVisible = true
                binding.topButtonsLayout.isVisible = false
            }
            // Bluetooth connection hint
            4 -> {
                stopDotsAnimation()
                setStatusText(R.string.bt_connection_screen, false)
                binding.moreOptionsLayout.isVisible = true
                binding.topButtonsLayout.isVisible = false
            }
            // Bluetooth has to be enabled manually
            5 -> {
                // Clearing the field stops later resumes from launching the request. The request
                // is instead launched here directly when Bluetooth is available.
                autoEnableBluetooth = false
                if (isBluetoothAvailable()) {
                    requestEnableBluetooth()
                }
            }
        }
    }

    /**
     * A random image is picked only when the view has no drawable yet, so an image already shown
     * is kept. Random.nextInt(0, n) throws when n is 0, so the array must not be empty. The typed
     * array is recycled in both cases.
     */
    private fun loadConnectionImage() {
        val imageViewConnector = binding.connectionImage
        val imagesTypedArray =
            imageViewConnector.resources.obtainTypedArray(R.array.connection_screen_images)
        if (imageViewConnector.drawable == null) {
            val imageResourceId =
                imagesTypedArray.getResourceId(
                    Random.nextInt(
                        0,
                        imagesTypedArray.length()
                    ), 0
                )
            imageViewConnector.context.imageLoader.enqueue(
                ImageRequest.Builder(imageViewConnector.context)
                    .data(imageResourceId)
                    .target(imageViewConnector)
                    .build()
            )
        }
        imagesTypedArray.recycle()
    }

    private fun showBottomSheet(menuItems: List<BottomSheetItem>) {
        val bottomSheet = ItemListBottomSheet()
        bottomSheet.listItems = menuItems
        bottomSheet.titleVisible = false
        bottomSheet.show(parentFragmentManager, "bottomSheet")
        // The click is handled after a 100 ms post. Only then are the view model notified with the
        // item id narrowed to Int and the sheet dismissed.
        bottomSheet.setItemClickListener { recyclerView, _, position ->
            val itemId = recyclerView.getItemIdAt(position)
            recyclerView.postDelayed({
                connectionViewModel.onMenuItemSelected(itemId.toInt())
                bottomSheet.dismiss()
            }, 100L)
        }
    }

    private fun showNewPairingDialog() {
        // Accepting opens in-app pairing and logs "accept", while cancelling only logs "cancel".
        val newPairingDialog =
            buildNewPairingDialog(
                positiveButtonCallback = {
                    connectionViewModel.navigateToInAppPairing(true)
                    trackerManager.logNewPairingDialog("accept")
                },
                negativeButtonCallback = { trackerManager.logNewPairingDialog("cancel") }
            )

        newPairingDialog.show(parentFragmentManager, "newPairing")
    }

    private fun showEnableBluetoothDialog() {
        // Confirming the dialog launches the same enable request as flag 5.
        buildBluetoothConnectDialog {
            requestEnableBluetooth()
        }.show(parentFragmentManager, "enableBluetooth")
    }

    private fun setupTouchListener() {
        binding.moreOptionsLayout.setOnTouchListener(touchListener)
        connectionViewModel.reconnect()
        ensureDotsAnimating()
    }

    /**
     * The tag stores shouldAnimate for startDotsAnimation. For example, "Searching" with true
     * becomes "Searching..." with tag true.
     */
    private fun setStatusText(@StringRes stringId: Int, shouldAnimate: Boolean) {
        statusString =
            if (shouldAnimate) getString(stringId) + "..." else getString(
                stringId
            )

        binding.statusText.text = statusString
        binding.statusText.tag = shouldAnimate
    }

    /**
     * The parameter shadows the field of the same name. Nothing happens when the adapter is
     * already enabled. Otherwise the request is launched at most once automatically, because the
     * field is cleared right after.
     */
    private fun requestBluetoothIfNeeded(autoEnableBluetooth: Boolean) {
        if (bluetoothAdapter?.isEnabled == true) {
            return
        }
        if (autoEnableBluetooth && isBluetoothAvailable()) {
            enableBluetoothActivityLauncher.launch(Unit)
            this.autoEnableBluetooth = false
        }
    }

    /**
     * Leaves an already running animator alone, even if it was built for earlier text.
     */
    private fun ensureDotsAnimating() {
        // This starts the dots when no animator exists yet or the current one is not running.
        if (dotsAnimator?.isRunning != true) {
            startDotsAnimation()
        }
    }

    /**
     * Tags with no fragment, or with a fragment that is not a DialogFragment, are skipped.
     */
    private fun dismissDialogs(vararg tags: String) {
        tags.forEach { tag ->
            (parentFragmentManager.findFragmentByTag(tag) as? DialogFragment)
                ?.dismissAllowingStateLoss()
        }
    }

    private fun startDotsAnimation() {
        // Returns when no status text has been set yet, because the tag is still null.
        val animate = (binding.statusText.tag ?: return) as Boolean
        if (statusString.endsWith("...")) {
            dotsAnimator =
                TextFadeAnimator.animateText(
                    binding.statusText,
                    statusString,
                    animate
                )
            // When a cycle ends, finishDotsAnimation starts the next one. The loop therefore runs
            // by building a new animator each time.
            dotsAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    finishDotsAnimation(animation, animate)
                }

                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            dotsAnimator!!.start()
        }
    }

    /**
     * Listeners are removed before cancel, so this finished animator cannot call back into the
     * loop again. A new cycle starts only when animate was true.
     */
    private fun finishDotsAnimation(animation: Animator, animate: Boolean) {
        animation.removeAllListeners()
        animation.cancel()
        if (animate) {
            startDotsAnimation()
        }
    }

    /**
     * Listeners are removed first because cancel() also delivers onAnimationEnd, which would
     * otherwise restart the loop. The reference is kept, so ensureDotsAnimating sees it as not
     * running.
     */
    private fun stopDotsAnimation() {
        dotsAnimator?.apply {
            removeAllListeners()
            removeAllUpdateListeners()
            if (isRunning) {
                cancel()
                end()
            }
        }
    }

    private fun requestEnableBluetooth() {
        enableBluetoothActivityLauncher.launch(Unit)
    }
}
