/*
 * Shows a configurable alert dialog whose texts, buttons, flags and callbacks are gathered in a
 * Builder and applied when the dialog is created. build() creates the fragment and hands it the
 * builder, and show() makes the fragment observe its own lifecycle before showing. When the
 * framework calls onCreateDialog, the binding is inflated and an anonymous Dialog applies the
 * builder's settings in its onCreate. onResume then fixes the window width, and once the dialog is
 * shown, the buttons are stacked if they do not fit side by side. onCreateDialog reads the
 * builder, so the fragment must come from Builder.build().
 */
package com.dornevia.ui.catalog.components.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dornevia.ui.catalog.Dimens
import com.dornevia.ui.catalog.ViewIdResources
import com.dornevia.ui.catalog.bindings.DialogBinding
import com.dornevia.ui.catalog.components.utils.animation.LoadingIndicatorView

open class AlertDialogFragment : DialogFragment(), LifecycleObserver {

    companion object {
        val onShowListener = DialogInterface.OnShowListener { }
    }

    /**
     * Set only by Builder.build() and read in onCreateDialog and the dialog's callbacks.
     */
    private lateinit var builder: Builder
    /**
     * Assigned in the dialog's onCreate, so onCancel and the cancel listener rely on the dialog
     * having been created.
     */
    private lateinit var dotAnim: LoadingIndicatorView
    private lateinit var binding: DialogBinding

    /**
     * The destroy route reuses the pause logic, so both events remove the observer and dismiss.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dismissOnDestroy() {
        dismissOnPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun dismissOnPause() {
        // Removing the observer first means a pause followed by destroy dismisses only once.
        lifecycle.removeObserver(this)
        // Pausing can happen after the instance state is saved, where a plain dismiss could throw.
        dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dotAnim.stopAnimation()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogBinding.inflate(LayoutInflater.from(context))
        return createDialog(builder, requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreateDialog, so the dialog exists here.
        val dialog = dialog!!
        val window = dialog.window ?: return
        val params = window.attributes
        // Only the width is fixed to the dimension resource, and the window height keeps its own
        // value.
        params.width = requireContext().resources.getDimensionPixelSize(Dimens.dialog_width)
        window.attributes = params
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Observing is registered before showing, so a pause right after show still dismisses the
        // dialog.
        lifecycle.addObserver(this)
        super.show(manager, tag)
    }

    private fun createDialog(builder: Builder, activity: FragmentActivity): Dialog {
        return object : Dialog(activity) {

            override fun onBackPressed() {
                // Returning before super keeps the dialog open and skips both the cancel listener
                // and backPressAction.
                if (builder.backBlocked) {
                    return
                }
                // When the dialog is cancelable, super cancels it, which runs cancelAction first
                // and then backPressAction below.
                super.onBackPressed()
                builder.backPressAction.invoke()
                this@AlertDialogFragment.dismiss()
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                setOnCancelListener {
                    dotAnim.stopAnimation()
                    builder.cancelAction.invoke()
                    this@AlertDialogFragment.dismiss()
                }

                setContentView(binding.root)

                setOnDismissListener(builder.onDismissListener)

                // This lookup works only after setContentView, because the view comes from the
                // binding's root.
                dotAnim = requireDialog().findViewById(ViewIdResources.dotAnimation)
                binding.mainButton.run {
                    // A resource id wins over plain text. With -1 and an empty text, the layout's
                    // own button text stays.
                    if (builder.mainButtonRes != -1) {
                        setText(builder.mainButtonRes)
                    } else if (builder.mainButtonText.isNotEmpty()) {
                        text = builder.mainButtonText
                    }
                    setOnClickListener(
                        builder.wrapClickListener(
                            this@AlertDialogFragment, builder.mainButtonListener))
                }

                binding.secondaryButton.run {
                    // Without a secondary resource, the button is hidden but still gets its
                    // listener.
                    when (builder.secondaryButtonRes) {
                        -1 -> visibility = View.GONE
                        else -> setText(builder.secondaryButtonRes)
                    }
                    setOnClickListener(
                        builder.wrapClickListener(
                            this@AlertDialogFragment, builder.secondaryButtonListener))
                }

                when {
                    // The title goes into dialogText and the subtitle into dialogTitle. With
                    // neither title value set, dialogText keeps its layout text.
                    builder.titleTextRes != -1 -> binding.dialogText.setText(builder.titleTextRes)
                    builder.titleText.isNotEmpty() -> binding.dialogText.text = builder.titleText
                }
                // Loading hides both buttons after their setup and replaces them with the running
                // dot animation.
                if (builder.loading) {
                    binding.mainButton.visibility = View.GONE
                    binding.secondaryButton.visibility = View.GONE
                    dotAnim.startAnimation()
                }
                when {
                    builder.subtitleTextRes != -1 -> binding.dialogTitle.setText(builder.subtitleTextRes)
                    builder.subtitleText.isNotEmpty() -> binding.dialogTitle.text = builder.subtitleText
                    else -> binding.dialogTitle.visibility = View.GONE
                }
                setCancelable(builder.cancelable)
                // Button widths are only measured once the dialog is laid out, so the check waits
                // for the show event.
                setOnShowListener {
                    adjustButtons()
                }
            }

            // Stacks the buttons vertically when they do not fit side by side.
            private fun adjustButtons() {
                // Only the main button's start and end margins count toward the needed width.
                val buttonsWidth = binding.mainButton.width + binding.secondaryButton.width
                val mainButtonMargins = (binding.mainButton.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    marginStart + marginEnd
                } ?: 0
                val decorWidth = window?.decorView?.width!!
                // For example, buttons of 200 and 180 px with margins of 16 and 16 need 412 px, so
                // a 400 px decor view stacks them.
                if (decorWidth <= buttonsWidth + mainButtonMargins) {
                    with(ConstraintSet()) {
                        clone(binding.dialogLayout)
                        // The main button's bottom is tied to the secondary button's top, putting
                        // the main button above the secondary one.
                        connect(
                            ViewIdResources.mainButton,
                            ConstraintSet.BOTTOM,
                            ViewIdResources.secondaryButton,
                            ConstraintSet.TOP)
                        // The old end constraint is cleared so the secondary button can be
                        // end-aligned with the main button instead.
                        clear(ViewIdResources.secondaryButton, ConstraintSet.END)
                        connect(
                            ViewIdResources.secondaryButton,
                            ConstraintSet.END,
                            ViewIdResources.mainButton,
                            ConstraintSet.END)
                        applyTo(binding.dialogLayout)
                    }
                }
            }
        }
    }

    class Builder {

        companion object {
            private val noOpClick = View.OnClickListener { }
        }

        /**
         * Each flag defaults to off and can only be turned on through its setter.
         */
        var cancelable = false
            private set
        /**
         * One flag covers both buttons, so setMainDismissButton also makes the secondary button
         * dismiss on click.
         */
        private var dismissOnClick = false
        var loading = false
            private set
        var backBlocked = false
            private set
        var cancelAction: () -> Unit = {}
            private set
        var backPressAction: () -> Unit = {}
            private set
        var titleText: CharSequence = ""
            private set

