/*
 * Builds the lists of HelpItem entries that a help overlay steps through, one list per screen or
 * program type. Most builders look up their targets by view id in a map the caller supplies, so
 * each item points at a View resolved at call time. The sound mixer and TV volume items instead
 * carry a raw view id. Public getters wrap private factories and return a freshly built list on
 * every call, and getHelps picks one of four home-screen lists by HelpProgramType; items keep the
 * order in which they are added.
 */
package com.dornevia.android.pa.util

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.help.HelpItem

/**
 * This catalog holds preset help items used in the app.
 */

object HelpOverlayCatalog {
    /**
     * These can be used to distinguish which view we use
     */
    enum class HelpProgramType {
        /**
         * Selects the home-screen list in getHelps; each constant maps to exactly one private
         * builder.
         */
        NORMAL,
        /**
         * DEX builds three items, where the other three types build eight.
         */
        DEX,
        TV,
        ASHA
    }

    /**
     * Built once when the object is first initialized, unlike the getters below, which build new
     * items on each call.
     */
    private val nothingItem = listOf(HelpItem(title = R.string.help_ts3_volume_overlay_title, description = R.string.help_ts3_volume_overlay_text))
    /**
     * These five factories address their target by view id rather than a View and share the same
     * arrow settings; only the strings differ.
     */
    private fun createSoundMixerHelp(@IdRes highlightViewId: Int) = HelpItem(title = R.string.general_sound_mixer, description = R.string.help_sound_mixer_stream, pointToViewId = highlightViewId, arrowOrientation = View.GONE.toShort(), arrowPosition = 4)
    private fun createMtSoundMixerHelp(@IdRes highlightViewId: Int) = HelpItem(title = R.string.general_sound_mixer, description = R.string.help_sound_mixer_mt, pointToViewId = highlightViewId, arrowOrientation = View.GONE.toShort(), arrowPosition = 4)
    private fun createTvPlaySoundMixerHelp(@IdRes highlightViewId: Int) = HelpItem(title = R.string.general_sound_mixer, description = R.string.help_sound_mixer_tvplay, pointToViewId = highlightViewId, arrowOrientation = View.GONE.toShort(), arrowPosition = 4)
    private fun createZenSoundMixerHelp(@IdRes highlightViewId: Int) = HelpItem(title = R.string.general_sound_mixer, description = R.string.help_sound_mixer_zen, pointToViewId = highlightViewId, arrowOrientation = View.GONE.toShort(), arrowPosition = 4)
    /**
     * The only one of the five whose title is not general_sound_mixer.
     */
    private fun createTvVolumeHelp(mtHelpViewId: Int) = HelpItem(title = R.string.sound_menu_tv_volume, description = R.string.help_tv_volume_text, pointToViewId = mtHelpViewId, arrowOrientation = View.GONE.toShort(), arrowPosition = 4)
    /**
     * Each getter wraps one item in a single-element list, so every getter returns List<HelpItem>
     * like the multi-item builders.
     */
    fun getSoundMixerHelp(@IdRes highlightViewId: Int) = listOf(createSoundMixerHelp(highlightViewId))
    fun getMtSoundMixerHelp(@IdRes highlightViewId: Int) = listOf(createMtSoundMixerHelp(highlightViewId))
    fun getTvPlaySoundMixerHelp(@IdRes highlightViewId: Int) = listOf(createTvPlaySoundMixerHelp(highlightViewId))
    fun getZenSoundMixerHelp(@IdRes highlightViewId: Int) = listOf(createZenSoundMixerHelp(highlightViewId))
    fun getTvVolumeHelp(@IdRes mtHelpViewId: Int) = listOf(createTvVolumeHelp(mtHelpViewId))

    /**
     * The geofence help item
     */
    private fun createGeofenceHelp(mapOfViews: Map<Int, View>): HelpItem = HelpItem(
            title = R.string.geofence_add,
            description = R.string.help_geofence_functionality,
            pointToView = mapOfViews[R.id.create])

