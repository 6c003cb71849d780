package com.dornevia.android.pa.fixme

import android.os.Build
import com.dornevia.android.pa.fixme.model.FixMeDataRequestBody
import com.dornevia.android.pa.fixme.model.FixMeMetadata
import com.dornevia.android.pa.fixme.model.FixMeTag
import com.dornevia.android.pa.fixme.model.FixMeTagRequestBody
import com.dornevia.android.pa.fixme.model.StreamingSettings
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.util.AndroidResourceProvider
import com.dornevia.android.sdk.finetuning.Finetuning
import com.dornevia.android.sdk.storage.models.FixMe
import com.dornevia.pa.R

class FixMeManager(private val fixMeService: FixMeService,
                   val sdkInteractor: DorneviaSdkInteractor,
                   private val fixMeMockDataSupplier: FixMeMockDataSupplier,
                   private val androidResourceResolver: AndroidResourceProvider) {

    /**
     * This is recomputed on every access, so a price point or family id that changes on the
     * interactor appears in the next request. A null price point is sent as -1.
     */
    private val metadata: FixMeMetadata
        get() = FixMeMetadata("Android",
                osVersion = Build.VERSION.RELEASE,
                appVersion = "1.4.0",
                appName = androidResourceResolver.getString(R.string.app_launcher_name),
                sdkInteractor.pricePoint?.value ?: -1,
                sdkInteractor.haFamilyId)

    fun getFinetuning() = sdkInteractor.currentFinetuning

    fun applyFinetuning(finetuning: Finetuning) {
        sdkInteractor.finetuning = finetuning
    }

    /**
     * StreamingSettings receives phone first and tv second. The mock range is null unless the
     * supplier is enabled.
     */
    private fun createFixMeBody(tag: FixMeTag, tv: Boolean, phone: Boolean) =
            FixMeDataRequestBody(
                    fixMeMock = fixMeMockDataSupplier.get(),
                    metadata = metadata,
                    selection = tag,
                    streaming = StreamingSettings(phone, tv))


    suspend fun fetchFixMeData(tag: FixMeTag, tv: Boolean, phone: Boolean): FixMe =
            fixMeService.getFixMeData(
                    body = createFixMeBody(tag, tv, phone))

    suspend fun fetchTags(): List<FixMeTag> {
        return fixMeService.getTags(body = FixMeTagRequestBody(metadata)).tags
    }
}
