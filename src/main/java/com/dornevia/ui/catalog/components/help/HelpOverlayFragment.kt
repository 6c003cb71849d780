/*
 * Shows a full-window, frameless dialog that pages through help items in a ViewPager2. helpItems
 * must be assigned before the view is created, because onViewCreated hands them to the pager
 * setup. The adapter reports page taps through HelpOverlayListener, and those taps lead to
 * dismiss(). dismiss() first runs any callback set with setOnCloseCallback. Previous and next
 * buttons step the pager, and a dots indicator is shown only for more than one page.
 */
package com.dornevia.ui.catalog.components.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.MarginPageTransformer
import com.dornevia.ui.catalog.Dimens
import com.dornevia.ui.catalog.StyleResources
import com.dornevia.ui.catalog.bindings.LayoutHelpOverlayBinding
import com.dornevia.ui.catalog.components.delegates.getFirstChild
import com.dornevia.ui.catalog.utils.DrawableUtils

class HelpOverlayFragment :
    DialogFragment(),
    HelpOverlayListener {

    /**
     * Accessing this before it is set throws UninitializedPropertyAccessException when the view is
     * created.
     */
    lateinit var helpItems: List<HelpItem>
    lateinit var helpType: HelpType
    private lateinit var helpItemsAdapter: HelpItemsAdapter
    /**
     * Set through setOnCloseCallback and run from dismiss().
     */
    private var onDialogClose: OnCloseListener? = null
    private lateinit var binding: LayoutHelpOverlayBinding

    enum class HelpType {
        HELP, SAVE_SSL_TOOLTIP
    }

    init {
        helpType = HelpType.HELP
    }

    private fun setupPager(helpItems: List<HelpItem>) = with(requireContext()) {
        // The pager is the anchor, so the adapter measures target positions relative to it.
        val anchorView = binding.helpViewPager

        helpItemsAdapter = HelpItemsAdapter(this, helpItems, anchorView, this@HelpOverlayFragment)
        binding.helpViewPager.run {
            adapter = helpItemsAdapter
            val pageMarginPx = resources.getDimensionPixelSize(Dimens.medium_margin)
            setPageTransformer(MarginPageTransformer(pageMarginPx))
            // All pages stay attached, so each one is bound before it is swiped to. ViewPager2
            // rejects a limit of 0, so the list must not be empty.
            offscreenPageLimit = helpItemsAdapter.itemCount
            getFirstChild().overScrollMode = View.OVER_SCROLL_NEVER
        }
        // A single page hides the whole indicator row.
        if (helpItemsAdapter.itemCount > 1) {
            binding.wormDotsIndicator.run {
                setCount(helpItemsAdapter.itemCount)
                setupWithPageView2(binding.helpViewPager)
            }
        } else {
            binding.indicatorParent.visibility = View.GONE
        }
    }

    interface OnCloseListener {
        fun onClose()
    }

    fun setOnCloseCallback(onCloseCallback: () -> Unit) {
        // The lambda is wrapped in an OnCloseListener so it can be stored in onDialogClose.
        onDialogClose = object : OnCloseListener {
            override fun onClose() {
                onCloseCallback()
            }
        }
    }

    override fun dismiss() {
        // The callback runs before the dialog is torn down.
        onDialogClose?.onClose()
        super.dismiss()
    }

    private fun onNextClick(it: View) {
        goToNextPage()
    }

    private fun onPreviousClick(view: View?) {
        goToPreviousPage()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window animation
        dialog?.window?.attributes?.windowAnimations = StyleResources.HelpOverlayAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restored from saved state: close instead of showing again
            dismiss()
        }
        // setStyle only affects the dialog if it is called before the dialog is created, which
        // happens after onCreate.
        setStyle(STYLE_NO_FRAME, StyleResources.Wads_HelpOverlay)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Transparent bg
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding = LayoutHelpOverlayBinding.inflate(inflater)
        return binding.root
    }

    private fun applyFullWidth() {
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    override fun onResume() {
        super.onResume()
        // The window size is applied in onResume, when the dialog window exists and is showing, so
        // the overlay covers the full window.
        applyFullWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mirror the navigation icons on RTL layouts
        with(requireContext()) {
            if (DrawableUtils.isRtl(this)) {
                binding.run {
                    // The rotation applies only when the layout is RTL.
                    previousButton.rotation = 180f
                    nextButton.rotation = 180f
                }
            }
        }
        binding.run {
            previousButton.setOnClickListener { onPreviousClick(it) }
            nextButton.setOnClickListener { onNextClick(it) }
        }
        // This runs after the click listeners are set, and it builds the adapter that reports page
        // taps back to this fragment.
        setupPager(helpItems)
    }

    /**
     * Page taps from the adapter end here and go through dismiss(), so the close callback also
     * runs.
     */
    override fun onHelpDismissRequested() {
        dismiss()
    }

    private fun goToNextPage() {
        binding.helpViewPager.run {
            // ViewPager2 clamps the index, so pressing next on the last page does nothing.
            setCurrentItem(currentItem + 1)
        }
    }

    private fun goToPreviousPage() {
        binding.helpViewPager.run {
            // Pressing previous on the first page is clamped to index 0 the same way.
            setCurrentItem(currentItem - 1)
        }
    }
}
