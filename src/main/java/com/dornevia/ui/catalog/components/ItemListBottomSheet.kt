/*
 * Shows a list of BottomSheetItem entries in a Material bottom sheet, with two layouts chosen in
 * onViewCreated. More than one entry shows a RecyclerView of the non-header entries with a shared
 * item-click callback. Exactly one entry shows a single-item panel with positive and negative
 * buttons that run a stored action and then dismiss. The caller must assign listItems and the
 * button texts before the view is created. The click setters may be called before or after that:
 * they store the action, and onViewCreated or updateButtons wires it to the views once they exist.
 */
package com.dornevia.ui.catalog.components

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.dornevia.ui.catalog.StyleResources
import com.dornevia.ui.catalog.ViewIdResources
import com.dornevia.ui.catalog.bindings.BottomSheetBinding
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener
import com.dornevia.ui.catalog.components.delegates.ThrottledItemClickListener
import com.dornevia.ui.catalog.components.itemlist.ItemListAdapter

class ItemListBottomSheet : BottomSheetDialogFragment() {
    lateinit var listItems: List<BottomSheetItem>
    lateinit var positiveButtonText: String
    lateinit var negativeButtonText: String

    var titleVisible: Boolean = false
    var selectionEnabled: Boolean = false

    private lateinit var binding: BottomSheetBinding
    var positiveVisible = true
        private set
    var negativeVisible = true
        private set

    /**
     * Default item callback, and the extra listener added when selectionEnabled is set; it only
     * dismisses, allowing state loss.
     */
    private val itemClickListener: (recyclerView: RecyclerView, view: View, position: Int) -> Unit =
        { _, _, _ ->
            dismissAllowingStateLoss()
        }

    private var itemClickCallback = itemClickListener
    private var positiveClickAction: () -> Unit = DefaultPositiveAction
    private var negativeClickAction: () -> Unit = DefaultNegativeAction

    /**
     * Header entries are left out of the rows; the first header feeds the title instead. Lazy, so
     * listItems is read only when the list branch first assigns the adapter.
     */
    private val adapter: ItemListAdapter by lazy {
        ItemListAdapter(listItems.filterNot { it.isHeader })
    }

