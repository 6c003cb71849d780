/*
 * Builds the sound-quality menu: a heading and ten problem entries, each navigating to a
 * destination screen that is built on the spot. Three inputs fan out to different children. The
 * model flags reach the no-sound and low-volume screens. sslSectionFactory reaches the six
 * own-voice screens. The battery provider reaches the low-volume and distorted-sound screens.
 * Because every destination is built eagerly, one createScreen call builds the whole subtree below
 * it, including LowVolumeScreen's six children.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.layoutengine.models.ViewAttributes
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

object SoundQualityScreen {

    /**
     * Every entry follows one pattern: list-item attributes for the label, a destination screen,
     * then a NavigateAction wrapping that screen. The entries are then listed in the order they
     * appear on the menu.
     */
    private fun buildSections(
        isCompactModel: Boolean,
        isModelTwenty: Boolean,
        sslSectionFactory: ItemsProvider,
        batteryIsNearlyExhaustedScreenFactory: ScreenProvider
    ): List<LayoutItem> {
        val title = ViewAttributes(textKey = R.string.troubleshooting_topic_sound, styleRes = R.style.H3, textColorRes = R.color.fg_1)

        val noSoundAttributes = ItemFactory.listItemAttributes(R.string.troubleshooting_problem_no_sound)

        // Only the no-sound and low-volume destinations get the model flags here, so no other
        // entry can vary by device model.
        val noSoundScreen = NoSoundTroubleshoot.createScreen(isCompactModel, isModelTwenty)

        val noSoundAction = FcgAction.NavigateAction(noSoundScreen)

        val voiceTooLoudAttributes = ItemFactory.listItemAttributes(R.string.troubleshooting_problem_voice_loud)

        // This is the first of six entries that share sslSectionFactory. Each destination calls
        // into the same provider, so a change to its items shows up under every own-voice problem.
        val voiceTooLoudScreen = VoicesTooLoudScreen.createScreen(sslSectionFactory)

        val voiceTooLoudAction = FcgAction.NavigateAction(voiceTooLoudScreen)

        val voiceTooLowAttributes = ItemFactory.listItemAttributes(R.string.troubleshooting_problem_voice_soft)

        // The soft, muffled, boomy, sharp and closed own-voice screens come from top-level create
        // functions rather than objects, but they take the same sslSectionFactory.
        val voiceTooLowScreen = createSoftVoiceScreen(sslSectionFactory)

        val voiceTooLowAction = FcgAction.NavigateAction(voiceTooLowScreen)

        val voiceTooMuffledAttributes = ItemFactory.listItemAttributes(R.string.troubleshooting_problem_voice_muffled)

        val voiceTooMuffledScreen = createMuffledVoiceScreen(sslSectionFactory)

        val voiceTooMuffledAction = FcgAction.NavigateAction(voiceTooMuffledScreen)

        val voiceBarrelAttributes = ItemFactory.listItemAttributes(R.string.troubleshooting_problem_voice_barrel)

        val voiceBarrelScreen = createBoomyOwnVoiceScreen(sslSectionFactory)

        val voiceBarrelAction = FcgAction.NavigateAction(voiceBarrelScreen)

        val voiceTooSharpAttributes = ItemFactory.listItemAttributes(R.string.troubleshooting_problem_voice_sharp)

        val voiceTooSharpScreen = createSharpOwnVoiceScreen(sslSectionFactory)

        val voiceTooSharpAction = FcgAction.NavigateAction(voiceTooSharpScreen)

        val ownVoiceAttributes = ItemFactory.listItemAttributes(R.string.troubleshooting_problem_own_voice_closed)

        val ownVoiceScreen = createClosedOwnVoiceScreen(sslSectionFactory)

        val ownVoiceAction = FcgAction.NavigateAction(ownVoiceScreen)

        val lowVolumeAttributes = ItemFactory.listItemAttributes(R.string.troubleshooting_problem_low_volume)

        // The battery provider passes through here and on to LowVolumeScreen, which calls
        // getScreen once while it builds.
        val lowVolumeScreen = LowVolumeScreen.createScreen(
            isCompactModel, isModelTwenty, batteryIsNearlyExhaustedScreenFactory
        )

        val lowVolumeAction = FcgAction.NavigateAction(lowVolumeScreen)

        val whistlingAttributes = ItemFactory.listItemAttributes(R.string.troubleshooting_problem_whistling)

        // Whistling takes no parameters, so its screen is the same for every device and provider.
        val whistlingScreen = WhistlingTroubleshoot.createScreen()

        val whistlingAction = FcgAction.NavigateAction(whistlingScreen)

        val soundItemAttributes = ItemFactory.listItemAttributes(R.string.troubleshooting_problem_sound_distorted)

        // The distorted-sound destination reuses the battery provider, so a low battery is offered
        // as a cause under both low volume and distortion.
        val soundDistortedScreen = createDistortedSoundScreen(batteryIsNearlyExhaustedScreenFactory)

        val soundDistortedAction = FcgAction.NavigateAction(soundDistortedScreen)

        // The list order sets the menu order, so adding an entry needs both a new triple of values
        // and a new ListItem2 here.
        return listOf(
                LayoutItem.TextItem(title),
                LayoutItem.ItemList(listOf(
                        LayoutItem.ListItem2(noSoundAttributes, noSoundAction),
                        LayoutItem.ListItem2(voiceTooLoudAttributes, voiceTooLoudAction),
                        LayoutItem.ListItem2(voiceTooLowAttributes, voiceTooLowAction),
                        LayoutItem.ListItem2(voiceTooMuffledAttributes, voiceTooMuffledAction),
                        LayoutItem.ListItem2(voiceBarrelAttributes, voiceBarrelAction),
                        LayoutItem.ListItem2(voiceTooSharpAttributes, voiceTooSharpAction),
                        LayoutItem.ListItem2(ownVoiceAttributes, ownVoiceAction),
                        LayoutItem.ListItem2(lowVolumeAttributes, lowVolumeAction),
                        LayoutItem.ListItem2(whistlingAttributes, whistlingAction),
                        LayoutItem.ListItem2(soundItemAttributes, soundDistortedAction)))
        )
    }

    /**
     * Returns a new FcgScreen with page id SOUND_QUALITY on every call, because buildSections
     * rebuilds every child each time.
     */
    fun createScreen(
        isCompactModel: Boolean,
        isModelTwenty: Boolean,
        sslSectionFactory: ItemsProvider,
        batteryIsNearlyExhaustedScreenFactory: ScreenProvider
    ): FcgScreen {
        return FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.SOUND_QUALITY,
                buildSections(
                    isCompactModel, isModelTwenty, sslSectionFactory, batteryIsNearlyExhaustedScreenFactory
                ))
    }
}
