/*
 * Runs a directional focus overlay that opens from a clicked program icon and closes back onto it.
 * The host calls showDirectionalFocus, and a one-shot pre-draw listener then places an overlay
 * image on the icon. startFocusAnimation moves and grows that image onto the placeholder before
 * the real leaf control is revealed. Picking a leaf or tapping the background runs
 * getConnectionReceiversDelegate, whose FocusImageSetup swaps the image back in;
 * animateLeafsToFocus and FocusAnimationListener then shrink it toward the icon and remove the
 * fragment. The click, scale, location, animator and closing fields carry state across these
 * steps, and the view model feeds title, program-change and direction updates through LiveData.
 */
package com.dornevia.android.pa.controls.dialogs.directionalfocus

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.fragment.app.viewModels
import com.dornevia.android.pa.animation.ViewAnimations
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusLeafs.Focus
import com.dornevia.android.pa.controls.programselector.holders.DirectionalProgramHolder
import com.dornevia.android.pa.databinding.DirectionalFocusFragmentBinding
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.getStringFilledWith
import com.dornevia.android.pa.util.inflateFragmentBinding
import com.dornevia.android.pa.util.getLocationOnScreen
import com.dornevia.android.pa.util.getScreenX
import com.dornevia.android.pa.util.clickWithoutSound
import com.dornevia.android.pa.util.makeInvisible
import com.dornevia.android.pa.util.OnClickDebouncer
import com.dornevia.android.pa.util.postDelayedWith
import com.dornevia.android.pa.util.makeVisible
import com.dornevia.android.pa.util.setOnClickAction
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.audioprogram.AudioProgram
import com.dornevia.ui.catalog.bindings.ProgramSelectorBinding
import com.dornevia.ui.catalog.components.utils.animation.AnimationListenerAdapter
import com.dornevia.pa.R

class DirectionalFocusFragment : BaseFragment(), OnDirectionalFocusClickListener {

    /**
     * Created lazily through viewModelFactory on first access and scoped to this fragment.
     */
    private val viewModel: DirectionalFocusViewModel by viewModels { viewModelFactory }
    /**
     * Must be assigned before onViewCreated, which reads it for the four direction labels;
     * lateinit throws if it is still unset.
     */
    lateinit var programResourcesFactory: ProgramResourceFactory
    /**
     * Optional; when null, FocusImageSetup finds no program icon and the focus offset falls back
     * to 0.
     */
    var programSelector: BindingViewHolderFactory<ProgramSelectorBinding, DirectionalProgramHolder>? = null
    private lateinit var binding: DirectionalFocusFragmentBinding
    /**
     * Set only by onFocusClick so that a background tap during a button-driven close is ignored by
     * FocusDismissAction.
     */
    private var closing = false

    /**
     * The single size animator shared by the opening and closing animations; each cancels a
     * running one before replacing it.
     */
    private var animator: ValueAnimator? = null
    private var clickedTextView: TextView? = null
    private var clickedView: ImageView? = null
    /**
     * Multiplier from showDirectionalFocus for the overlay's starting size: leafs 300 px wide with
     * scale 0.5 start the overlay at 150 px.
     */
    private var scale: Float = 1f
    /**
     * Empty until showDirectionalFocus stores the icon's screen position, so computeFocusOffset
     * must not read index 0 before that call.
     */
    private var clickedViewLocation = IntArray(0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateFragmentBinding(this, inflater, R.layout.fragment_directional_focus, container)
        return binding.root
    }

    /**
     * Restores the clicked icon and label with a 30 ms fade, and removes the fragment without
     * animation if the leafs are still visible, so the overlay does not outlive the pause.
     */
    override fun onPause() {
        ViewAnimations.fadeInIfNotVisible(clickedView, 30L)
        ViewAnimations.fadeInIfNotVisible(clickedTextView, 30L)
        if (binding.directionalFocusLeafs.isVisible) {
            hideDirectionalFocus(false)
        }
        super.onPause()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view lifecycle, so the callback is dropped together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // Leaf taps come back to this fragment through onFocusSelected.
        binding.directionalFocusLeafs.setOnDirectionalFocusClick(this@DirectionalFocusFragment)
        val resourcesFactory = programResourcesFactory
        binding.leftFocusText.text = resourcesFactory.createForSmartSpeak(AudioProgram.LEFT).localizedName
        binding.rightFocusText.text = resourcesFactory.createForSmartSpeak(AudioProgram.RIGHT).localizedName
        binding.backFocusText.text = resourcesFactory.createForSmartSpeak(AudioProgram.BACK).localizedName
        binding.frontFocusText.text = resourcesFactory.createForSmartSpeak(AudioProgram.FRONT).localizedName

        // Any click on the root view goes through FocusDismissAction, which acts only while the
        // leafs are shown.
        view.setOnClickAction(FocusDismissAction(binding, this))
        observeViewModel()
    }