    /**
     * If mapOfViews has no entry for R.id.create, the map lookup gives null, so the item's
     * pointToView is null rather than the call failing.
     */
    fun getGeofenceHelp(mapOfViews: Map<Int, View>): List<HelpItem> {
        return listOf(createGeofenceHelp(mapOfViews))
    }

    /**
     * This creates our Asha helps, by using the passed map of views.
     */
    private fun createAshaHelps(mapViews: Map<Int, View>): List<HelpItem> {
        // Eight items: program selector, volume, mute, sound menu, save, reset, more, battery, in
        // the same order and with the same view ids as createNormalHelps.
        val ashaHomeScreenHelps = mutableListOf<HelpItem>()

        ashaHomeScreenHelps.add(
                HelpItem(
                        title = R.string.help_home_program_title,
                        description = R.string.help_home_carousel_text,
                        pointToView = mapViews[R.id.programSelector]))
        ashaHomeScreenHelps.add(
                HelpItem(
                        title = R.string.general_volume,
                        description = R.string.help_home_slider_text,
                        pointToView = mapViews[R.id.volumeBar]))
        // The mute description is streaming_help_mute, the only string that differs from the
        // NORMAL list.
        ashaHomeScreenHelps.add(
                HelpItem(
                        title = R.string.general_mute,
                        description = R.string.streaming_help_mute,
                        pointToView = mapViews[R.id.mute]))
        ashaHomeScreenHelps.add(
                HelpItem(
                        title = R.string.help_home_sound_adjustments,
                        description = R.string.help_home_sound_menu,
                        pointToView = mapViews[R.id.soundMenu]
                ))
        ashaHomeScreenHelps.add(
                HelpItem(
                        title = R.string.general_save,
                        description = R.string.sound_menu_help_save,
                        pointToView = mapViews[R.id.saveButton]))

        ashaHomeScreenHelps.add(
                HelpItem(
                        title = R.string.sound_menu_reset_help_title,
                        description = R.string.sound_menu_reset_help,
                        pointToView = mapViews[R.id.reset],
                        arrowOrientation = View.GONE.toShort()
                ))
        ashaHomeScreenHelps.add(
                HelpItem(
                        title = R.string.general_edit,
                        description = R.string.help_sound_menu_edit,
                        pointToView = mapViews[R.id.more],
                        arrowOrientation = View.GONE.toShort()
                ))
        ashaHomeScreenHelps.add(
                HelpItem(
                        title = R.string.general_battery,
                        description = R.string.help_home_screen_battery,
                        pointToView = mapViews[R.id.toolbarBatteryIcon],
                        arrowOrientation = View.GONE.toShort()
                )
        )
        // A new list is built on every call, so separate callers never share the same list
        // instance.
        return ashaHomeScreenHelps
    }

