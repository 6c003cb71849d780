/*
 * Runs one step screen of an interactive flow that compares two sound profile views, A and B,
 * alongside a seek bar, next and exit buttons, a help icon, tooltips and a progress panel. Each
 * signal from the activity-scoped IpStepsViewModel is observed in onViewCreated and mapped to one
 * private handler that enables views, plays Lottie or alpha animations, shows a dialog or replaces
 * a tooltip. Some animation end actions call back into the view model (onNoBetterProfile,
 * resetProfiles), so control loops between the signals and the animations. Tooltips all go through
 * one activity-level ToolTipRelativeLayout, and showing one first hides the current one. The
 * soundSettingsAnimating and resumed flags decide whether the settings-in animation may run.
 */
package com.dornevia.android.pa.interactivepersonalization.ipchild

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.dornevia.android.pa.controls.dialogs.buildExitWithoutSavingDialog
import com.dornevia.android.pa.controls.dialogs.buildProgramOperationErrorDialog
import com.dornevia.android.pa.controls.dialogs.buildSaveAndExitDialog
import com.dornevia.android.pa.controls.dialogs.tooltip.ToolTipRelativeLayout
import com.dornevia.android.pa.controls.dialogs.tooltip.TooltipBuilder
import com.dornevia.android.pa.controls.dialogs.tooltip.TooltipClickListener
import com.dornevia.android.pa.controls.dialogs.tooltip.TooltipView
import com.dornevia.android.pa.databinding.BaseIpStepsBinding
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel
import com.dornevia.android.pa.interactivepersonalization.progress.IpProgressFragment
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.home.HomeChangeType
import com.dornevia.android.pa.util.AnimationListenerChain
import com.dornevia.android.pa.util.getDimensionValue
import com.dornevia.android.pa.util.loadAnimation
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.view.applyEnabledState
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.utils.animation.AnimationListenerAdapter
import com.dornevia.ui.catalog.extensions.postApply

class IpChildFragment : BaseFragment() {

    companion object {
        /**
         * Used both as the fragment result key and as the transaction tag of the progress
         * fragment, so the result listener in showProgress matches the fragment it shows.
         */
        private const val IP_PROGRESS_FRAGMENT_TAG = "ip_progress_fragment"
        /**
         * Tags for dialogs shown on parentFragmentManager.
         */
        private const val LOSE_PROGRESS_DIALOG_TAG = "loseProgress"
        private const val BOTH_MUST_BE_CONNECTED_ERROR_TAG = "both_must_be_connected_dialog"
        private const val SAVE_AND_EXIT_DIALOG_TAG = "saveAndExit"

        /**
         * Durations in milliseconds. The fade-in delay equals the fade-out duration, so the right
         * panels start fading in just as the other views finish fading out.
         */
        private const val SWITCHING_SOUND_SETTINGS_FADE_OUT_DURATION = 50L
        private const val SWITCHING_SOUND_SETTINGS_FADE_IN_DURATION = 1050L
        private const val SWITCHING_SOUND_SETTINGS_FADE_IN_DELAY = 50L

        /**
         * Lottie's duration is the composition length at normal speed. At speed 4 an 800 ms
         * composition plays in 200 ms, and 800 / 8 = 100 ms is half of that.
         */
        private const val ANIMATION_DELAY_FACTOR = 8

        /**
         * Delay before the posted listen tooltip runnable checks state and shows the tooltip.
         */
        private const val LISTEN_TOOLTIP_THROTTLE_TIME = 350L
        private const val PROGRESS_VISIBLE_FADE_IN_DURATION = 200L
        private const val PROGRESS_VISIBLE_FADE_OUT_DURATION = 200L
    }

    /**
     * Each holds the last tooltip of its kind. tooltipClickListener compares the tapped tooltip
     * against these to decide what to clear.
     */
    private var listenTooltip: TooltipView? = null
    private var profileTooltip: TooltipView? = null
    private var nextTooltip: TooltipView? = null


    /**
     * Set to true when a settings switch starts. While it is true, animateSoundSettingsIn returns
     * at once. It is cleared only when the switch's right-panel fade-in ends with
     * isDelegateFocused true.
     */
    private var soundSettingsAnimating = false

    /**
     * Assigned in onCreateView. Any access before that throws.
     */
    private lateinit var binding: BaseIpStepsBinding

    /**
     * Scoped to the activity, so every fragment of that activity shares the instance. It is built
     * with viewModelFactory from BaseFragment.
     */
    private val viewModel: IpStepsViewModel by activityViewModels { viewModelFactory }


