package com.dornevia.android.pa.router.consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.ui.consent.ConsentActivity

/**
 * Opens the consent flow with the given extras; true when it finished with the routers' positive
 * result.
 */
class ConsentActivityContract : ActivityResultContract<Bundle, Boolean>() {

    override fun createIntent(context: Context, input: Bundle): Intent =
        Intent(context, ConsentActivity::class.java).putExtras(input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == BaseRouterImpl.POSITIVE_RESULT
}
