/*
 * Builds the content of the videos-and-instructions screen from the production model of the master
 * device. Four flags are read from that model once, when the factory is built, and getSections
 * uses them to pick the bolt section or the handling section. Either section is followed by the
 * cleaning and fit sections, giving six items in all: a header and a card list for each part. Each
 * card either plays a video or navigates to a nested FcgScreen made of text items. textItem and
 * videoStep supply the shared style and spacing, and every call builds all lists and screens anew.
 */
package com.dornevia.android.pa.ui.fcg.videosandinstructions.items

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.layoutengine.models.ViewAttributes
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.ui.fcg.troubleshoot.body
import com.dornevia.android.pa.ui.fcg.troubleshoot.subtitle
import com.dornevia.android.pa.ui.fcg.troubleshoot.title
import com.dornevia.android.pa.ui.videoguide.VideoPreview
import com.dornevia.pa.R

/**
 * The flags below are computed once from masterDevice in the constructor, so later changes to
 * masterDevice are not seen by this instance.
 */
internal class VideosAndInstructionsFactory(private val dorneviaSdkInteractor: DorneviaSdkInteractor) : VideoItemSource {

    /**
     * Top spacing for every card except the first one in each list, which passes medium_margin
     * instead.
     */
    private val marginRes = R.dimen.fcg_item_margin

    /**
     * True for models 20 and 19. Model 20 also sets isSinbat and model 19 also sets
     * hasChargerScreen, so either of those flags implies isBolt.
     */
    private val isBolt: Boolean =
        dorneviaSdkInteractor.masterDevice.productionModel == 20 ||
            dorneviaSdkInteractor.masterDevice.productionModel == 19

    /**
     * Only true inside the bolt group. It switches the on/off button video, the volume-button card
     * title and the volume-button instructions to their sinbat or consinbat variants.
     */
    private val isSinbat: Boolean =
        dorneviaSdkInteractor.masterDevice.productionModel == 20

    /**
     * Model 17 is not in the bolt group, so it gets handlingSection, where this flag selects the
     * consinbat volume-button title and instructions.
     */
    private val isConsinbat: Boolean = dorneviaSdkInteractor.masterDevice.productionModel == 17

    /**
     * Adds a third cleaning card that navigates to the charger cleaning screen. Only model 19 sets
     * it.
     */
    private val hasChargerScreen: Boolean = dorneviaSdkInteractor.masterDevice.productionModel == 19

    /**
     * Model 20 gets boltSection with the sinbat on/off video and consinbat volume texts. Model 17
     * gets handlingSection with consinbat volume texts. Any other non-bolt model gets
     * handlingSection with the standard texts.
     */
    override fun getSections(): List<LayoutItem> = if (isBolt) boltSection() else handlingSection()

    /**
     * Shared by both sections. Its header keeps textItem's default top margin, unlike the handling
     * header, which passes 0.
     */
    private fun cleaningSection(): List<LayoutItem> = listOf(
        textItem(R.string.cleaning_general),
        LayoutItem.CardList(waxGuardAndEarpieceSteps())
    )

    /**
     * Opened from a NavigateAction card in both sections, so this screen is rebuilt on every
     * getSections call.
     */
    private fun adjustVolumeAppScreen() = FcgScreen(
        R.string.videos_instructions_general,
        TroubleshootingTopic.ADJUST_VOLUME_UP_FROM_APP,
        adjustVolumeAppInstructions(),
        enableWasItHelpful = false,
        enableCloseButton = false
    )

    /**
     * A title and a body, then the indicator subtitle, followed by the three shared indicator
     * paragraphs.
     */
    private fun adjustVolumeAppInstructions() = listOf(
        LayoutItem.TextItem(title(R.string.instruction_adjust_volume_app_title)),
        LayoutItem.TextItem(body(R.string.instruction_adjust_volume_app_text)),
        LayoutItem.TextItem(subtitle(R.string.instruction_adjust_volume_indicator_title))
    ) + indicatorInstructions()

    /**
     * The content uses the consinbat instructions when either isConsinbat or isSinbat is set.
     * Callers choose the matching card title themselves: by isConsinbat in handlingSection and by
     * isSinbat in boltSection.
     */
    private fun adjustVolumeButtonScreen() = FcgScreen(
        R.string.videos_instructions_general,
        TroubleshootingTopic.ADJUST_VOLUME_UP_FROM_PUSH_BUTTON,
        if (isConsinbat || isSinbat) adjustVolumeConsinbatInstructions() else adjustVolumeButtonInstructions(),
        enableWasItHelpful = false,
        enableCloseButton = false
    )

