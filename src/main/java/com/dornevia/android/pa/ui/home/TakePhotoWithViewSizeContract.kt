/*
 * Takes a photo into a uri supplied by the caller through the platform TakePicture contract. On
 * success it returns a bundle with that uri and the current size of a target view. The uri is
 * saved in createIntent and read back in parseResult, and the view is measured only when the
 * result arrives.
 */
package com.dornevia.android.pa.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.dornevia.android.pa.util.getViewHeight
import com.dornevia.android.pa.util.getViewWidth

/**
 * @property imagePath uri of the requested photo, handed back in the result bundle.
 */
class TakePhotoWithViewSizeContract private constructor(
    private val provideViewDimensions: () -> Pair<Int, Int>
) : ActivityResultContract<Uri, Bundle>() {

    /**
     * Because this is lateinit, calling parseResult on an instance whose createIntent never ran
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var imagePath: String
    private val takePhotoDelegate = ActivityResultContracts.TakePicture()

    override fun createIntent(context: Context, input: Uri): Intent {
        imagePath = input.toString()
        return takePhotoDelegate.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Bundle {
        return if (takePhotoDelegate.parseResult(resultCode, intent)) {
            // The pair arrives as (width, height), so these destructured names are reversed, and
            // the keys reverse them back. For example, a 300×200 view gives EXTRA_VIEW_HEIGHT 200
            // and EXTRA_VIEW_WIDTH 300.
            provideViewDimensions().let { (height, width) ->
                bundleOf(
                    "currentPhotoPath" to imagePath,
                    "com.dornevia.android.dua.ui.base.EXTRA_VIEW_HEIGHT" to width,
                    "com.dornevia.android.dua.ui.base.EXTRA_VIEW_WIDTH" to height
                )
            }
        } else bundleOf()
    }

    companion object {

        @JvmStatic
        fun create(targetViewProvider: () -> View): TakePhotoWithViewSizeContract =
            TakePhotoWithViewSizeContract {
                targetViewProvider().let { it.getViewWidth() to it.getViewHeight() }
            }

    }
}
