/*
 * Full-screen dialog that shows one legal document in a WebView. The DIALOG_TYPE argument holds an
 * AboutLink ordinal. From it, loadContent picks a raw resource or an asset and themes it through
 * HtmlThemer with a stylesheet, extra CSS and the current colours. The result is loaded into the
 * web view. The close button dismisses the dialog, and a scroll listener tracks the web view for
 * the top bar.
 */
package com.dornevia.android.pa.ui.about.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevia.android.pa.controls.dialogs.HtmlThemer
import com.dornevia.android.pa.databinding.DialogWithWebviewBinding
import com.dornevia.android.pa.util.ElevationScrollListener
import com.dornevia.android.pa.util.loadHtml
import com.dornevia.pa.R
import com.dornevia.ui.catalog.util.DrawableUtils

class LegalDialog : HtmlThemer() {

    /**
     * Read on first use in loadContent. requireArguments throws if no arguments were set, a
     * missing key reads as 0 and so gives the first AboutLink, and an ordinal outside the enum
     * throws.
     */
    private val dialogType by lazy {
        AboutLink.values()[requireArguments().getInt(DIALOG_TYPE)]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, so it belongs
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.Wads_FullscreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme).apply {
            // Only taps outside are ignored; cancelability itself is left unchanged.
            setCanceledOnTouchOutside(false)
        }
    }

    private lateinit var binding: DialogWithWebviewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass view is discarded, and the binding root is returned in its place.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogWithWebviewBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // From the first pause onward, the window uses the NoEnterAnimation style instead of the
        // theme's animations.
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Animation_Dialog_NoEnterAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.webView.loadHtml(loadContent())
        binding.webView.setOnScrollChangeListener(ElevationScrollListener(binding.topBar))
    }

    private fun loadContent(): String {
        // The when is exhaustive over AboutLink, so a new enum value needs a branch here. The
        // licences come from assets rather than raw resources.
        val rawStream = when (dialogType) {
            AboutLink.TERMS -> resources.openRawResource(R.raw.terms_of_use)
            AboutLink.PRIVACY_NOTICE -> resources.openRawResource(R.raw.privacy_notice)
            AboutLink.OPEN_SOURCE -> requireContext().assets.open("licencesDua.html")
        }

        // Passes the base stylesheet, the document, CSS that hides ordered-list markers, and the
        // bg_1 and fg_1 colours as strings.
        return renderThemedHtml(
            resources.openRawResource(R.raw.text_styles_html),
            rawStream,
            "ol li { list-style:none; }",
            DrawableUtils.getColorString(requireContext(), R.color.bg_1),
            DrawableUtils.getColorString(requireContext(), R.color.fg_1)
        )
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {
        /**
         * Argument key for the AboutLink ordinal read by dialogType.
         */
        const val DIALOG_TYPE = "dialog-type"
    }
}