    /**
     * This creates our Dex helps, by using the passed map of views.
     */
    private fun createDexHelps(mapViews: Map<Int, View>): List<HelpItem> {
        // Uses the same equalizer strings as the first item of createEqualizerHelps, but targets
        // the soundMenu view and keeps HelpItem's default arrow settings.
        val dexHomeScreenTutorialHelps = mutableListOf<HelpItem>()

        dexHomeScreenTutorialHelps.add(HelpItem(title = R.string.general_equalizer, description = R.string.help_equalizer_body, pointToView = mapViews[R.id.soundMenu]))
        dexHomeScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.sound_menu_reset_help_title,
                        description = R.string.sound_menu_reset_help,
                        pointToView = mapViews[R.id.reset],
                        arrowOrientation = View.GONE.toShort()
                ))
        dexHomeScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.general_battery,
                        description = R.string.help_home_screen_battery,
                        pointToView = mapViews[R.id.toolbarBatteryIcon],
                        arrowOrientation = View.GONE.toShort()
                )
        )

        return dexHomeScreenTutorialHelps
    }

    private fun createEqualizerHelps(mapOfViews: Map<Int, View>): List<HelpItem> {
        // The first item targets the guideline view with arrowPosition 4, while the three band
        // items target their bubble text views and keep HelpItem's default arrowPosition.
        return listOf(HelpItem(title = R.string.general_equalizer, description = R.string.help_equalizer_body, pointToView = mapOfViews[R.id.equalizerGuidelineView], arrowOrientation = View.GONE.toShort(), arrowPosition = 4),
                HelpItem(title = R.string.equalizer_bass, description = R.string.help_equalizer_bass, pointToView = mapOfViews[R.id.textViewBassBubble], arrowOrientation = View.GONE.toShort()),
                HelpItem(title = R.string.equalizer_middle, description = R.string.help_equalizer_middle, pointToView = mapOfViews[R.id.textViewMiddleBubble], arrowOrientation = View.GONE.toShort()),
                HelpItem(title = R.string.equalizer_treble, description = R.string.help_equalizer_treble, pointToView = mapOfViews[R.id.textViewTrebleBubble], arrowOrientation = View.GONE.toShort()))
    }

    /**
     * Every call rebuilds the four items, so the view lookups reflect the map passed at that
     * moment.
     */
    fun getEqualizerHelps(mapOfViews: Map<Int, View>): List<HelpItem> {
        return createEqualizerHelps(mapOfViews)
    }

    /**
     * Set up like the first equalizer item: a guideline view, View.GONE.toShort() as orientation
     * and arrowPosition 4.
     */
    private fun createRlVolumeHelp(mapOfViews: Map<Int, View>): HelpItem =
            HelpItem(title = R.string.general_volume, description = R.string.help_rl_volume_body, pointToView = mapOfViews[R.id.leftRightGuidelineView], arrowOrientation = View.GONE.toShort(), arrowPosition = 4)

    fun getRlVolumeHelp(mapOfViews: Map<Int, View>): List<HelpItem> {
        return listOf(createRlVolumeHelp(mapOfViews))
    }

    /**
     * This creates our Normal helps, by using the passed map of views.
     */
    private fun createNormalHelps(mapViews: Map<Int, View>): List<HelpItem> {
        // Reference ordering for the home-screen tours; the ASHA and TV builders reuse these eight
        // view ids in this order and change only some strings.
        val homeScreenTutorialHelps = mutableListOf<HelpItem>()

        homeScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.help_home_program_title,
                        description = R.string.help_home_carousel_text,
                        pointToView = mapViews[R.id.programSelector]))
        homeScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.general_volume,
                        description = R.string.help_home_slider_text,
                        pointToView = mapViews[R.id.volumeBar]))
        homeScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.general_mute,
                        description = R.string.help_home_mute_text,
                        pointToView = mapViews[R.id.mute]))
        homeScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.help_home_sound_adjustments,
                        description = R.string.help_home_sound_menu,
                        pointToView = mapViews[R.id.soundMenu]))
        homeScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.general_save,
                        description = R.string.sound_menu_help_save,
                        pointToView = mapViews[R.id.saveButton]))

        // From here on the items pass View.GONE.toShort() as arrowOrientation, while the five
        // items above leave it at HelpItem's default. The same split holds in the ASHA and TV
        // lists.
        homeScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.sound_menu_reset_help_title,
                        description = R.string.sound_menu_reset_help,
                        pointToView = mapViews[R.id.reset],
                        arrowOrientation = View.GONE.toShort()
                ))
        homeScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.general_edit,
                        description = R.string.help_sound_menu_edit,
                        pointToView = mapViews[R.id.more],
                        arrowOrientation = View.GONE.toShort()
                ))
        homeScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.general_battery,
                        description = R.string.help_home_screen_battery,
                        pointToView = mapViews[R.id.toolbarBatteryIcon],
                        arrowOrientation = View.GONE.toShort()
                )
        )

        return homeScreenTutorialHelps
    }

    /**
     * This creates our TV helps, by using the passed map of views.
     */
    private fun createTvHelps(mapViews: Map<Int, View>): List<HelpItem> {
        val tvScreenTutorialHelps = mutableListOf<HelpItem>()

        tvScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.help_home_program_title,
                        description = R.string.help_home_carousel_text,
                        pointToView = mapViews[R.id.programSelector]))

        // A TV-specific title and text for the volume bar; the target stays the same volumeBar id
        // as in the other home lists.
        tvScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.help_volume_tvplay_title,
                        description = R.string.help_volume_tvplay_text,
                        pointToView = mapViews[R.id.volumeBar]))
        tvScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.general_mute,
                        description = R.string.help_home_mute_text,
                        pointToView = mapViews[R.id.mute]))
        // The sound menu text is also TV-specific, as is the description of the more item below,
        // while their titles stay shared with the NORMAL list.
        tvScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.help_home_sound_adjustments,
                        description = R.string.help_sound_adjustments_tvplay_text,
                        pointToView = mapViews[R.id.soundMenu]))
        tvScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.general_save,
                        description = R.string.sound_menu_help_save,
                        pointToView = mapViews[R.id.saveButton]))

        tvScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.sound_menu_reset_help_title,
                        description = R.string.sound_menu_reset_help,
                        pointToView = mapViews[R.id.reset],
                        arrowOrientation = View.GONE.toShort()
                ))
        tvScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.general_edit,
                        description = R.string.help_more_tvplay_text,
                        pointToView = mapViews[R.id.more],
                        arrowOrientation = View.GONE.toShort()
                ))
        tvScreenTutorialHelps.add(
                HelpItem(
                        title = R.string.general_battery,
                        description = R.string.help_home_screen_battery,
                        pointToView = mapViews[R.id.toolbarBatteryIcon],
                        arrowOrientation = View.GONE.toShort()
                )
        )

        return tvScreenTutorialHelps
    }

    /**
     * Requires at least two strings in mapDescription. Indexes 0 and 1 are read unconditionally,
     * so fewer strings throw ArrayIndexOutOfBoundsException, and any strings after the second are
     * ignored.
     */
    private fun createFindMyHaHelps(bottomSheet: ViewGroup, vararg mapDescription: String): List<HelpItem> {
        // Both map items target the root child view and both search items target the second child
        // view. Each view is fetched once and reused.
        val rootChildView = bottomSheet.getRootChildView()
        val secondChildView = bottomSheet.getSecondChildView()
        // The two map items take ready-made strings through descriptionText, while the two search
        // items use string resources through description. The result order is map, map, search,
        // search.
        return listOf(HelpItem(title = R.string.findmyhas_map, descriptionText = mapDescription[0], pointToView = rootChildView, arrowOrientation = View.GONE.toShort()),
                HelpItem(title = R.string.findmyhas_map, descriptionText = mapDescription[1], pointToView = rootChildView, arrowOrientation = View.GONE.toShort()),
                HelpItem(title = R.string.findmyhas_search, description = R.string.help_findmyha_search_use, pointToView = secondChildView, arrowOrientation = View.GONE.toShort()),
                HelpItem(title = R.string.findmyhas_search, description = R.string.help_findmyha_search_ha_icon, pointToView = secondChildView, arrowOrientation = View.GONE.toShort()))
    }

    /**
     * The spread operator passes the vararg on as separate arguments, so createFindMyHaHelps
     * receives the same strings in the same order.
     */
    fun getFindMyHaHelps(viewGroup: ViewGroup, vararg mapDescription: String): List<HelpItem> {
        return createFindMyHaHelps(viewGroup, *mapDescription)
    }

    /**
     * Called by the clients of this class. It returns a list of HelpItem based on the given HelpProgramType.
     */
    fun getHelps(helpProgramType: HelpProgramType, mapOfViews: Map<Int, View>): List<HelpItem> =
            when (helpProgramType) {
                // The when is an expression over an enum, so it must be exhaustive. Adding a
                // HelpProgramType constant fails compilation until a branch is added here.
                HelpProgramType.NORMAL -> createNormalHelps(mapOfViews)
                HelpProgramType.DEX -> createDexHelps(mapOfViews)
                HelpProgramType.TV -> createTvHelps(mapOfViews)
                HelpProgramType.ASHA -> createAshaHelps(mapOfViews)
            }
}