    override fun getTheme() = StyleResources.Wads_BottomSheet_DialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This throws IllegalStateException on an empty list; a sheet recreated without its
        // items is dismissed instead.
        if (!::listItems.isInitialized) {
            // The fragment is being dismissed anyway, so an empty placeholder view satisfies the
            // non-null return without inflating the layout.
            dismissAllowingStateLoss()
            return View(inflater.context)
        }
        check(listItems.isNotEmpty()) {
            "List must contain at least one item. " +
                    "This probably happens when you are trying to load sheet without list items"
        }
        // binding is assigned only on this path, so onViewCreated must repeat the listItems check
        // before touching it.
        binding = BottomSheetBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches the early return in onCreateView, where binding was never inflated.
        if (!::listItems.isInitialized) return
        updateTitle()
        // The size counts header entries, so one header plus one item takes the list branch and
        // shows a single row.
        if (listItems.size > 1) {
            binding.singleItemContent.visibility = View.GONE
            binding.negativeButton.visibility = View.GONE
            binding.positiveButton.visibility = View.GONE
            binding.list.apply {
                // Inside apply this still resolves to the fragment method, which registers the
                // stored callback now that the view exists.
                setItemClickListener(itemClickCallback)
                setHasFixedSize(true)
                visibility = View.VISIBLE
                adapter = this@ItemListBottomSheet.adapter
            }
        } else {
            binding.singleItemContent.visibility = View.VISIBLE
            // Runs on show rather than here because button widths are still zero before layout.
            requireDialog().setOnShowListener { relayoutButtons() }
            updateButtons()
        }
    }

    /**
     * Sets click listener for items in list.
     *
     * If [selectionEnabled] is set, the sheet is dismissed on item click as well.
     */
    fun setItemClickListener(listener: (recyclerView: RecyclerView, view: View, position: Int) -> Unit) {
        itemClickCallback = listener
        view?.findViewById<RecyclerView>(ViewIdResources.itemsList)?.apply {
            RecyclerItemTouchListener(
                clickListener = ThrottledItemClickListener.create(listener)
            ).also(this::addOnItemTouchListener)
            if (selectionEnabled) {
                RecyclerItemTouchListener(
                    clickListener = ThrottledItemClickListener.create(itemClickListener)
                ).also(this::addOnItemTouchListener)
            }
        }
    }

    /**
     * Set click listener for negative button.
     *
     * After passed action will be executed, dialog will be dismissed.
     */
    fun setNegativeClickAction(clickAction: () -> Unit) {
        negativeClickAction = clickAction
        view?.findViewById<MaterialButton>(ViewIdResources.negativeButton)
            ?.setOnClickListener {
                clickAction.invoke()
                dismiss()
            }
    }

    /**
     * Set click listener for positive button.
     * After passed action will be executed, dialog will be dismissed.
     */
    fun setPositiveClickAction(clickAction: () -> Unit) {
        positiveClickAction = clickAction
        view?.findViewById<MaterialButton>(ViewIdResources.positiveButton)
            ?.setOnClickListener {
                clickAction.invoke()
                dismiss()
            }
    }

    // Stacks the buttons vertically when they do not fit side by side in the window.
    private fun relayoutButtons() {
        // Example: buttons 300 and 280 wide with end and start margins of 16 each give 612, so a
        // 600-wide window stacks them.
        val buttonWidths =
            binding.positiveButton.width + binding.negativeButton.width +
                    binding.positiveButton.marginEnd + binding.negativeButton.marginStart
        // A missing window or decor view counts as infinitely wide, so the side-by-side layout is
        // kept.
        if ((requireDialog().window?.decorView?.width ?: Int.MAX_VALUE) > buttonWidths) {
            return
        }
        val dialogLayout = binding.rootLayout
        ConstraintSet().apply {
            clone(dialogLayout)
            clear(ViewIdResources.negativeButton, ConstraintSet.END)
            clear(ViewIdResources.positiveButton, ConstraintSet.BOTTOM)
            // Puts the positive button above the negative one.
            connect(
                ViewIdResources.positiveButton,
                ConstraintSet.BOTTOM,
                ViewIdResources.negativeButton,
                ConstraintSet.TOP
            )
            // Right-aligns the negative button with the positive button now that it sits
            // underneath it.
            connect(
                ViewIdResources.negativeButton,
                ConstraintSet.END,
                ViewIdResources.positiveButton,
                ConstraintSet.END
            )
            applyTo(dialogLayout)
        }
    }

    /**
     * Reapplies the stored actions through the public setters so the listeners are attached to the
     * freshly created buttons.
     */
    private fun updateButtons() {
        with(binding.positiveButton) {
            visibility = if (positiveVisible) View.VISIBLE else View.GONE
            if (positiveVisible) {
                text = positiveButtonText
                setPositiveClickAction(positiveClickAction)
            }
        }
        with(binding.negativeButton) {
            visibility = if (negativeVisible) View.VISIBLE else View.GONE
            if (negativeVisible) {
                binding.negativeButton.text = negativeButtonText
                setNegativeClickAction(negativeClickAction)
            }
        }
    }

    /**
     * With no header entry the title keeps its layout text, shown or hidden by titleVisible alone;
     * the description is only bound when a header exists and titleVisible is set.
     */
    private fun updateTitle() {
        binding.title.isVisible = titleVisible
        listItems.find(BottomSheetItem::isHeader)?.let { header ->
            if (titleVisible) {
                binding.title.bindTextOrHide(header.body, header.bodyResId)
                view?.findViewById<AppCompatTextView>(ViewIdResources.description)
                    ?.bindTextOrHide(header.caption, header.captionResId)
            }
        }
    }

    /**
     * A literal string wins over a resource id, and a resource id of 0 means none. When both are
     * absent the view is hidden.
     */
    private fun AppCompatTextView.bindTextOrHide(text: String, @StringRes textResId: Int) {
        when {
            text.isNotEmpty() -> {
                this.text = text
                visibility = View.VISIBLE
            }
            textResId != 0 -> {
                setText(textResId)
                visibility = View.VISIBLE
            }
            else -> {
                visibility = View.GONE
            }
        }
    }

    /**
     * No-op actions, so a button shown without a caller-supplied action still just dismisses the
     * sheet.
     */
    private object DefaultPositiveAction : () -> Unit {
        override fun invoke() = Unit
    }

    private object DefaultNegativeAction : () -> Unit {
        override fun invoke() = Unit
    }
}
