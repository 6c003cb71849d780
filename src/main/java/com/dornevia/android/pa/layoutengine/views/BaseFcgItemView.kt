/*
 * Base for FCG item views: a subclass builds its View in createView and exposes one
 * LinearLayout.LayoutParams instance, which the margin helpers change and then reassign to the
 * view. postAction binds a click on the view to actionListener, so the listener must be set before
 * postAction runs, and a null listener leaves the view without a click action.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.util.setOnClickAction

abstract class BaseFcgItemView {

    var actionListener: ((FcgAction) -> Unit)? = null

    abstract fun createView(context: Context): View

    abstract val itemLayoutParams: LinearLayout.LayoutParams

    fun applyBottomMargin(view: View, @DimenRes marginDimens: Int) {
      with(view) {
        // A zero resource id means no margin is applied, and the view's layout params are left as
        // they are.
        if (marginDimens == 0) return
        val margin = context.resources.getDimension(marginDimens)
        itemLayoutParams.bottomMargin = margin.toInt()
        layoutParams = itemLayoutParams
      }
    }

    fun applyTopMargin(view: View, @DimenRes marginDimens: Int) {
      with(view) {
        if (marginDimens == 0) return
        val margin = context.resources.getDimension(marginDimens)
        itemLayoutParams.topMargin = margin.toInt()
        layoutParams = itemLayoutParams
      }
    }

    fun postAction(view: View, action: FcgAction) {
      with(view) {

        // Dismiss actions are never bound to a view click
        if (action == FcgAction.DismissAction) return

        // The listener is captured here when the click is bound, so assigning actionListener later
        // does not change clicks that are already bound.
        actionListener?.let { listener ->
            setOnClickAction(view) {
                listener.invoke(action)
            }
        }
      }
    }
}
