/*
 * Wraps an inflated switch and preview button into one toggle that stays on only while the app
 * holds the write-external-storage permission. Each switch change rechecks the permission. Without
 * it, the switch is forced off, the preview is hidden and a toast is shown. With it, the preview
 * follows the switch and the optional checked callback receives the new state.
 */
package com.dornevia.android.pa.ui.views

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dornevia.android.gptoolbox.toast
import com.dornevia.android.pa.databinding.AnalyticsRecorderToggleBinding
import com.dornevia.android.pa.util.PermissionUtils
import com.dornevia.android.pa.util.getLayoutInflater

/**
 * Toggle for recording analytics data. Needs the storage permission and shows a preview button while checked.
 */
class AppCenterAnalyticsDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until set, and then called only for changes made while the permission is held.
     */
    private var onCheckedChangeListener: ((isChecked: Boolean) -> Unit) ?= null
    private var onPreviewClickListener: (() -> Unit) ?= null
    private var binding: AnalyticsRecorderToggleBinding

    init {
        binding = AnalyticsRecorderToggleBinding.inflate(getLayoutInflater(this), this)
        binding.enableLoggingSwitch.setOnCheckedChangeListener { _, isChecked ->
            val hasPermission = PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (!hasPermission) {
                // Forcing the switch off re-enters this listener with false, so the no-permission
                // path runs again for that change.
                setChecked(false)
                binding.previewButton.visibility = GONE
                context.toast("You need to grant storage permission!")
            } else {
                binding.previewButton.visibility = if (isChecked) VISIBLE else GONE
                // Setting the switch to the value it already has does not notify again, so this
                // call starts no loop.
                setChecked(isChecked)
                onCheckedChangeListener?.invoke(isChecked)
            }
        }
        binding.previewButton.setOnClickListener {
            onPreviewClickListener?.invoke()
        }
    }

    fun setChecked(value: Boolean) {
        binding.enableLoggingSwitch.isChecked = value
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: (isChecked: Boolean) -> Unit) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    fun setOnPreviewClickListener(onPreviewClickListener: () -> Unit) {
        this.onPreviewClickListener = onPreviewClickListener
    }
}
