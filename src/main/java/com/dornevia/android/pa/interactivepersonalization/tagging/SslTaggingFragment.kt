/*
 * Runs a tagging screen with two Flexbox lists, tags on top and actions below, both driven by a
 * view model scoped to the activity. Clicks in either list go to that view model, and its LiveData
 * streams come back into displayTags, displayActions, applyToolbarState and requestLocationAccess.
 * The first tag emission fills the tag list and records its fully expanded height in targetHeight.
 * Later emissions either collapse the list to the selected tag's row or grow it back, animating
 * the height and each child's alpha. Both animations read targetHeight and tagAdapter, and they
 * measure the list's first child, so they need a laid-out list.
 */
package com.dornevia.android.pa.interactivepersonalization.tagging

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.material.button.MaterialButton
import com.dornevia.android.pa.databinding.FragmentSslTaggingBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R
import javax.inject.Inject

class SslTaggingFragment : BaseFragment() {
    /**
     * Clicking a tag selects it by key, while clicking an action toggles it. The results reach the
     * lists only through the view model's LiveData.
     */
    private val tagAdapter = StableTagAdapter { connectionReceiversDelegate.selectKey(it.key) }
    private val actionAdapter = TagListAdapter { connectionReceiversDelegate.toggleSelection(it.key) }
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    val connectionReceiversDelegate by activityViewModels<SslTaggingViewModel> { viewModelFactory }

    // Height of the fully expanded tag list, captured before its first draw
    private var targetHeight = 0

    private lateinit var binding: FragmentSslTaggingBinding

    @Inject
    lateinit var coroutineScopeOwner: CoroutineScopeOwner

    override fun onConnectionIntentReceived(intent: Intent) {
        super.onConnectionIntentReceived(intent)
        connectionReceiversDelegate.handleIntent(intent)
    }

    override fun shouldFinishActivityOnBack() = true

