/*
 * Binds each HelpItem to a help page and places that page's arrow and text bubble next to the view
 * it points at. Each bind sets the arrow's visibility from arrowPosition and resolves the target
 * view. It then computes the target's horizontal centre and top or bottom edge relative to
 * parentView. It shifts the arrow by the arrow's own size, applies left-edge and RTL corrections,
 * and sets the content's y. A one-shot pre-draw listener sets the content's y again once its
 * height is known. A tap anywhere on a page asks the listener to dismiss the overlay.
 */
package com.dornevia.ui.catalog.components.help

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.ui.catalog.Dimens
import com.dornevia.ui.catalog.bindings.HelpOverlayItemBinding
import com.dornevia.ui.catalog.utils.DrawableUtils

internal class HelpItemsAdapter(
    private val context: Context,
    private val helpItemList: List<HelpItem>,
    private val parentView: View,
    private val helpOverlayListener: HelpOverlayListener
) :
    RecyclerView.Adapter<HelpItemViewHolder>() {

    private val margin: Int by lazy {
        context.resources.getDimensionPixelSize(Dimens.control_help_dialog_margin)
    }

    /**
     * Arrow dimensions are read once, when the adapter is built, and used in every offset
     * calculation.
     */
    private val rtlOffset = DrawableUtils.getRtlOffset(context)
    private val arrowWidth = context.resources.getDimensionPixelSize(Dimens.control_help_dialog_arrow_width)
    private val arrowHeight = context.resources.getDimensionPixelSize(Dimens.control_help_dialog_arrow_height)

    override fun getItemCount() = helpItemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemViewHolder {
        return HelpOverlayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .also { viewBinding ->
                viewBinding.root.setOnClickListener {
                    // The whole page is the click target, so a tap anywhere on it closes the
                    // overlay.
                    dismissOnClick(it)
                }
            }.let {
                HelpItemViewHolder(it)
            }
    }

    private fun dismissOnClick(it: View) {
        helpOverlayListener.onHelpDismissRequested()
    }

    override fun onBindViewHolder(holder: HelpItemViewHolder, position: Int) {
        val item = helpItemList[position]
        holder.bind(item)

        with(holder.binding) {
            helpArrow.visibility = when (item.arrowPosition.toInt()) {
                0 -> View.INVISIBLE
                4 -> View.GONE
                else -> View.VISIBLE
            }

            // The context must be an Activity, or this cast throws; the target view is looked up
            // in the activity's layout.
            val activity = context as Activity
            if (item.pointToView == null) {
                // The found view is stored on the item, so later binds of the same item skip the
                // lookup.
                item.pointToView = activity.findViewById(item.pointToViewId)
            }

            // Moves from the target's centre to the arrow's left edge. Example: centre 330, arrow
            // view width 20 and arrowWidth 30 give 330 - 20 - 15 = 295.
            var horizontalOffset = this@HelpItemsAdapter.horizontalOffset(item.pointToView, parentView) - helpArrow.width - arrowWidth / 2
            val verticalOffset = item.verticalOffset(parentView, arrowHeight) - helpArrow.height - arrowHeight

            if (horizontalOffset < margin) {// Prevent text from overflowing the screen on the left side
                // Subtracting a third rather than half of arrowWidth moves the arrow right by
                // about a sixth of it; with arrowWidth 30 the shift is 5 px.
                horizontalOffset = this@HelpItemsAdapter.horizontalOffset(item.pointToView, parentView) - helpArrow.width - arrowWidth / 3
            }

            if (DrawableUtils.isRtl(context)) {
                // The RTL correction is applied after the left-edge check, so both corrections can
                // apply to the same item.
                horizontalOffset -= rtlOffset - arrowWidth
                if (horizontalOffset > -margin) {// Prevent text from overflowing the screen on the right side
                    // With arrowWidth 30 this moves the arrow a further 6 px left.
                    horizontalOffset -= arrowWidth / 5
                }
            }

            helpArrow.x = horizontalOffset
            helpArrow.y = verticalOffset

            // This uses the content's current height, which may not yet fit the new text;
            // positionOnPreDraw sets y again before drawing.
            helpContentHolder.y = helpArrow.y - helpContentHolder.height

            positionOnPreDraw(item, helpContentHolder, helpArrow)
        }
    }

    /**
     * Returns the target's horizontal centre in the anchor's coordinates, or 0 without a target.
     * Example: target at screen x 300 and 100 wide, anchor at x 20, gives 50 + 300 - 20 = 330.
     */
    private fun horizontalOffset(pointToView: View?, anchorView: View): Float {
        if (pointToView == null) return 0f
        val locationPointToViewX = DrawableUtils.getLocationOnScreen(pointToView)[0]
        val locationAnchorViewX = DrawableUtils.getLocationOnScreen(anchorView)[0]
        return (pointToView.width / 2 + locationPointToViewX - locationAnchorViewX).toFloat()
    }

    /**
     * Returns a y in the anchor's coordinates: below the target's bottom edge for orientation 8,
     * otherwise at its top edge. For arrowPosition 3 the target's vertical middle is used instead.
     * Example, orientation 8: target y 500, anchor y 100, height 40, arrowHeight 12, topMargin 0
     * gives 400 + 40 + 12 = 452.
     */
    private fun HelpItem.verticalOffset(anchorView: View, arrowHeight: Int): Float {
        if (pointToView == null) return 0f
        with(pointToView!!) {
            val locationPointToViewY = DrawableUtils.getLocationOnScreen(this)[1]
            val locationAnchorViewY = DrawableUtils.getLocationOnScreen(anchorView)[1]
            // Orientation 8: arrow points up, so the overlay goes below the target view
            return if (this@verticalOffset.arrowOrientation.toInt() == 8) {
                if (this@verticalOffset.arrowPosition.toInt() == 3) {
                    (locationPointToViewY - locationAnchorViewY + height.div(2) + arrowHeight + topMargin).toFloat()
                } else {
                    (locationPointToViewY - locationAnchorViewY + height + arrowHeight + topMargin).toFloat()
                }
            } else {
                if (this@verticalOffset.arrowPosition.toInt() == 3) {
                    (locationPointToViewY - locationAnchorViewY + height.div(2) - bottomMargin).toFloat()
                } else {
                    (locationPointToViewY - locationAnchorViewY - bottomMargin).toFloat()
                }
            }
        }
    }

    /**
     * The content holder's height is calculated after [onBindViewHolder]
     * We need to recalculate its position for it to appear nicely against arrow
     */
    private fun positionOnPreDraw(helpItem: HelpItem, target: View, anchorView: View) {
        // The listener is removed after its first run, so the content is re-placed once per bind.
        with(target) {
            OneShotPreDrawListener.add(this) {
                if (helpItem.arrowOrientation.toInt() == 8) {
                    // Pointing up, the content starts two thirds down the arrow. Example: arrow y
                    // 400 and height 30 give 420.
                    y = anchorView.y + anchorView.height * 2 / 3
                } else {
                    // Otherwise the content's bottom ends a third into the arrow. Example: arrow y
                    // 400, arrow height 30 and content height 200 give 400 - 200 + 10 = 210.
                    y = anchorView.y - height + anchorView.height / 3
                }
            }
        }
    }
}