        @StringRes
        var titleTextRes = -1
            private set
        var mainButtonText = ""
            private set

        @StringRes
        var mainButtonRes = -1
            private set
        /**
         * Buttons start with the shared no-op listener, so an unset button does nothing unless
         * dismissOnClick wraps it.
         */
        var mainButtonListener = noOpClick
            private set
        var subtitleText = ""
            private set

        @StringRes
        var subtitleTextRes = -1
            private set

        @StringRes
        var secondaryButtonRes = -1
            private set
        var secondaryButtonListener = noOpClick
            private set
        var onDismissListener = DialogInterface.OnDismissListener { }
            private set

        /**
         * Adapts a plain lambda to a click listener that ignores the clicked view.
         */
        private fun wrap(callback: () -> Unit) = View.OnClickListener { callback.invoke() }

        fun setTitle(message: CharSequence) = apply { this.titleText = message }

        fun setTitleRes(@StringRes titleRes: Int) = apply { this.titleTextRes = titleRes }

        fun setMainButton(@StringRes textRes: Int, callback: () -> Unit) =
            setMainButton(textRes, wrap(callback))

        fun setMainButton(@StringRes textRes: Int, callback: View.OnClickListener) = apply {
            mainButtonRes = textRes
            mainButtonListener = callback
        }

        /**
         * The dismissal comes from the dismissOnClick wrapping, since the listener itself does
         * nothing.
         */
        fun setMainDismissButton(@StringRes textRes: Int) = apply {
            setDismissOnClick(true)
            setMainButton(textRes, noOpClick)
        }

        fun setSecondaryButton(@StringRes textRes: Int, callback: () -> Unit) =
            setSecondaryButton(textRes, wrap(callback))

        fun setSecondaryButton(
            @StringRes textRes: Int,
            callback: View.OnClickListener
        ) = apply {
            secondaryButtonRes = textRes
            secondaryButtonListener = callback
        }

        fun setSecondaryDismissButton(@StringRes textRes: Int) = apply {
            setDismissOnClick(true)
            setSecondaryButton(textRes, noOpClick)
        }

        fun setSubtitleRes(@StringRes textRes: Int) = apply { subtitleTextRes = textRes }

        fun setBackPressCallback(backPress: () -> Unit) = apply {
            this.backPressAction = backPress
        }

        fun setCancelable() = apply {
            cancelable = true
        }

        fun blockBack() = apply {
            backBlocked = true
        }

        fun setDismissListener(onDismissListener: DialogInterface.OnDismissListener) = apply {
            this.onDismissListener = onDismissListener
        }

        fun setCancelCallback(cancel: () -> Unit) = apply {
            this.cancelAction = cancel
        }

        fun setDismissOnClick(dismissOnClick: Boolean) = apply { this.dismissOnClick = dismissOnClick }
        /**
         * Read when the dialog is created, so dismissOnClick must be set before that point.
         */
        fun wrapClickListener(
            dialog: DialogFragment,
            buttonCallback: View.OnClickListener
        ): View.OnClickListener {
            if (dismissOnClick) {
                return View.OnClickListener {
                    // The fragment is dismissed before the caller's callback runs.
                    dialog.dismiss()
                    buttonCallback.onClick(it)
                }
            }
            return buttonCallback
        }

        fun build(): AlertDialogFragment {
            val dialog = AlertDialogFragment()
            // The builder is shared, not copied, so later builder calls change dialogs that are
            // not yet created.
            dialog.builder = this
            return dialog
        }
    }
}
