/*
 * Assembles fixed lists of video guides for different device groups. Each entry pairs a raw video
 * with a title string, a description string and an analytics key. All resource ids are looked up
 * by name through getResourceId at call time, and nothing is cached, so each call builds new
 * lists. Several entries reuse text resources from other entries while pointing at their own
 * video.
 */
package app.guides

import android.content.Context

/**
 * Stateless: the four getters differ only in which entries they list and in what order.
 */
object VideoGuides {

    /**
     * Four entries, in this order: charge, charger on/off, button on/off and wax. The analytics
     * keys are separate literals; for example, bolt_turn_on_off_charger is reported as
     * bolt_on_off_charger.
     */
    @JvmStatic
    fun getBoltGuides(context: Context): List<VideoGuide> {
        // Each VideoGuide resolves three ids, one from raw and two from string. analyticsKey is
        // nullable in VideoGuide, but every entry here sets it.
        return listOf(
                VideoGuide(
                        videoResId = getResourceId(context, "bolt_charge", "raw"),
                        title = getResourceId(context, "bolt_charge_title", "string"),
                        description = getResourceId(context, "bolt_charge_description", "string"),
                        analyticsKey = "bolt_charge"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "bolt_turn_on_off_charger", "raw"),
                        title = getResourceId(context, "bolt_turn_on_off_charger_title", "string"),
                        description = getResourceId(context, "bolt_turn_on_off_charger_description", "string"),
                        analyticsKey = "bolt_on_off_charger"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "bolt_turn_on_off_button", "raw"),
                        title = getResourceId(context, "bolt_turn_on_off_button_title", "string"),
                        description = getResourceId(context, "bolt_turn_on_off_button_description", "string"),
                        analyticsKey = "bolt_on_off"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "bolt_wax", "raw"),
                        title = getResourceId(context, "bolt_wax_title", "string"),
                        description = getResourceId(context, "bolt_wax_description", "string"),
                        analyticsKey = "bolt_wax"
                )
        )
    }

    /**
     * Three guides; the wax entry plays ha_wax but reuses the bolt_wax title and description
     * strings.
     */
    @JvmStatic
    fun getHaGuides(context: Context): List<VideoGuide> {
        // Analytics keys here carry no prefix, such as battery, on_off and wax, unlike the bolt_
        // keys in getBoltGuides.
        return listOf(
                VideoGuide(
                        videoResId = getResourceId(context, "ha_battery_change", "raw"),
                        title = getResourceId(context, "ha_battery_change_title", "string"),
                        description = getResourceId(context, "ha_battery_change_description", "string"),
                        analyticsKey = "battery"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "ha_on_off", "raw"),
                        title = getResourceId(context, "ha_on_off_title", "string"),
                        description = getResourceId(context, "ha_on_off_description", "string"),
                        analyticsKey = "on_off"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "ha_wax", "raw"),
                        title = getResourceId(context, "bolt_wax_title", "string"),
                        description = getResourceId(context, "bolt_wax_description", "string"),
                        analyticsKey = "wax"
                )
        )
    }

    /**
     * Builds the same three entries as getHaGuides, with the same resources and analytics keys. A
     * change to one list is not reflected in the other.
     */
    @JvmStatic
    fun getHaSecondaryGuides(context: Context): List<VideoGuide> {
        return listOf(
                VideoGuide(
                        videoResId = getResourceId(context, "ha_battery_change", "raw"),
                        title = getResourceId(context, "ha_battery_change_title", "string"),
                        description = getResourceId(context, "ha_battery_change_description", "string"),
                        analyticsKey = "battery"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "ha_on_off", "raw"),
                        title = getResourceId(context, "ha_on_off_title", "string"),
                        description = getResourceId(context, "ha_on_off_description", "string"),
                        analyticsKey = "on_off"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "ha_wax", "raw"),
                        title = getResourceId(context, "bolt_wax_title", "string"),
                        description = getResourceId(context, "bolt_wax_description", "string"),
                        analyticsKey = "wax"
                )
        )
    }

    /**
     * Combines three bolt entries (charge, charger on/off and wax) with two sinbat entries. The
     * bolt button on/off video is left out, but its title and description strings label the sinbat
     * on/off video.
     */
    @JvmStatic
    fun getBoltAndSinbatGuides(context: Context): List<VideoGuide> {
        // The volume entry's title and description keys follow a different naming scheme from its
        // video key, so each must be checked separately against the resource files.
        return listOf(
                VideoGuide(
                        videoResId = getResourceId(context, "bolt_charge", "raw"),
                        title = getResourceId(context, "bolt_charge_title", "string"),
                        description = getResourceId(context, "bolt_charge_description", "string"),
                        analyticsKey = "bolt_charge"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "bolt_turn_on_off_charger", "raw"),
                        title = getResourceId(context, "bolt_turn_on_off_charger_title", "string"),
                        description = getResourceId(context, "bolt_turn_on_off_charger_description", "string"),
                        analyticsKey = "bolt_on_off_charger"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "bolt_wax", "raw"),
                        title = getResourceId(context, "bolt_wax_title", "string"),
                        description = getResourceId(context, "bolt_wax_description", "string"),
                        analyticsKey = "bolt_wax"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "sinbat_turn_on_off_button", "raw"),
                        title = getResourceId(context, "bolt_turn_on_off_button_title", "string"),
                        description = getResourceId(context, "bolt_turn_on_off_button_description", "string"),
                        analyticsKey = "sinbat_on_off"
                ),
                VideoGuide(
                        videoResId = getResourceId(context, "sinbat_volume", "raw"),
                        title = getResourceId(context, "video_guide_adjust_volume_button_consinbat_title2", "string"),
                        description = getResourceId(context, "instruction_adjust_volume_button_consinbat_title", "string"),
                        analyticsKey = "sinbat_volume"
                )
        )
    }

    /**
     * Wraps Resources.getIdentifier for the app's own package; resourceFolderName is the resource
     * type, raw for videos and string for text.
     */
    private fun getResourceId(context: Context, resourceName: String, resourceFolderName: String): Int {
        // getIdentifier returns 0 when the name is not found, and that value is stored in the
        // VideoGuide unchecked, so a missing name does not fail here.
        return context.resources.getIdentifier(resourceName, resourceFolderName, context.packageName)
    }
}