    override fun setupViewModels() {
        startObservingRoutingFromOwner(connectionReceiversDelegate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSslTaggingBinding.inflate(inflater, container, false)
        // Registered against viewLifecycleOwner, so the callback goes away when the view is
        // destroyed, even if the fragment lives on.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the view model's observer to the fragment's own lifecycle and removes it at
        // ON_DESTROY.
        addSelfRemovingObserver(lifecycle, connectionReceiversDelegate, Lifecycle.Event.ON_DESTROY)
        val toolbar: Toolbar = binding.toolbar.toolbarView
        setupToolbarViewWithResId(toolbar, R.string.default_value)
        toolbar.setNavigationIcon(R.drawable.ic_close)

        binding.next.setOnClickListener { connectionReceiversDelegate.submitTag() }

        binding.environmentsList.layoutManager = createLayoutManager()
        binding.environmentsList.addItemDecoration(createItemDecoration())

        // Both lists share the same layout manager settings and spacing decoration, but each needs
        // its own instance.
        binding.sslList.layoutManager = createLayoutManager()
        binding.sslList.adapter = actionAdapter
        binding.sslList.addItemDecoration(createItemDecoration())

        // Observers are bound to viewLifecycleOwner, so each one stops when the view is destroyed.
        observeViewModel()
    }

    private fun createLayoutManager() = NonScrollableFlexboxLayoutManager(requireContext()).apply {
        flexWrap = 1
        flexDirection = 0
        justifyContent = 0
        alignItems = 0
    }

    private fun observeViewModel() {
        connectionReceiversDelegate.apply {
            tagsLive.observeLiveData(viewLifecycleOwner, ::displayTags)
            optionsLive.observeLiveData(viewLifecycleOwner, ::displayActions)
            programLiveData.observeLiveData(viewLifecycleOwner) { }
            saveStates.observeLiveData(viewLifecycleOwner) { (showHeader, showShield) ->
                applyToolbarState(showHeader, showShield)
            }
            buttonStates.observeLiveData(viewLifecycleOwner) { (isEnabled, isVisible) ->
                requestLocationAccess(isEnabled, isVisible)
            }
        }
    }

    /**
     * Picks one of three cases. An empty adapter means first load: show content, attach the
     * adapter, capture the expanded height and disable every action. Otherwise, any selected tag
     * collapses the list, and none selected expands it again.
     */
    private fun displayTags(items: List<Tag>) = if (tagAdapter.itemCount == 0) {
        showContent()
        tagAdapter.tags = items.toMutableList()
        binding.environmentsList.adapter = tagAdapter
        // The adapter is set just before this, so the list is measured before it is drawn for the
        // first time. That gives the full multi-row height used later as the upper bound for the
        // animations.
        binding.environmentsList.doOnPreDraw { targetHeight = it.measuredHeight }
        actionAdapter.setEnabledForAll(false)
    } else if (items.firstOrNull { it.isSelected } != null) {
        collapseTags()
    } else {
        showTags(items)
    }

    private fun showContent() {
        binding.sslGroup.visibility = View.VISIBLE
        binding.loadingIndicator.visibility = View.GONE
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The decoration draws an empty GradientDrawable sized to the margin dimension in both
        // directions. It adds that much spacing between items horizontally and vertically.
        val itemDecoration = FlexboxItemDecoration(context).apply {
            setDrawable(GradientDrawable().apply {
                setSize(
                    resources.getDimension(R.dimen.ssl_tag_plus_icon_margin).toInt(),
                    resources.getDimension(R.dimen.ssl_tag_plus_icon_margin).toInt()
                )
            })
            setOrientation(FlexboxItemDecoration.BOTH)
        }
        return itemDecoration
    }

    private fun showTags(items: List<Tag>) {
        animateTagsIn(items)
    }

    private fun displayActions(items: List<Tag>) {
        actionAdapter.tags = items.toMutableList()
    }

    private fun applyToolbarState(showHeader: Boolean, isSelected: Boolean) {
        // When the flag is true the header and action list fade over 300 ms. Otherwise their alpha
        // is set at once, for example when restoring state without animation.
        if (isSelected) {
            val alpha = if (showHeader) 1f else 0f
            binding.headerText.animate().alpha(alpha).setDuration(300)
            binding.sslList.animate().alpha(alpha).setDuration(300)
            val tagAlpha = binding.root.findViewById<View>(R.id.sslTagIcon).alpha
        } else {
            binding.headerText.alpha = if (showHeader) 1f else 0f
            binding.sslList.alpha = if (showHeader) 1f else 0f
        }
        // Rebinds every action row so the rows pick up the new state.
        actionAdapter.notifyDataSetChanged()
    }

    private fun collapseTags() {
        // The selected tag is moved to the front before animating, so the collapsed single row
        // shows it.
        tagAdapter.moveSelectedToFront()
        animateListHeight()
    }

    private fun animateListHeight() {
        // This local targetHeight is the collapsed height, which is the first child's full height.
        // It shadows the field, and this.targetHeight below is the expanded height.
        val targetHeight = measureTagsHeight()
        val animator = ValueAnimator.ofInt(
            binding.environmentsList.measuredHeight,
            targetHeight
        )

        animator.addUpdateListener { valueAnimator ->
            val height = valueAnimator.animatedValue as Int
            // Gives the fraction of the remaining collapse. For example, with an expanded height
            // of 300 and a collapsed height of 100, a height of 250 gives 0.75, so alpha stays 1.
            // A height of 150 gives 0.25, so unselected tags drop to alpha 0 in the second half.
            val progress =
                (height - targetHeight).toFloat() / (this.targetHeight - targetHeight).toFloat()
            val newAlpha = if (progress > 0.5f) 1f else 0f
            val layoutParams = binding.environmentsList.layoutParams
            layoutParams.height = height
            binding.environmentsList.layoutParams = layoutParams
            applyChildAlphaByTag(newAlpha)
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                // After collapsing, only the selected tag can be clicked, so the user can tap it
                // to reopen the list.
                updateChildClickability()
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })

        animator.duration = 300
        // Waits 100 ms so the reorder from moveSelectedToFront can be laid out before the height
        // starts to shrink.
        animator.startDelay = 100
        animator.start()
    }