    /**
     * Back presses click the root view without sound; the activity finishes only when that call
     * reports false or when there is no view.
     */
    override fun shouldFinishActivityOnBack() = view?.clickWithoutSound()?.not() ?: true

    /**
     * Clicks are disabled first so that no dismiss can start during the fade-out, and
     * commitAllowingStateLoss lets removal happen from onPause or animation callbacks after state
     * has been saved.
     */
    private fun removeFragment(animate: Boolean) {
        view?.isClickable = false
        parentFragmentManager.beginTransaction()
            .apply {
                if (animate) {
                    setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out)
                }
            }
            .remove(this@DirectionalFocusFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Observer for navigateBackEvent; a true value while the leafs are shown marks them hidden and
     * fades the container, whose default end action removes the fragment.
     */
    private fun closeDirectionalFocusOnProgramChange(closing: Boolean) {
        val leafs = binding.directionalFocusLeafs
        if (closing && leafs.isShown) {
            leafs.isShown = false
            animateLeafsOut()
        }
    }

    /**
     * Ignored unless the leafs are shown. Disabling the button blocks repeat taps, and the end
     * action passed here replaces the default removal with returnToFirstProgram.
     */
    private fun onFocusClick(v: View) {
        if (!binding.directionalFocusLeafs.isShown) {
            return
        }
        closing = true
        v.isEnabled = false
        hideClickedView()
        animateLeafsOut {
            viewModel.returnToFirstProgram()
        }
    }

    /**
     * Fades rootContainer to alpha 0 over 350 ms and then runs the given action, which by default
     * removes the fragment with the fade animations.
     */
    private fun animateLeafsOut(onAnimatorEndListener: () -> Unit = { removeFragment(true) }): ViewPropertyAnimator =
        binding.rootContainer.animate().apply {
            duration = 350
            interpolator = AccelerateDecelerateInterpolator()
            alpha(0f)
            withEndAction { onAnimatorEndListener() }
        }

    /**
     * Half of the width lost to scaling plus half the left margin, taken from clickedView's layout
     * params; width 100, scale 0.5 and margin 10 give (100 - 50 + 10) / 2 = 30. The cast requires
     * clickedView to be set.
     */
    private fun computeClickedOffset(view: View?): Float {
        val lp = clickedView?.layoutParams as ViewGroup.MarginLayoutParams
        val widthDiff = lp.width - (lp.width * scale) + lp.leftMargin
        return widthDiff / 2
    }

    /**
     * Horizontal screen distance from the clicked icon to the given view: a view at x 400 and an
     * icon at 250 give 150, and a null view gives 0.
     */
    private fun computeFocusOffset(view: View?): Float {
        var offsetFocus = 0f
        view?.let {
            offsetFocus = it.getScreenX().toFloat() - clickedViewLocation[0]
        }
        return offsetFocus
    }

    /**
     * Closing path for the overlay, opposite to startFocusAnimation's horizontal-first order.
     * fillAfter keeps the overlay at its end position until the listener clears it. The label is
     * hidden 100 ms in, and firstFocusedPointX only feeds the listener's size target.
     */
    private fun animateLeafsToFocus(
        firstFocusedPointX: Float,
        firstFocusedPointY: Float,
        secondFocusedPointX: Float,
        secondFocusedPointY: Float,
        interpolatorPointY: Float
    ) {
        val binding = binding

        BezierAnimation(
            firstFocusedPointY, secondFocusedPointX, secondFocusedPointY,
            interpolatorPointY
        ).apply {
            setHorizontalFirst(false)
            repeatMode = 0
            duration = 200
            fillAfter = true
            isFillEnabled = true
            view?.postDelayed({
                hideClickedView()
            }, 100L)
            setAnimationListener(FocusAnimationListener(binding, this@DirectionalFocusFragment, firstFocusedPointX))
            binding.directionalFocusButton.visibility = View.INVISIBLE
            binding.directionalFocus.startAnimation(this)
        }
    }

    /**
     * Runs once just before the leafs next draw, when their layout params are final. It then puts
     * the overlay on the icon's screen position, sizes it to the leafs times scale, copies the
     * leafs' drawable and starts the opening animation. Returns null when no view is given.
     */
    private fun addPreDrawListener(view: ImageView?): OneShotPreDrawListener? {
        val binding = binding
        return view?.let {
            val leafs = binding.directionalFocusLeafs
            OneShotPreDrawListener.add(
                leafs,
                Runnable {
                    binding.directionalFocus.run {
                        val location = it.getLocationOnScreen()
                        x = location[0].toFloat()
                        y = location[1].toFloat()
                        val lp = layoutParams
                        lp.width = (leafs.layoutParams.width * scale).toInt()
                        lp.height = (leafs.layoutParams.height * scale).toInt()
                        layoutParams = lp
                        setImageDrawable(binding.directionalFocusLeafs.viewDrawable)
                        startFocusAnimation()
                    }
                }
            )
        }
    }

    @Suppress("LongMethod")
    override fun onFocusSelected(focus: Focus) {
        val binding = binding
        binding.directionalFocusLeafs.isShown = false
        clickedTextView?.let {
            it.text = if (focus in Focus.RIGHT..Focus.BACK) {
                viewModel.programResourcesFactory.createForSmartSpeak(focus.toSmartSpeak()).localizedName
            } else {
                clickedTextView?.text
            }
        }
        getConnectionReceiversDelegate()
        viewModel.onLeafSelected(focus)
    }

    /**
     * INVISIBLE rather than GONE keeps the labels' layout space, so the placeholder position used
     * by the animations does not shift.
     */
    private fun hideLeafButtons() {
        binding.leftFocusText.visibility = View.INVISIBLE
        binding.rightFocusText.visibility = View.INVISIBLE
        binding.backFocusText.visibility = View.INVISIBLE
        binding.frontFocusText.visibility = View.INVISIBLE
        binding.focusTitle.visibility = View.INVISIBLE
    }

    private fun hideClickedView() {
        clickedTextView?.let { tv ->
            tv.visibility = View.INVISIBLE
            ViewAnimations.fadeOut(tv, 30L)
        }
    }

    /**
     * Public close path; onPause uses it without animation, and FocusAnimationListener uses it
     * with animation.
     */
    fun hideDirectionalFocus(animate: Boolean) {
        hideLeafButtons()
        hideClickedView()
        removeFragment(animate)
    }

    @JvmOverloads
    fun showDirectionalFocus(
        clickedView: ImageView,
        textView: TextView,
        scale: Float = 1f
    ): OneShotPreDrawListener? {
        val binding = binding
        hideLeafButtons()
        this.clickedTextView = textView
        this.scale = scale
        this.clickedView = clickedView
        clickedViewLocation = clickedView?.getLocationOnScreen() ?: clickedViewLocation
        binding.directionalFocus.makeVisible()
        // The leafs stay invisible until the overlay reaches the placeholder and startFocusAnimation
        // swaps them in.
        binding.directionalFocusLeafs.makeInvisible()
        return addPreDrawListener(clickedView)
    }


    /**
     * Hands the view model to the base class's routing observation.
     */
    override fun setupViewModels() {
        startObservingRoutingFromOwner(viewModel)
    }

    @Suppress("LongMethod")
    private fun startFocusAnimation() {
        val binding = binding
        BezierAnimation(
            0f,
            binding.leafsPlaceholder.x - binding.directionalFocus.x,
            0f,
            binding.leafsPlaceholder.y - binding.directionalFocus.y
        ).apply {
            setHorizontalFirst(true)
            repeatMode = 0
            duration = 200
            fillAfter = true
            isFillEnabled = true
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    binding.directionalFocusLeafs.isShown = true
                    binding.directionalFocus.clearAnimation()
                    binding.directionalFocus.visibility = View.INVISIBLE
                    binding.directionalFocusLeafs.visibility = View.VISIBLE
                    viewModel.refreshDirections()
                    ViewAnimations.fadeInIfNotVisible(binding.backFocusText, 30L)
                    ViewAnimations.fadeInIfNotVisible(binding.frontFocusText, 30L)
                    ViewAnimations.fadeInIfNotVisible(binding.focusTitle, 30L)
                    ViewAnimations.fadeInIfNotVisible(binding.focusSubtitle, 30L)
                }

                override fun onAnimationStart(animation: Animation) {
                    animator?.let {
                        if (it.isRunning) {
                            it.cancel()
                        }
                    }
                    // Width and height both get the animated value, so the overlay stays square
                    // while it grows from its current width to the placeholder width.
                    val initial = binding.directionalFocus.width.toFloat()
                    val final = binding.leafsPlaceholder.width.toFloat()
                    animator = ValueAnimator.ofFloat(initial, final)
                    animator?.let {
                        it.duration = 200
                        it.interpolator = AccelerateDecelerateInterpolator()
                        it.removeAllUpdateListeners()
                        it.addUpdateListener {
                            updateLeafSize(binding, it)
                        }
                        it.start()
                    }
                }

                private fun updateLeafSize(binding: DirectionalFocusFragmentBinding, anim: ValueAnimator) {
                    val value = anim.animatedValue as Float
                    // Progress in percent of the fixed 200 ms duration: 100 ms of play time gives
                    // 50.
                    val percent = ((anim.currentPlayTime.toFloat() / 200f) * 100f)
                    binding.directionalFocusLeafs?.updateProgress(percent)
                    binding.directionalFocus?.apply {
                        val lp = layoutParams
                        lp.width = value.toInt()
                        lp.height = value.toInt()
                        layoutParams = lp
                    }
                }
            })
            binding.directionalFocus.startAnimation(this)
        }
    }

    /**
     * Clears the shown state first so that further taps do nothing, then records a "dismissed"
     * exit and runs the same closing sequence as a leaf choice.
     */
    private class FocusDismissAction(
        private val binding: DirectionalFocusFragmentBinding,
        private val focusFragment: DirectionalFocusFragment
    ) : () -> Unit {

        override fun invoke() {
            if (binding.directionalFocusLeafs.isShown && focusFragment.closing.not()) {
                binding.directionalFocusLeafs.isShown = false
                focusFragment.viewModel.trackExit("dismissed")
                focusFragment.getConnectionReceiversDelegate()
            }
        }
    }

    /**
     * Drives the closing animation. At start it fades the background over 350 ms and resizes the
     * overlay from its width to (clickedView.width - firstFocusedPointX) * 1.2; a width of 120 and
     * an offset of 30 give 108. clickedView must be set. At the end it hides the overlay and the
     * leafs and removes the fragment with a fade.
     */
    private class FocusAnimationListener(
        private val binding: DirectionalFocusFragmentBinding,
        private val focusFragment: DirectionalFocusFragment,
        private val firstFocusedPointX: Float
    ) : AnimationListenerAdapter() {

        override fun onAnimationStart(animation: Animation) {
            ViewAnimations.fadeOut(binding.backgroundView, 350L)
            focusFragment.animator?.let {
                if (it.isRunning) {
                    it.cancel()
                }
            }
            val initial = binding.directionalFocus.width.toFloat()
            val final = (focusFragment.clickedView!!.width - firstFocusedPointX) * 1.2f
            focusFragment.animator = ValueAnimator.ofFloat(initial, final)
            focusFragment.animator?.let {
                it.duration = 200
                it.interpolator = AccelerateDecelerateInterpolator()
                it.removeAllUpdateListeners()
                it.addUpdateListener { updated ->
                    val value = updated.animatedValue as Float
                    binding.directionalFocus.apply {
                        val lp = layoutParams
                        lp.width = value.toInt()
                        lp.height = value.toInt()
                        layoutParams = lp
                    }
                }
                it.start()
            }
        }

        override fun onAnimationEnd(animation: Animation) {
            binding.directionalFocus.clearAnimation()
            binding.directionalFocus.visibility = View.INVISIBLE
            binding.directionalFocusLeafs.visibility = View.INVISIBLE
            focusFragment.hideDirectionalFocus(true)
        }
    }

    /**
     * Posted 30 ms after the labels start fading. It shows the overlay at placeholder size with
     * the leafs' drawable and hides the real leafs. It then derives offsets and passes, in order,
     * clickedOffset, deltaX, targetX, deltaY and clickedOffset to animateLeafsToFocus.
     */
    private class FocusImageSetup(
        private val binding: DirectionalFocusFragmentBinding,
        private val focusFragment: DirectionalFocusFragment
    ) : (AppCompatImageView) -> Unit {

        override fun invoke(view: AppCompatImageView) {
            view.setImageDrawable(binding.directionalFocusLeafs.viewDrawable)
            view.visibility = View.VISIBLE
            view.run {
                val lp = layoutParams
                lp.width = binding.leafsPlaceholder.width
                lp.height = binding.leafsPlaceholder.height
                layoutParams = lp
            }
            binding.directionalFocusLeafs.visibility = View.INVISIBLE
            focusFragment.computeClickedOffset(focusFragment.clickedView)
            // A fresh holder is created only to find its programIcon, whose screen x sets the
            // focus offset.
            val holder = focusFragment.programSelector?.createViewHolder()
            val clickedOffset = focusFragment.computeClickedOffset(focusFragment.view)
            val programIcon = holder?.binding?.root?.findViewById<View>(R.id.programIcon)
            val focusOffset = focusFragment.computeFocusOffset(programIcon)
            val deltaX = binding.leafsPlaceholder.x - binding.directionalFocus.x
            // A positive offset subtracts clickedOffset and any other adds it: offsets 150 and 30
            // give 120, while -40 and 30 give -10.
            val targetX = if (focusOffset > 0f) focusOffset - clickedOffset else clickedOffset + focusOffset
            val deltaY = binding.leafsPlaceholder.y - binding.directionalFocus.y
            focusFragment.animateLeafsToFocus(clickedOffset, deltaX, targetX, deltaY, clickedOffset)
        }
    }

    @BindingAdapter("focus:selectedFocus")
    fun DirectionalFocusLeafs.bindSelectedFocus(resId: Int) {
        this.selectedFocus = when (resId) {
            12 -> Focus.FRONT
            13 -> Focus.BACK
            14 -> Focus.LEFT
            15 -> Focus.RIGHT
            else -> Focus.NONE
        }
    }

    @BindingAdapter("focus:connectionState")
    fun DirectionalFocusLeafs.bindConnectionState(connectionState: BinauralConnection) {
        this.connectionState = connectionState
    }

    @BindingAdapter("focus:leafVisibility")
    fun View.bindLeafVisibility(shown: Boolean) {
        if (shown) {
            ViewAnimations.fadeInIfNotVisible(this, 30L)
        } else {
            ViewAnimations.fadeOut(this, 30L)
        }
    }

    /**
     * Base handling runs first, then the leaf directions are refreshed for the new connection
     * state.
     */
    override fun onConnectionIntentReceived(intent: Intent) {
        super.onConnectionIntentReceived(intent)
        viewModel.refreshDirections()
    }

    /**
     * The back event closes the overlay on a program change. Each title update rewrites the button
     * text and installs a fresh debounced click handler.
     */
    private fun observeViewModel() {
        with(viewModel) {
            navigateBackEvent.observeLiveData(
                viewLifecycleOwner,
                this@DirectionalFocusFragment::closeDirectionalFocusOnProgramChange
            )
            titleLive
                .observeLiveData(viewLifecycleOwner) {
                    with(binding.directionalFocusButton) {
                        text = getStringFilledWith(R.string.df_button, it)
                        setOnClickListener(OnClickDebouncer.debounce { clicked ->
                            onFocusClick(clicked)
                        })
                    }
                }
        }
    }

    /**
     * Starts the closing sequence: all labels fade out over 30 ms, and FocusImageSetup is posted
     * on the overlay after the same delay, so the swap follows the fade.
     */
    fun getConnectionReceiversDelegate() {
        val binding = binding
        ViewAnimations.fadeOut(binding.leftFocusText, 30L)
        ViewAnimations.fadeOut(binding.rightFocusText, 30L)
        ViewAnimations.fadeOut(binding.backFocusText, 30L)
        ViewAnimations.fadeOut(binding.frontFocusText, 30L)
        ViewAnimations.fadeOut(binding.focusTitle, 30L)
        ViewAnimations.fadeOut(binding.focusSubtitle, 30L)
        binding.directionalFocus.postDelayedWith(30L, FocusImageSetup(binding, this))
    }
}