    /**
     * Three button paragraphs come before the indicator subtitle. Unlike the consinbat variant,
     * this list has no indicator_text1 paragraph.
     */
    private fun adjustVolumeButtonInstructions() = listOf(
        LayoutItem.TextItem(title(R.string.instruction_adjust_volume_button_title)),
        LayoutItem.TextItem(body(R.string.instruction_adjust_volume_button_text1)),
        LayoutItem.TextItem(body(R.string.instruction_adjust_volume_button_text2)),
        LayoutItem.TextItem(body(R.string.instruction_adjust_volume_button_text3)),
        LayoutItem.TextItem(subtitle(R.string.instruction_adjust_volume_indicator_title))
    ) + indicatorInstructions()

    /**
     * Inserts indicator_text1 right after the subtitle, so this list carries indicator texts 1
     * through 4.
     */
    private fun adjustVolumeConsinbatInstructions() = listOf(
        LayoutItem.TextItem(title(R.string.instruction_adjust_volume_button_consinbat_title)),
        LayoutItem.TextItem(body(R.string.instruction_adjust_volume_button_consinbat_text)),
        LayoutItem.TextItem(subtitle(R.string.instruction_adjust_volume_indicator_title)),
        LayoutItem.TextItem(body(R.string.instruction_adjust_volume_indicator_text1))
    ) + indicatorInstructions()

    /**
     * Reached only from waxGuardAndEarpieceSteps, and only when hasChargerScreen is set.
     */
    private fun chargingWithBoltScreen() = FcgScreen(
        R.string.videos_instructions_general,
        TroubleshootingTopic.CHARGING_WITH_BOLT,
        chargeCleanInstructions(),
        enableWasItHelpful = false,
        enableCloseButton = false
    )

    /**
     * A title and an intro body followed by three subtitle-and-body pairs, eight text items in
     * all.
     */
    private fun chargeCleanInstructions() = listOf(
        LayoutItem.TextItem(title(R.string.instruction_charge_clean_charger_title)),
        LayoutItem.TextItem(body(R.string.instruction_charge_clean_charger_body0)),
        LayoutItem.TextItem(subtitle(R.string.instruction_charge_clean_charger_subtitle1)),
        LayoutItem.TextItem(body(R.string.instruction_charge_clean_charger_body1)),
        LayoutItem.TextItem(subtitle(R.string.instruction_charge_clean_charger_subtitle2)),
        LayoutItem.TextItem(body(R.string.instruction_charge_clean_charger_body2)),
        LayoutItem.TextItem(subtitle(R.string.instruction_charge_clean_charger_subtitle3)),
        LayoutItem.TextItem(body(R.string.instruction_charge_clean_charger_body3))
    )

    /**
     * Returns two cards, or three when hasChargerScreen is set (model 19).
     */
    private fun waxGuardAndEarpieceSteps(): List<LayoutItem.CardItem> {

        // The list is mutable so the charger card can be appended. The wax video depends on
        // isBolt, while the earpiece video is the same for every model.
        val list = mutableListOf<LayoutItem.CardItem>(
            videoStep(
                FcgAction.VideoAction(
                    VideoPreview(
                        if (isBolt) R.raw.bolt_wax else R.raw.ha_wax,
                        R.string.video_guide_change_wax_guard_title2
                    )
                ),
                R.string.video_guide_change_wax_guard_title1,
                R.dimen.medium_margin
            ),

            videoStep(
                FcgAction.VideoAction(
                    VideoPreview(
                        R.raw.change_earpiece,
                        R.string.video_guide_change_earpiece_title2
                    )
                ),
                R.string.video_guide_change_earpiece_title1
            )
        )
        if (hasChargerScreen) {
            val cleanTheChargerScreen = chargingWithBoltScreen()
            // Appended last, so the charger card follows the earpiece card and takes the default
            // card margin.
            list.add(
                videoStep(
                    FcgAction.NavigateAction(cleanTheChargerScreen),
                    R.string.instruction_charge_clean_charger_title)
            )
        }
        return list
    }

    /**
     * Used for every model outside the bolt group. Passing 0 as the header margin leaves the first
     * item of the page without top spacing.
     */
    private fun handlingSection(): List<LayoutItem> = listOf(

        textItem(R.string.handling_general, 0), LayoutItem.CardList(
            listOf(
                videoStep(
                    FcgAction.VideoAction(
                        VideoPreview(
                            R.raw.ha_on_off,
                            R.string.video_guide_turn_on_HA_battery_title2
                        )
                    ),
                    R.string.video_guide_turn_on_HA_battery_title1,
                    R.dimen.medium_margin
                ),

                videoStep(
                    FcgAction.VideoAction(
                        VideoPreview(
                            R.raw.ha_battery_change,
                            R.string.video_guide_change_battery_title2
                        )
                    ),
                    R.string.video_guide_change_battery_title1
                ),

                videoStep(
                    FcgAction.NavigateAction(adjustVolumeAppScreen()),
                    R.string.instruction_adjust_volume_app_title
                ),

                videoStep(
                    FcgAction.NavigateAction(adjustVolumeButtonScreen()),
                    if (isConsinbat) R.string.instruction_adjust_volume_button_consinbat_title
                    else R.string.instruction_adjust_volume_button_title
                )
            )
        )

    ) + cleaningSection() + fitSection()

