/*
 * Full-screen help dialog whose layout and video resource id come from fragment arguments under
 * "layout" and "ha_video". Both are read through delegate classes that fall back to 0. onCreate
 * sets the fullscreen style and onCreateDialog builds a plain Dialog that ignores outside touches.
 * onCreateView inflates the argument layout, then onViewCreated sets up the toolbar and, for the
 * off/on layout, picks the answer text from the video id. onPause swaps the window animations.
 */
package com.dornevia.android.pa.ui.connectionguide

import dagger.android.support.DaggerAppCompatDialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dornevia.pa.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class HaOffOnHelpDialog : DaggerAppCompatDialogFragment() {
    companion object {
        private const val LAYOUT = "layout"
        private const val HA_OFF_ON_VIDEO = "ha_video"
    }

    /**
     * Each access calls requireArguments again, so arguments must be set before layout or videoId
     * is first read.
     */
    private val layout by LayoutArgumentProperty<Int, Int>(LAYOUT, 0)
    private val videoId by HaVideoArgumentProperty<Int, Int>(HA_OFF_ON_VIDEO, 0)

    // Reads an Int fragment argument, falling back to the default when it is missing or not an Int.
    class LayoutArgumentProperty<T, V>(
        private val name: String,
        private val defaultValue: Any?
    ): ReadOnlyProperty<Any?, T> {

        fun readArgument(thisRef: Fragment, property: KProperty<*>): T =
            (thisRef.requireArguments().get(name) as? Int ?: defaultValue) as T

        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            readArgument(thisRef as Fragment, property)
    }

    // Reads an Int fragment argument, falling back to the default when it is missing or not an Int.
    class HaVideoArgumentProperty<T, V>(
        private val name: String,
        private val defaultValue: Any?
    ): ReadOnlyProperty<Any?, T> {

        fun readArgument(thisRef: Fragment, property: KProperty<*>): T =
            (thisRef.requireArguments().get(name) as? Int ?: defaultValue) as T

        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            readArgument(thisRef as Fragment, property)
    }

    private fun bindHelpAnswer() {
        // Only the off/on help layout gets its answer text set here. For example, videoId
        // inapp_charger_2ha selects the rechargeable body, while any other id, including the
        // default 0, selects the batteries body.
        if (layout == R.layout.dialog_turn_ha_off_on_help) {
            requireView().findViewById<TextView>(R.id.turnHaOffOnAnswer).setText(
                if (videoId == R.raw.inapp_charger_1ha || videoId == R.raw.inapp_charger_2ha) {
                    R.string.ha_off_on_rechargeable_help_body
                } else {
                    R.string.ha_off_on_batteries_help_body
                }
            )
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(R.id.dialogToolbar).also {
            it.setTitle(R.string.need_more_help_general)
            it.navigationIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.fg_1))
            it.setNavigationOnClickListener { dismiss() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateDialog, which passes theme to the Dialog constructor.
        setStyle(STYLE_NORMAL, R.style.Wads_FullscreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme).also { it.setCanceledOnTouchOutside(false) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layout, container, false)
    }

    override fun onPause() {
        super.onPause()
        // From pause onward, window transitions use the NoEnterAnimation style instead of the
        // theme's animations.
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Animation_Dialog_NoEnterAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps call requireView, so they work only after onCreateView has returned the
        // inflated layout.
        setupToolbar()
        bindHelpAnswer()
    }

}
