/*
 * Opens the system picker for an image from external media. It returns a bundle holding the picked
 * uri and the view size that was given at launch. The size is kept in fields between createIntent
 * and parseResult.
 */
package com.dornevia.android.pa.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf

class PickImageWithViewSizeContract : ActivityResultContract<Pair<Int, Int>, Bundle>() {

    /**
     * Both fields stay 0 until createIntent has run on this instance.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    override fun createIntent(context: Context, input: Pair<Int, Int>): Intent {

        val (width, height) = input
        viewWidth = width
        viewHeight = height

        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }

    }

    override fun parseResult(resultCode: Int, intent: Intent?): Bundle {
        val pickedImageUri = intent?.data
        // A cancelled pick, or a result without a data uri, gives an empty bundle.
        return if (resultCode == Activity.RESULT_OK && pickedImageUri != null) {
            bundleOf(
                "currentPhotoPath" to pickedImageUri.toString(),
                "com.dornevia.android.dua.ui.base.EXTRA_VIEW_HEIGHT" to viewHeight,
                "com.dornevia.android.dua.ui.base.EXTRA_VIEW_WIDTH" to viewWidth
            )
        } else bundleOf()
    }

}