    /**
     * Same layout as handlingSection, but with three videos instead of two: on/off with the
     * charger, on/off with the button, and charging.
     */
    private fun boltSection(): List<LayoutItem> = listOf(

        textItem(R.string.handling_general, 0), LayoutItem.CardList(
            listOf(
                videoStep(
                    FcgAction.VideoAction(
                        VideoPreview(
                            R.raw.bolt_turn_on_off_charger,
                            R.string.video_guide_turn_on_HA_charger_title2
                        )
                    ),
                    R.string.video_guide_turn_on_HA_charger_title1,
                    R.dimen.medium_margin
                ),

                videoStep(
                    FcgAction.VideoAction(
                        VideoPreview(
                            if (isSinbat) R.raw.sinbat_turn_on_off_button else R.raw.bolt_turn_on_off_button,
                            R.string.video_guide_turn_on_HA_button_title2
                        )
                    ),
                    R.string.video_guide_turn_on_HA_button_title1
                ),

                videoStep(
                    FcgAction.VideoAction(
                        VideoPreview(
                            if (isBolt) R.raw.bolt_charge else R.raw.ha_battery_change,
                            R.string.video_guide_charge_battery_title2
                        )
                    ),
                    R.string.video_guide_charge_battery_title1
                ),

                videoStep(
                    FcgAction.NavigateAction(adjustVolumeAppScreen()),
                    R.string.instruction_adjust_volume_app_title
                ),

                videoStep(
                    FcgAction.NavigateAction(adjustVolumeButtonScreen()),
                    if (isSinbat) R.string.instruction_adjust_volume_button_consinbat_title
                    else R.string.instruction_adjust_volume_button_title
                )
            )
        )

    ) + cleaningSection() + fitSection()

    /**
     * Shared tail of all three volume instruction lists. The last paragraph copies the attributes
     * from body and replaces only spacingTop, setting it to big_margin.
     */
    private fun indicatorInstructions() = listOf(
        LayoutItem.TextItem(body(R.string.instruction_adjust_volume_indicator_text2)),
        LayoutItem.TextItem(body(R.string.instruction_adjust_volume_indicator_text3)),
        LayoutItem.TextItem(
            body(R.string.instruction_adjust_volume_indicator_text4).copy(spacingTop = R.dimen.big_margin)
        )
    )

    /**
     * Two video cards, on placement and on telling left from right, the same for every model.
     */
    private fun fitSection(): List<LayoutItem> = listOf(
        textItem(R.string.fit_general), LayoutItem.CardList(
            listOf(
                videoStep(
                    FcgAction.VideoAction(
                        VideoPreview(
                            R.raw.hearing_aid_placement,
                            R.string.video_guide_hearing_aid_placement_title2
                        )
                    ),
                    R.string.video_guide_hearing_aid_placement_title1,
                    R.dimen.medium_margin
                ),

                videoStep(
                    FcgAction.VideoAction(
                        VideoPreview(
                            R.raw.identify_left_or_right,
                            R.string.video_guide_identify_right_left_title2
                        )
                    ),
                    R.string.video_guide_identify_right_left_title1
                )
            )
        )
    )

    /**
     * Section header using the H4 style and fg_1 text colour, with title passed as textKey. The
     * handling and bolt headers pass 0 for the margin, and the cleaning and fit headers use the
     * default.
     */
    private fun textItem(
        title: Int,
        topMargin: Int = R.dimen.fcg_videos_instructions_shadow_header_margin
    ) = LayoutItem.TextItem(
        ViewAttributes(
            textKey = title,
            styleRes = R.style.H4,
            spacingTop = topMargin,
            textColorRes = R.color.fg_1
        )
    )

    /**
     * Builds a card with styleRes 0 that carries the given action. The top margin defaults to
     * marginRes, so only callers that pass medium_margin get different spacing.
     */
    private fun videoStep(
        action: FcgAction,
        @StringRes text: Int,
        @DimenRes topMargin: Int = marginRes
    ) = LayoutItem.CardItem(
        ViewAttributes(text, styleRes = 0, spacingTop = topMargin),
        action
    )
}
