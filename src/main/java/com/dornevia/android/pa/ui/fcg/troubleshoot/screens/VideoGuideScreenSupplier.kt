/*
 * Supplies the videos-and-instructions screen. A new factory built from the SDK interactor is
 * handed to getVideosAndInstructions.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.ui.fcg.videosandinstructions.items.VideosAndInstructionsFactory
import com.dornevia.android.pa.ui.fcg.videosandinstructions.items.getVideosAndInstructions
import java.util.function.Supplier

class VideoGuideScreenSupplier(private val dorneviaSdkInteractor: DorneviaSdkInteractor) : Supplier<FcgScreen> {

    /**
     * Each get makes a new factory, so nothing is cached between calls.
     */
    override fun get(): FcgScreen = getVideosAndInstructions(VideosAndInstructionsFactory(dorneviaSdkInteractor))
}
