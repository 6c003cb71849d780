/*
 * Defines an analytics event made of a name, a creation time and a map of string properties, with
 * a companion object of stateless helpers. The helpers turn device program data, volume levels and
 * icon style resources into the short strings used as labels. The helpers share no state, so they
 * can be called in any order. The one helper that calls another is getProgramName, which falls
 * back to getDirectionalFocusName. Equality and hashing use all three event fields, so the
 * timestamp takes part in every comparison.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.pa.program2.ProgramResource
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.sdk.audioprogram.AudioProgram
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.pa.R
import java.util.Date

/**
 * Basic analytics event
 *
 * @property name - name of the event
 * @property createdAt - timestamp when it was created
 * @property properties - optional map of properties
 * @constructor Creates basic analytics event
 */
open class BasicAnalyticsEvent(
    override val name: String,
    val createdAt: Date = Date(),
    override val properties: Map<String, String> = emptyMap()
) : TrackingEvent {

    /**
     * Wraps one key/value pair in a single-entry map and leaves createdAt at its default, the
     * moment of construction.
     */
    constructor(name: String, property: Pair<String, String>) : this(name, properties = mapOf(property))

    override fun toString(): String {
        return "AnalyticsEvent(name=$name, createdAt=$createdAt, properties=$properties)"
    }

    /**
     * Any BasicAnalyticsEvent, subclasses included, can compare equal if name, createdAt and
     * properties all match. Two events built with the same name and properties at different
     * milliseconds are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BasicAnalyticsEvent) return false

        if (name != other.name) return false
        if (createdAt != other.createdAt) return false
        if (properties != other.properties) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, with the usual multiplier of 31, so
     * equal events always hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

    /**
     * Suppresses deprecation warnings for the whole companion.
     */
    @Suppress("DEPRECATION")
    companion object EventFactory {
        /**
         * Gives an empty string when isOddProgramKey is false. Otherwise it maps the listed keys
         * to fixed labels, and any other key falls back to ProgramCategory.dexType. For example,
         * key 27 gives "line_in_speech", and an unlisted key such as 33 gives "dex".
         */
        fun getInputName(programInfo: HaDeviceProgram): String {
            return if (!programInfo.isOddProgramKey) {
                ""
            } else when (programInfo.programKey) {
                31 -> "fm"
                29 -> "tele"
                27 -> "line_in_speech"
                19 -> "line_in_music"
                25 -> "tv_mono"
                23 -> "tv_stereo"
                21 -> "phone"
                else -> ProgramCategory.dexType
            }
        }

        /**
         * The label depends on how surroundings compares with the threshold of 50. Below 50 always
         * gives "more_surroundings", and exactly 50 always gives "equal". Above 50, the program's
         * audio type decides the label, and if no branch matches the result is still "equal". For
         * example, 70 with a ZEN program gives "more_zen", and 70 with a plain program gives
         * "equal".
         */
        fun getSurroundingsLabel(program: HaDeviceProgram, surroundings: Int): String {
            if (surroundings < 50) {
                return "more_surroundings"
            }
            if (surroundings > 50) {
                // The ZEN and MT checks come before the stream check, so a program that meets
                // several conditions is labelled by the first one that matches.
                val audioProgram = AudioProgram.from(program.smartSpeakA)
                when {
                    audioProgram == AudioProgram.ZEN -> return "more_zen"
                     audioProgram == AudioProgram.MT -> return "more_telecoil"
                     program.isExtendedProgram || program.isTs3Related -> return "more_stream"
                }
            }
            return "equal"
        }

        /**
         * A negative progress value leaves its key out of the map, and other values are shifted
         * from zero-based to one-based. For example, left 0 and right -1 give {left_level=1}, and
         * both negative give an empty map.
         */
        fun getLevelProperties(leftVolumeProgress: Int, rightVolumeProgress: Int): Map<String, String> {
            val properties = mutableMapOf<String, String>()
            if (leftVolumeProgress >= 0) {
                properties["left_level"] = (leftVolumeProgress + 1).toString()
            }
            if (rightVolumeProgress >= 0) {
                properties["right_level"] = (rightVolumeProgress + 1).toString()
            }
            return properties
        }

        fun getSourceLabel(canListenToTV: Boolean): String {
            return if (canListenToTV) "soundin" else "speaker"
        }

        /**
         * Personal programs are named after the program they are based on, and a null program info
         * skips straight to the resource's English name.
         */
        fun getProgramName(
                programResourcesFactory: ProgramResourceFactory,
                currentProgramInfo: HaDeviceProgram?,
                currentProgramResource: ProgramResource
        ): String =
                if (currentProgramInfo != null && currentProgramInfo.hasPersonalProgramKey()) {
                    // createForKey may return null, and the "== true" test treats null as not
                    // empty, so the factory lookup is used in that case.
                    val basedOnProgramInfo =
                            HaDeviceProgram.createForKey(currentProgramInfo.basedOnProgramKey)
                    if (basedOnProgramInfo?.isEmptyProgram == true) {
                        getDirectionalFocusName(currentProgramInfo.basedOnProgramKey)
                    } else {
                        // The factory is given the current program info here, not the base program
                        // built above.
                        programResourcesFactory.getProgramResource(currentProgramInfo).name
                    }
                } else {
                    // A null program info fails this test and falls through to the English name,
                    // which becomes an empty string when absent.
                    if (currentProgramInfo?.isEmptyProgram == true) {
                        getDirectionalFocusName(currentProgramInfo.programKey)
                    } else {
                        currentProgramResource.nameEnglish ?: ""
                    }
                }

        /**
         * Keys 12 to 15 map to a direction, and any other key gives "DirectionalFocusNone".
         */
        private fun getDirectionalFocusName(programKey: Int): String = when (programKey) {
            12 -> "DirectionalFocusFront"
            13 -> "DirectionalFocusBack"
            14 -> "DirectionalFocusLeft"
            15 -> "DirectionalFocusRight"
            else -> "DirectionalFocusNone"
        }

        /**
         * Returns an empty string when the resource has no English name.
         */
        @Suppress("DEPRECATION")
        fun getResourceName(programResource: ProgramResource): String = programResource.nameEnglish ?: ""

        /**
         * Maps an icon style resource id to its tracking label, and any id not listed gives
         * "unknown program".
         */
        fun getIconName(iconResId: Int): String = when (iconResId) {
            R.style.Wads_ProgramIcon -> "Favorite"
            R.style.Wads_ProgramIcon_One -> "1"
            R.style.Wads_ProgramIcon_Two -> "2"
            R.style.Wads_ProgramIcon_Three -> "3"
            R.style.Wads_ProgramIcon_Four -> "4"
            R.style.Wads_ProgramIcon_Five -> "5"
            R.style.Wads_ProgramIcon_Six -> "6"
            R.style.Wads_ProgramIcon_Seven -> "7"
            R.style.Wads_ProgramIcon_Eight -> "8"
            R.style.Wads_ProgramIcon_Nine -> "9"
            R.style.Wads_ProgramIcon_Universal -> "Universal"
            R.style.Wads_ProgramIcon_Telecoil -> "Telecoil"
            R.style.Wads_ProgramIcon_Zen, R.style.Wads_ProgramIcon_Zen1 -> "Zen"
            R.style.Wads_ProgramIcon_MT -> "MT"
            R.style.Wads_ProgramIcon_Master -> "Master"
            R.style.Wads_ProgramIcon_Normal -> "Normal"
            R.style.Wads_ProgramIcon_Work -> "Work"
            R.style.Wads_ProgramIcon_Speech -> "Speech"
            R.style.Wads_ProgramIcon_Social -> "Social"
            R.style.Wads_ProgramIcon_Music -> "Music"
            R.style.Wads_ProgramIcon_Phone -> "Phone"
            R.style.Wads_ProgramIcon_TV_Play -> "TV PLAY"
            R.style.Wads_ProgramIcon_Impact -> "Impact"
            R.style.Wads_ProgramIcon_Traffic -> "Traffic"
            R.style.Wads_ProgramIcon_Classroom -> "Classroom"
            R.style.Wads_ProgramIcon_Sports -> "Sport"
            R.style.Wads_ProgramIcon_Quiet -> "Quiet"
            R.style.Wads_ProgramIcon_Transport -> "Transport"
            R.style.Wads_ProgramIcon_Cafe -> "Cafeteria"
            R.style.Wads_ProgramIcon_Concert -> "Concert"
            R.style.Wads_ProgramIcon_Outdoor -> "Outdoor"
            R.style.Wads_ProgramIcon_Comfort -> "Comfort"
            R.style.Wads_ProgramIcon_Restaurant -> "Restaurant"
            R.style.Wads_ProgramIcon_Party -> "Party"
            R.style.Wads_ProgramIcon_Crowd -> "Crowd"
            R.style.Wads_ProgramIcon_Urban -> "Urban"
            R.style.Wads_ProgramIcon_Calm -> "Calm"
            R.style.Wads_ProgramIcon_Noise -> "Noise"
            R.style.Wads_ProgramIcon_Relaxation -> "Relaxation"
            R.style.Wads_ProgramIcon_Nature -> "Nature"
            // The SSL, TV and PP variants of each icon collapse into one shared label, so the
            // label alone does not show which variant was used.
            R.style.Wads_ProgramIcon_SSL_Family, R.style.Wads_ProgramIcon_TV_Family, R.style.Wads_ProgramIcon_PP_Family -> "11_family"
            R.style.Wads_ProgramIcon_SSL_Love, R.style.Wads_ProgramIcon_TV_Love, R.style.Wads_ProgramIcon_PP_Love -> "1_love"
            R.style.Wads_ProgramIcon_SSL_Popcorn, R.style.Wads_ProgramIcon_TV_Popcorn, R.style.Wads_ProgramIcon_PP_Popcorn -> "9_popcorn"
            R.style.Wads_ProgramIcon_SSL_Globe, R.style.Wads_ProgramIcon_TV_Globe, R.style.Wads_ProgramIcon_PP_Globe -> "2_globe"
            R.style.Wads_ProgramIcon_SSL_Tea, R.style.Wads_ProgramIcon_TV_Tea, R.style.Wads_ProgramIcon_PP_Tea -> "13_tea"
            R.style.Wads_ProgramIcon_SSL_Home, R.style.Wads_ProgramIcon_TV_Home, R.style.Wads_ProgramIcon_PP_Home -> "4_home"
            R.style.Wads_ProgramIcon_SSL_Book, R.style.Wads_ProgramIcon_TV_Book, R.style.Wads_ProgramIcon_PP_Book -> "8_book"
            R.style.Wads_ProgramIcon_SSL_TV, R.style.Wads_ProgramIcon_TV_TV, R.style.Wads_ProgramIcon_PP_TV -> "14_pp_tv"
            R.style.Wads_ProgramIcon_SSL_Jazz, R.style.Wads_ProgramIcon_TV_Jazz, R.style.Wads_ProgramIcon_PP_Jazz -> "15_jazz"
            R.style.Wads_ProgramIcon_SSL_Metro, R.style.Wads_ProgramIcon_TV_Metro, R.style.Wads_ProgramIcon_PP_Metro -> "16_metro"
            R.style.Wads_ProgramIcon_SSL_Dinner, R.style.Wads_ProgramIcon_TV_Dinner, R.style.Wads_ProgramIcon_PP_Dinner -> "7_dinner"
            R.style.Wads_ProgramIcon_SSL_Bus, R.style.Wads_ProgramIcon_TV_Bus, R.style.Wads_ProgramIcon_PP_Bus -> "17_bus"
            R.style.Wads_ProgramIcon_SSL_Tree, R.style.Wads_ProgramIcon_TV_Tree, R.style.Wads_ProgramIcon_PP_Tree -> "5_tree"
            R.style.Wads_ProgramIcon_SSL_Bike, R.style.Wads_ProgramIcon_TV_Bike, R.style.Wads_ProgramIcon_PP_Bike -> "18_bike"
            R.style.Wads_ProgramIcon_SSL_Sun, R.style.Wads_ProgramIcon_TV_Sun, R.style.Wads_ProgramIcon_PP_Sun -> "19_sunny"
            R.style.Wads_ProgramIcon_SSL_Kids, R.style.Wads_ProgramIcon_TV_Kids, R.style.Wads_ProgramIcon_PP_Kids -> "10_kids"
            R.style.Wads_ProgramIcon_SSL_Umbrella, R.style.Wads_ProgramIcon_TV_Umbrella, R.style.Wads_ProgramIcon_PP_Umbrella -> "20_umbrella"
            R.style.Wads_ProgramIcon_SSL_Beach, R.style.Wads_ProgramIcon_TV_Beach, R.style.Wads_ProgramIcon_PP_Beach -> "21_beach"
            R.style.Wads_ProgramIcon_SSL_American, R.style.Wads_ProgramIcon_TV_American, R.style.Wads_ProgramIcon_PP_American -> "22_american"
            R.style.Wads_ProgramIcon_SSL_Basketball, R.style.Wads_ProgramIcon_TV_Basketball, R.style.Wads_ProgramIcon_PP_Basketball -> "23_basketball"
            R.style.Wads_ProgramIcon_SSL_Baseball, R.style.Wads_ProgramIcon_TV_Baseball, R.style.Wads_ProgramIcon_PP_Baseball -> "24_baseball"
            R.style.Wads_ProgramIcon_SSL_Chess, R.style.Wads_ProgramIcon_TV_Chess, R.style.Wads_ProgramIcon_PP_Chess -> "25_chess"
            R.style.Wads_ProgramIcon_SSL_Golf, R.style.Wads_ProgramIcon_TV_Golf, R.style.Wads_ProgramIcon_PP_Golf -> "26_golf"
            R.style.Wads_ProgramIcon_SSL_Ps4, R.style.Wads_ProgramIcon_TV_Ps4, R.style.Wads_ProgramIcon_PP_Ps4 -> "27_ps4"
            R.style.Wads_ProgramIcon_SSL_Star, R.style.Wads_ProgramIcon_TV_Star, R.style.Wads_ProgramIcon_PP_Star -> "3_star"
            R.style.Wads_ProgramIcon_SSL_Music, R.style.Wads_ProgramIcon_TV_Music, R.style.Wads_ProgramIcon_PP_Music -> "6_pp_music"
            R.style.Wads_ProgramIcon_SSL_Playground, R.style.Wads_ProgramIcon_TV_Playground, R.style.Wads_ProgramIcon_PP_Playground -> "12_playground"
            else -> "unknown program"
        }
    }
}
