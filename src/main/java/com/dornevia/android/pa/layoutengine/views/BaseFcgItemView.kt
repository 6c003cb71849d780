package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.util.setOnClickAction

abstract class BaseFcgItemView {

    private var actionListener: ((FcgAction) -> Unit)? = null

    fun setActionListener(listener: (FcgAction) -> Unit) {
        actionListener = listener
    }

    abstract fun createView(context: Context): View

    abstract fun getItemLayoutParams(): LinearLayout.LayoutParams

    fun getActionListener(): ((FcgAction) -> Unit)? = actionListener

    fun View.applyBottomMargin(@DimenRes marginDimens: Int) {
        // A resource id of 0 means no margin, so the shared params are left untouched.
        if (marginDimens == 0) return
        val margin = context.resources.getDimension(marginDimens)
        getItemLayoutParams().bottomMargin = margin.toInt()
        // Reassigning the params makes the view lay out again with the changed margin.
        layoutParams = getItemLayoutParams()
    }

    fun View.applyTopMargin(@DimenRes marginDimens: Int) {
        if (marginDimens == 0) return
        val margin = context.resources.getDimension(marginDimens)
        getItemLayoutParams().topMargin = margin.toInt()
        layoutParams = getItemLayoutParams()
    }

    fun View.postAction(action: FcgAction) {

        // Dismiss actions are never bound to a view click
        if (action == FcgAction.DismissAction) return

        // The listener is read once, here; if none is set yet, the view gets no click handler and
        // a later listener never reaches it.
        actionListener?.let { listener ->
            setOnClickAction(this) {
                listener.invoke(action)
            }
        }
    }
}