    /**
     * Resets the screen for noBetterProfileSignal: the seek bar is centred and disabled, its
     * layout is dimmed, profile A is enabled, profile B is disabled and unselected with its
     * animation rewound, and any tooltip is hidden.
     */
    private fun setupSeekBar() {
        with(binding) {
            with(ipPreferredSoundProfileSeekbar) {
                // Places the thumb at the midpoint, e.g. a max of 100 gives 50.
                progress = max / 2
                isEnabled = false
                isFocusable = false
            }
            ipSeekbarLayout.postApply {
                isEnabled = false
                alpha = inactiveAlpha
            }
            with(soundProfileA.root) {
                isClickable = true
                isEnabled = true
            }
            with(soundProfileB.root) {
                isClickable = true
                isSelected = false
                isEnabled = false
            }
            with(soundProfileB.leftPanel.animationView) {
                progress = 0.0f
            }
            tooltipLayout.hideToolTip()
        }
    }

    /**
     * Rewinds both left-panel Lottie animations to their first frame when resetProfilesSignal
     * fires.
     */
    private fun resetProgress() {
        with(binding) {
            with(soundProfileA.leftPanel.animationView) {
                progress = 0.0f
            }
            with(soundProfileB.leftPanel.animationView) {
                progress = 0.0f
            }
        }
    }

    /**
     * An id that matches neither profile root does nothing. Both profiles share one layout, so the
     * background view is found by trying the A and B ids in turn. The !! throws if neither is
     * inside the root.
     */
    private fun selectProfileView(@IdRes id: Int) {
        findProfileRoot(id)?.run {
            val backgroundAnim = findView<LottieAnimationView>(
                intArrayOf(
                    R.id.selectedSoundProfileA,
                    R.id.selectedSoundProfileB
                )
            )!!
            // Speed is set on every call so the result of unselectProfileView's reversal does not
            // carry over into this forward playback.
            backgroundAnim.speed = 4.0f
            val backgroundAnimLength = backgroundAnim.duration / ANIMATION_DELAY_FACTOR

            // Select and play background animation
            isSelected = true
            isEnabled = true
            alpha = 1.0f
            backgroundAnim.playAnimation()

            // Start wave animation
            val waveAnimView = findView<LottieAnimationView>(
                intArrayOf(
                    R.id.soundWaveA,
                    R.id.soundWaveB
                )
            )
            waveAnimView?.playAnimation()

            // Enqueue wave fade in to start after approximately
            // half of the background animation has completed
            backgroundAnim.postOnAnimationDelayed({
                waveAnimView?.run {
                    alpha = 1.0f
                    visibility = View.VISIBLE
                    startAnimation(context.loadAnimation(R.anim.ip_fade_in).apply {
                        duration = PROGRESS_VISIBLE_FADE_IN_DURATION
                    })
                }
            }, backgroundAnimLength)
        }
    }

    /**
     * Mirrors selectProfileView but plays the background backwards and fades the wave out.
     */
    private fun unselectProfileView(@IdRes id: Int) {
        findProfileRoot(id)?.run {
            val backgroundAnim = findView<LottieAnimationView>(
                intArrayOf(
                    R.id.selectedSoundProfileA,
                    R.id.selectedSoundProfileB
                )
            )!!
            backgroundAnim.speed = 4.0f
            val backgroundAnimLength = backgroundAnim.duration / ANIMATION_DELAY_FACTOR
            // After the speed is forced to 4, this makes it -4, so the animation plays from end to
            // start. Without the reset first, repeated calls would alternate direction.
            backgroundAnim.reverseAnimationSpeed()

            // Clear selection and play background animation in reverse
            isSelected = false
            isEnabled = true
            alpha = 1.0f
            backgroundAnim.playAnimation()

            // Start wave animation
            val waveAnimView = findView<LottieAnimationView>(
                intArrayOf(
                    R.id.soundWaveA,
                    R.id.soundWaveB
                )
            )
            waveAnimView?.playAnimation()

            // Enqueue the wave fade out to start after
            // approximately half of the background animation has completed
            backgroundAnim.postOnAnimationDelayed({
                waveAnimView?.run {
                    val fadeOut = context.loadAnimation(R.anim.ip_fade_out).apply {
                        duration = PROGRESS_VISIBLE_FADE_OUT_DURATION
                    }
                    // Start and repeat events are forwarded to the chain's listener. The end event
                    // is replaced by hiding the view.
                    val listenerChain = AnimationListenerChain(fadeOut)
                    listenerChain.animation.setAnimationListener(object : AnimationListenerAdapter() {
                        override fun onAnimationEnd(animation: Animation) {
                            // A view Animation does not change view properties, so without this
                            // the wave would reappear once the fade ends. INVISIBLE keeps its
                            // layout space.
                            this@run.visibility = View.INVISIBLE
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                            listenerChain.listener.onAnimationRepeat(animation)
                        }

                        override fun onAnimationStart(animation: Animation) {
                            listenerChain.listener.onAnimationStart(animation)
                        }
                    })
                    startAnimation(fadeOut)
                }
            }, backgroundAnimLength)
        }
    }

