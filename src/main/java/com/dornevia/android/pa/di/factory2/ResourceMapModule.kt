/*
 * Builds a map from product key to the video guides for that key's device family. The keys are
 * four fixed numbers plus the SDK's FS2 production models, and each key is turned into a family
 * with toDeviceModel. The family then picks the guide list. FS2, FS4 and unknown families all get
 * the secondary guide list. The map is rebuilt on each injection.
 */
package com.dornevia.android.pa.di.factory2

import android.content.Context
import app.guides.VideoGuide
import app.guides.VideoGuides
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaProductFamily
import com.dornevia.android.sdk.util.toDeviceModel
import dagger.Module
import dagger.Provides

@Module
class ResourceMapModule {

    /**
     * Map containing video guide resources prepared for each hearing aid product key.
     */
    @Provides
    fun provideResourceMap(context: Context): Map<Int, List<VideoGuide>> {
        val guideResourceMap = mutableMapOf<Int, List<VideoGuide>>()
        // Loaded once before the loop, so every key that falls to FS2, FS4 or UNKNOWN shares this
        // one list object.
        val iconResId = VideoGuides.getHaSecondaryGuides(context)
        (intArrayOf(19, 17, 20, 22) + HaDevice.FS2_PRODUCTION_MODELS)
                .forEach { productKey ->
                    guideResourceMap[productKey] = when (productKey.toDeviceModel()) {
                        // The other families call their VideoGuides getter once per key, so keys
                        // of the same family get separate lists.
                        HaProductFamily.CONBAT -> VideoGuides.getHaGuides(context)
                        HaProductFamily.BOLT -> VideoGuides.getBoltGuides(context)
                        HaProductFamily.SINBAT -> VideoGuides.getBoltAndSinbatGuides(context)
                        HaProductFamily.FS2, HaProductFamily.FS4 -> iconResId
                        HaProductFamily.UNKNOWN -> iconResId
                    }
                }
        return guideResourceMap
    }

    companion object

}
