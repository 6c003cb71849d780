package com.dornevia.android.pa.ui.fcg.videosandinstructions.items

import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.pa.R

fun getSections(factory: VideoItemSource): List<LayoutItem> = factory.getSections()

/**
 * enableWasItHelpful and enableCloseButton keep their FcgScreen defaults here, while the factory's
 * sub-screens set both to false.
 */
fun getVideosAndInstructions(factory: VideoItemSource): FcgScreen = FcgScreen(
    R.string.videos_instructions_general,
    TroubleshootingTopic.VIDEOS_AND_INSTRUCTIONS,
    getSections(factory)
)