    /**
     * Returns the view of the first id found in this subtree, or null if none is found. The lookup
     * by that id is repeated to get the typed result.
     */
    private inline fun <reified T : View> View.findView(ids: IntArray): T? {
        val viewId = ids.find { findViewById<View?>(it) != null }
        return if (viewId != null) findViewById(viewId) else null
    }

    /**
     * Maps an id to the A or B profile root. Any other id gives null.
     */
    private fun findProfileRoot(@IdRes id: Int): View? {
        var view: View? = null
        if (id == binding.soundProfileA.root.id) {
            view = binding.soundProfileA.root
        } else if (id == binding.soundProfileB.root.id) {
            view = binding.soundProfileB.root
        }
        return view
    }

    /**
     * Resolved from the activity layout on first use, so the fragment must be attached then. The
     * !! throws if the layout lacks the view.
     */
    private val tooltipLayout: ToolTipRelativeLayout by lazy { requireActivity().findViewById<ToolTipRelativeLayout>(R.id.ipActivityTooltip)!! }

    private val helpIconView: View by lazy { requireActivity().findViewById<View>(R.id.helpIcon) }

    /**
     * Alpha for inactive views, read once from a dimension resource.
     */
    private val inactiveAlpha: Float by lazy {
        resources.getDimensionValue(R.dimen.ip_inactive_view_alpha)
    }


    /**
     * Clears the clickable, selected and pressed states on both profile roots so neither reacts
     * during a settings switch. Returns B's root; the only caller ignores it.
     */
    private fun getConnectionReceiversDelegate(): View {
        with(binding.soundProfileA.root) {
            isClickable = false
            isSelected = false
            isPressed = false
        }
        return with(binding.soundProfileB.root) {
            isClickable = false
            isSelected = false
            isPressed = false
            this
        }
    }