    private fun animateTagsIn(items: List<Tag>) {
        if (targetHeight < 0) return
        val startHeight = binding.environmentsList.measuredHeight
        // The end height is the recorded expanded height plus one tag row plus the margin
        // dimension. This leaves room above the stored full height.
        val endHeight = targetHeight + measureTagsHeight() + resources.getDimension(R.dimen.ssl_tag_plus_icon_margin).toInt()
        val animator = ValueAnimator.ofInt(
            startHeight,
            endHeight
        )

        animator.addUpdateListener { valueAnimator ->
            val height = valueAnimator.animatedValue as Int
            // Progress is measured from the start height toward the recorded expanded height.
            // Hidden tags return to alpha 1 once the list has grown past halfway.
            val progress =
                (height - startHeight).toFloat() / (this.targetHeight - startHeight).toFloat()
            val newAlpha = if (progress > 0.5f) 1f else 0f
            val layoutParams = binding.environmentsList.layoutParams
            layoutParams.height = height
            binding.environmentsList.layoutParams = layoutParams
            applyChildAlpha(newAlpha)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            // Clicks come back only at the end, because applyChildAlpha turns them off on every
            // frame.
            override fun onAnimationEnd(animation: Animator) {
                enableChildClicks()
                actionAdapter.setEnabledForAll(false)
                // Puts the active tag back in position using the newly emitted list, after the
                // height change has finished.
                tagAdapter.moveActiveTag(items)
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animator.duration = 200
        animator.start()
    }

    private fun measureTagsHeight(): Int {
        // Uses the first child as the height of one row, including its padding and its top and
        // bottom margins. If the list has no children, getChildAt returns null and this fails.
        val tagsView = binding.environmentsList.getChildAt(0)
        val height = tagsView.height
        val tagsHeight = height +
                tagsView.paddingTop +
                tagsView.paddingBottom +
                ((tagsView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                ((tagsView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        return tagsHeight
    }

    private fun applyChildAlpha(newAlpha: Float) {
        binding.environmentsList.children.forEachIndexed { index, tagView ->
            val tag = if (index < tagAdapter.itemCount) tagAdapter.getTagAt(index) else Tag("", "")
            // Active tags are raised with z = 1 and keep their alpha, so they stay visible above
            // the fading tags.
            if (tag.isActive) tagView.z = 1f
            else tagView.alpha = newAlpha
            tagView.isClickable = false
        }
    }

    private fun applyChildAlphaByTag(newAlpha: Float) {
        binding.environmentsList.children.forEachIndexed { index, tagView ->
            val tag = tagAdapter.getTagAt(index)
            // Same as applyChildAlpha, but keyed on isSelected. It reads the adapter for every
            // child with no bounds check.
            if (tag.isSelected) tagView.z = 1f
            else tagView.alpha = newAlpha
            tagView.isClickable = false
        }
    }

    private fun enableChildClicks() {
        binding.environmentsList.children.forEach { tagView -> tagView.isClickable = true }
    }

    private fun updateChildClickability() {
        binding.environmentsList.children.forEachIndexed { index, tagView ->
            tagView.isClickable = tagAdapter.getTagAt(index).isSelected
        }
    }

    /**
     * Alpha follows enabled and visibility follows visible, so the button can be invisible yet
     * still take up space. Returns the button for chaining.
     */
    private fun requestLocationAccess(enabled: Boolean, visible: Boolean): MaterialButton {
        return binding.next.apply {
            alpha = if (enabled) 1f else 0f
            isEnabled = enabled
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    companion object
}
