/*
 * Holds a Gson-mapped record made of an environment tag, a list of activity tags, a list of
 * settings insights, an optional selection id and a tag user count. When Gson is set to require
 * Expose, only the annotated fields are read and written, under their SerializedName keys. equals
 * and hashCode cover the same five fields, so two instances read from identical JSON compare equal
 * and hash alike.
 */
package com.dornevia.android.pa.insight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.learning.model.SslTagInfo

class Insight(
    @SerializedName("environment")
    @Expose
    private val environment: SslTagInfo,
    @SerializedName("activities")
    @Expose
    private val activities: List<SslTagInfo>,
    @SerializedName("settings")
    @Expose
    private val settings: List<SettingsInsight>,
    @SerializedName("selection_id")
    @Expose
    private val selectionId: String?,
    @SerializedName("tag_user_count")
    @Expose
    private var tagUserCount: Int
) {
    /**
     * The lists compare element by element through List equality, so whether settings match
     * depends on SettingsInsight.equals, which compares arrays by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Insight) return false

        if (environment != other.environment) return false
        if (activities != other.activities) return false
        if (settings != other.settings) return false
        if (selectionId != other.selectionId) return false
        if (tagUserCount != other.tagUserCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = environment.hashCode()
        result = 31 * result + activities.hashCode()
        result = 31 * result + settings.hashCode()
        // A null selectionId adds 0, so the hash never throws on a missing id.
        result = 31 * result + (selectionId?.hashCode() ?: 0)
        result = 31 * result + tagUserCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "FixMeInsight(environment=$environment, activities=$activities, settings=$settings, selectionId=$selectionId, tagUserCount=$tagUserCount)"
    }
}
