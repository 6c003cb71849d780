/*
 * Shows a bottom sheet with a JSON string taken from the fragment arguments, plus close and send
 * buttons. The view binding is inflated in onCreate and wired to the dialog in setupDialog, which
 * runs later while the dialog is created. The caller sets an optional send action through the
 * setter, and both buttons end by dismissing the dialog.
 */
package com.dornevia.android.pa.controls.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornevia.android.pa.databinding.DialogAnalyticsPreviewBinding
import com.dornevia.pa.R

class JsonPreviewBottomSheet : BottomSheetDialogFragment() {
    /**
     * This plain field is not restored when the fragment is recreated. While it is null, send only
     * dismisses.
     */
    private var onSendClickListener: (() -> Unit)? = null
    private lateinit var binding: DialogAnalyticsPreviewBinding

    fun setOnSendClickListener(onSendClickListener: () -> Unit) {
        this.onSendClickListener = onSendClickListener
    }

    override fun getTheme() = R.style.Wads_BottomSheet_DialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated here because setupDialog runs after onCreate and reads binding; an earlier
        // access to the lateinit field would throw.
        binding = DialogAnalyticsPreviewBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        binding.closeButton.setOnClickListener { dismissDialog(dialog, it) }
        binding.sendButton.setOnClickListener { onSendClicked(dialog, it) }

        // requireArguments throws if no arguments bundle was set. A bundle without the key shows
        // EMPTY_JSON.
        binding.previewJsonTextView.text = requireArguments().getString(DIALOG_CONTENT_KEY, EMPTY_JSON)

        dialog.setContentView(binding.root)
    }

    /**
     * The listener runs before dismiss, so it still sees the dialog open.
     */
    private fun onSendClicked(dialog: Dialog, view: View) {
        onSendClickListener?.invoke()
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    companion object {
        private const val EMPTY_JSON = "{ }"
        private const val DIALOG_CONTENT_KEY = "json_preview_key"
    }
}
