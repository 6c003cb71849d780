/*
 * Builds a Material transient bottom bar whose content is an inflated SnackBarView showing one
 * string resource. make finds a host ViewGroup, inflates the layout, sets the title and passes the
 * view to the constructor, which strips background and padding.
 */
package com.dornevia.ui.catalog.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.dornevia.ui.catalog.bindings.LayoutSnackbarBinding
import com.dornevia.ui.catalog.utils.DrawableUtils

class CustomSnackBar(parent: ViewGroup, content: SnackBarView) : BaseTransientBottomBar<CustomSnackBar>(parent, content, content) {

    init {
        view.apply {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setPadding(0, 0, 0, 0)
        }
        // -1 equals BaseTransientBottomBar.LENGTH_SHORT, so a shown bar hides itself after the
        // short interval.
        setDuration(-1)
    }

    companion object {
        fun make(view: View, @StringRes textResId: Int): CustomSnackBar {
            // Throws when no host is found, so no bar is built.
            val parent: ViewGroup = DrawableUtils.findSuitableParent(view)
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view like Coordinator Layout.")

            // Not attached here because the bar adds its view to the parent when shown.
            val binding: LayoutSnackbarBinding = LayoutSnackbarBinding.inflate(LayoutInflater.from(view.context), parent, false)
            binding.parentSnackBar.binding.let { viewBinding ->
                viewBinding.title.setText(textResId)
            }
            // The view is passed twice, serving as both the content and its ContentViewCallback.
            return CustomSnackBar(parent, binding.parentSnackBar)
        }
    }
}