    /**
     * Set false in onPause and back to true only in onDestroy. As a result, after any pause of
     * this instance, onResume no longer restarts the settings animation.
     */
    private var resumed = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container; the returned root is attached by the fragment framework.
        binding = BaseIpStepsBinding.inflate(inflater)
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Lets layout expressions read the view model. The lifecycle owner lets bound LiveData
        // update the views.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // Registers the view model on the fragment's own lifecycle, not the view's.
        // LifecycleRegistry ignores an observer that is already added, so a recreated view does
        // not register it twice.
        lifecycle.addObserver(viewModel)

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // re-added with the next view.
        with (viewModel) {
            exitConfirmationSignal.observeLiveData(viewLifecycleOwner) {
                showProgressLoseDialog(it)
            }

            // Any emission shows the both-must-be-connected dialog, whatever its value.
            navigationEvents.observe(
                viewLifecycleOwner, Observer {
                    showBothConnectedDialog()
                }
            )

            closeSignal.observe(
                viewLifecycleOwner, Observer {
                    showSaveAndExitDialog()
                }
            )

            // The state names cross over: skipButtonState drives the help icon, rateButtonState
            // the next button and nextButtonState the exit button. Each passes a pair to
            // applyEnabledState.
            skipButtonState.observeLiveData(viewLifecycleOwner) {
                enableHelpIcon(it)
            }

            rateButtonState.observeLiveData(viewLifecycleOwner) {
                enableNextButton(it)
            }

            nextButtonState.observeLiveData(viewLifecycleOwner) {
                enableExitButton(it)
            }

            finishSignal.observe(viewLifecycleOwner, Observer {
                showNextTooltip()
            })

            profileSignal.observe(viewLifecycleOwner, Observer {
                showProfileTooltip()
            })

            // The runnable that scheduleListenTooltip returns is not kept, so the posted tooltip
            // cannot be cancelled here.
            summarySignal.observeLiveData(viewLifecycleOwner) {
                scheduleListenTooltip()
            }

            nextStepSignal.observeLiveData(viewLifecycleOwner) {
                startAnimateSwitchingSoundSettings(it)
            }

            ratingAppliedSignal.observe(viewLifecycleOwner, Observer {
                animateSoundSettingsIn()
            })

            selectedProfileSignal.observeLiveData(viewLifecycleOwner) {
                selectProfileView(it)
            }

            previousProfileSignal.observeLiveData(viewLifecycleOwner) {
                unselectProfileView(it)
            }

            // Keeps an active observer on connectionState while the view exists, even though its
            // values are not used.
            connectionState.observeLiveData(viewLifecycleOwner, {})

            ratingStartedSignal.observe(viewLifecycleOwner, Observer {
                hideTooltip()
            })

            profileIdSignal.observe(viewLifecycleOwner, Observer {
                enableProfileViews(it)
            })

            noBetterProfileSignal.observe(
                viewLifecycleOwner, Observer {
                    setupSeekBar()
                }
            )

            resetProfilesSignal.observe(
                viewLifecycleOwner, Observer {
                    resetProgress()
                }
            )

            // The emitted Bundle becomes the progress fragment's arguments.
            completedSignal.observeLiveData(viewLifecycleOwner) {
                showProgress(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the settings-in animation if the spinner was left visible.
        resumeSpinnerIfVisible()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        resumed = true
        super.onDestroy()
    }

    private fun resumeSpinnerIfVisible() {
        val spinner = binding.generatingNewSettingsText
        // Runs only while the spinner is visible and resumed is still true.
        if (spinner.visibility == View.VISIBLE && resumed) {
            animateSoundSettingsIn()
        }
    }

    override fun setupViewModels() {
        // Hands the view model to the base class's routing, which does not use a NavController.
        startObservingRoutingWithoutNavController(viewModel)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        // Connection intents are passed straight to the view model.
        viewModel.handleIntent(intent)
    }

    private fun showSaveAndExitDialog() {
        // Each dialog callback forwards to one view model method, in the order the builder
        // expects.
        buildSaveAndExitDialog(
            {
                viewModel.onExitClicked()
            },
            {
                viewModel.onCancelExit()
            },
            {
                viewModel.onDismissed()
            },
            {
                viewModel.onBackPressedExit()
            }
        ).show(parentFragmentManager, SAVE_AND_EXIT_DIALOG_TAG)
    }

    private fun showBothConnectedDialog() {
        buildProgramOperationErrorDialog(HomeChangeType.CREATE).let { dialog ->
            dialog.show(
                parentFragmentManager,
                BOTH_MUST_BE_CONNECTED_ERROR_TAG
            )
        }
    }


    private fun showProgress(extras: Bundle) {
        // Registered before the transaction so a result from IpProgressFragment reaches the view
        // model. Re-registering replaces the previous listener for this key. A missing
        // "next_action" reads as 0.
        setFragmentResultListener(IP_PROGRESS_FRAGMENT_TAG) { _, reportParams ->
            viewModel.onDialogResult(reportParams.getInt("next_action"))
        }
        IpProgressFragment().apply {
            arguments = extras
        }.let {
            parentFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                // Replaces whatever is in the help container, so only one progress fragment is
                // held under this tag.
                replace(R.id.ipHelpFragmentContainer, it, IP_PROGRESS_FRAGMENT_TAG)
            }.commit()
        }
    }


    private fun showProgressLoseDialog(title: String) {
        buildExitWithoutSavingDialog(
            {
                // The title from exitConfirmationSignal is passed back when the user exits without
                // saving.
                viewModel.exitWithoutSaving(title)
            },
            {
                viewModel.onCancelClicked()
            },
            {
                viewModel.onExitDialogDismissed()
            },
            {
                viewModel.onBackPressed()
            }
        ).show(parentFragmentManager, LOSE_PROGRESS_DIALOG_TAG)
    }

    private fun hideTooltip() {
        // Only the next tooltip is hidden here. Other tooltips stay up when rating starts.
        if (isTooltipShowing(R.string.ip_onboarding_next_text).not()) return
        tooltipLayout.hideToolTip()
    }

    /**
     * first and second of the pair are passed in order to applyEnabledState.
     */
    private fun enableHelpIcon(value: Pair<Boolean, Boolean>) {
        with(value) {
            helpIconView.applyEnabledState(first, second)
        }
    }

    private fun enableNextButton(value: Pair<Boolean, Boolean>) {
        with(value) {
            binding.next.applyEnabledState(first, second)
        }
    }

    private fun enableExitButton(value: Pair<Boolean, Boolean>) {
        with(value) {
            binding.exit.applyEnabledState(first, second)
        }
    }

    /**
     * Profile A brings B's content frame to the front and enables it. B, only if B's root is
     * enabled, or the seek bar id unlocks the seek bar and its texts. After setupSeekBar disables
     * B, a B id does nothing until selectProfileView enables B again. Other ids do nothing.
     */
    private fun enableProfileViews(@IdRes index: Int) {
        when {
            index == R.id.soundProfileA -> {
                with(binding.soundProfileB.contentFrame) {
                    bringToFront()
                    isEnabled = true
                    alpha = 1.0f
                }
            }
            (index == R.id.soundProfileB && binding.soundProfileB.root.isEnabled) ||
                    index == R.id.ipPreferredSoundProfileSeekbar -> {
                with(binding.ipPreferredSoundProfileSeekbar) {
                    isClickable = true
                    isEnabled = true
                }
                with(binding.ipSeekbarLayout) {
                    isEnabled = true
                    alpha = 1.0f
                }
                with(binding.ipPreferedProfileText) {
                    alpha = 1.0f
                }
                with(binding.activeSoundProfileText) {
                    alpha = 1.0f
                }
            }
        }
    }

    private fun showNextTooltip() {
        // A next tooltip is not re-shown while it is the current one.
        if (isTooltipShowing(R.string.ip_onboarding_next_text)) return
        nextTooltip = tooltipFor(binding.next, R.string.ip_onboarding_next_text)
    }

    private fun showProfileTooltip() {
        // The profile tooltip never replaces a showing next tooltip.
        if (isTooltipShowing(R.string.ip_onboarding_indicate_text)
            || isTooltipShowing(R.string.ip_onboarding_next_text)
        ) return
        profileTooltip = tooltipFor(binding.ipPreferedProfileText, R.string.ip_onboarding_indicate_text)
    }

    /**
     * The check runs when the runnable fires, 350 ms later, not when it is scheduled, so a tooltip
     * shown in between still blocks it.
     */
    private fun scheduleListenTooltip(): Runnable {
        with(binding) {
            return Runnable {
                if (isTooltipShowing(R.string.ip_onboarding_listen_text)
                    || isTooltipShowing(R.string.ip_onboarding_next_text)
                ) return@Runnable
                listenTooltip = TooltipBuilder(listenTooltipAnchor)
                    .setTextResId(R.string.ip_onboarding_listen_text)
                    .setAbove()
                    .showOn()
            }.also {
                // Posting on a view ties the delay to that view's message queue.
                ipPreferedProfileText.postDelayed(it, LISTEN_TOOLTIP_THROTTLE_TIME)
            }
        }
    }

    /**
     * First fades the right panels and spinner to 0 over 500 ms after a 1000 ms delay, ending at
     * about 1500 ms. When the first of those ends, it fades the left panels in and then selects A,
     * dims the seek bar and next, and brings exit, help and the texts to full alpha. It finally
     * restores the exit and help visibility and resets the profiles.
     */
    private fun animateSoundSettingsIn() {
        // Held locally so the delayed callbacks use this binding instance.
        val mBinding = binding
        if (soundSettingsAnimating) return
        animateAlpha(
            0f, 500, 1000,
            mBinding.soundProfileA.rightPanel.root,
            mBinding.soundProfileB.rightPanel.root,
            mBinding.generatingNewSettingsText
        ).startAnimations {
            animateAlpha(
                1.0f, 110, 0,
                mBinding.soundProfileA.leftPanel.root,
                mBinding.soundProfileB.leftPanel.root
            ).startAnimations {
                selectProfileView(mBinding.soundProfileA.root.id)
            }
            animateAlpha(
                inactiveAlpha, 700, 0,
                mBinding.ipSeekbarLayout,
                mBinding.next
            )
            animateAlpha(
                1.0f, 700, 0,
                mBinding.exit,
                helpIconView,
                mBinding.ipPreferedProfileText,
                mBinding.activeSoundProfileText
            ).startAnimations {
                animateVisibility(
                    true,
                    mBinding.exit,
                    helpIconView
                )
                viewModel.resetProfiles()
            }
        }
    }

    /**
     * Disables profile clicks, hides exit and help, fades ten views out in 50 ms and then tells
     * the view model there is no better profile. It fades the right panels to 0.8 over 1050 ms
     * after a 50 ms delay, ending at about 1100 ms, and shows the spinner.
     */
    private fun startAnimateSwitchingSoundSettings(isDelegateFocused: Boolean) {
        val mBinding = binding
        getConnectionReceiversDelegate()

        animateVisibility(
            false,
            mBinding.exit,
            helpIconView
        )

        val animate = animateAlpha(
            0f, SWITCHING_SOUND_SETTINGS_FADE_OUT_DURATION, 0,
            mBinding.exit,
            mBinding.next,
            helpIconView,
            mBinding.ipSeekbarLayout,
            mBinding.ipPreferedProfileText,
            mBinding.activeSoundProfileText,
            mBinding.soundProfileA.leftPanel.animationView,
            mBinding.soundProfileB.leftPanel.animationView,
            mBinding.soundProfileA.bottomPanel.animationView,
            mBinding.soundProfileB.bottomPanel.animationView
        )

        val spinner = mBinding.generatingNewSettingsText
        animate.startAnimations {
            viewModel.onNoBetterProfile()
        }
        // Set before the fade-in starts, so a ratingAppliedSignal arriving during the switch
        // cannot start the settings-in animation early.
        soundSettingsAnimating = true
        val soundSettingsFadeIn = animateAlpha(
            0.8f, SWITCHING_SOUND_SETTINGS_FADE_IN_DURATION, SWITCHING_SOUND_SETTINGS_FADE_IN_DELAY,
            mBinding.soundProfileA.rightPanel.root,
            mBinding.soundProfileB.rightPanel.root
        )
        soundSettingsFadeIn.startAnimations {
            // When the delegate is not focused, the flag stays set and the settings-in step waits
            // for another trigger.
            if (!isDelegateFocused) return@startAnimations
            soundSettingsAnimating = false
            animateSoundSettingsIn()
        }
        spinner.visibility = View.VISIBLE
        // The spinner is made visible first so the alpha fade is seen. The empty end action only
        // runs the animators.
        animateAlpha(1.0f, 200, 50, spinner).startAnimations()
    }

    private fun isTooltipShowing(@StringRes wasShownId: Int): Boolean {
        // The layout tracks only the current message id, so this is true only for the tooltip on
        // screen now.
        return tooltipLayout.messageId == wasShownId
    }

    private fun tooltipFor(view: View, @StringRes resId: Int): TooltipView {
        return TooltipBuilder(view)
            .setTextResId(resId)
            .showOn()
    }

    /**
     * when compares the tapped tooltip by equality with the stored references. Tapping the next
     * tooltip also hides it and marks onboarding finished.
     */
    private val tooltipClickListener = TooltipClickListener { tooltip ->
        when (tooltip) {
            listenTooltip -> {
                listenTooltip = null
            }
            profileTooltip -> profileTooltip = null
            nextTooltip -> {
                nextTooltip = null
                tooltipLayout.hideToolTip()
                with(viewModel) {
                    setSslBoardingFinished(true)
                }
            }
        }
    }

    // Replaces any tooltip currently shown with this one
    private fun TooltipBuilder.showOn(): TooltipView {
        val layout = tooltipLayout
        // Hiding first keeps at most one tooltip on the layout.
        layout.hideToolTip()
        return layout.showToolTip(this).apply {
            setOnToolTipViewClickedListener(tooltipClickListener)
        }
    }

    // Runs endAction when the first animation ends, only while the fragment is still added
    private fun List<ViewPropertyAnimator>.startAnimations(endAction: () -> Unit = {}) {
        // Nothing starts if the fragment is detached. The end action hangs on the first animator
        // only and is skipped if the fragment has been detached by then. An empty list does
        // nothing.
        if (!isAdded) return
        firstOrNull()?.withEndAction {
            if (!isAdded) return@withEndAction
            endAction()
        }
        forEach { it.start() }
    }

    private fun animateAlpha(
        alpha: Float,
        duration: Long,
        delay: Long,
        vararg views: View
    ): List<ViewPropertyAnimator> {
        // View.animate() returns the view's single animator, so a later call on the same view
        // overrides pending settings. Nothing runs until startAnimations calls start.
        return views.map { it.animate().alpha(alpha).setDuration(duration).setStartDelay(delay) }
    }

    /**
     * Passes the wanted enabled state with the view's current visibility to applyEnabledState. The
     * returned list is unused by callers.
     */
    private fun animateVisibility(enabled: Boolean, vararg views: View): List<View> {
        return views.map { view ->
            view.applyEnabledState(enabled, view.visibility == View.VISIBLE)
            view
        }
    }

}
