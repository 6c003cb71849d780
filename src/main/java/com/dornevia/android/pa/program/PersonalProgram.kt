package com.dornevia.android.pa.program

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.insight.Insight
import com.dornevia.android.pa.learning.model.SoundSenseLearn

class PersonalProgram(
        @Transient
        private val programKey: Int,
        @Transient
        private val programType: String,
        @Expose
        @SerializedName(value = "id")
        private val id: String,
        @Expose
        @SerializedName(value = "icon")
        private val icon: String?,
        @Expose
        @SerializedName(value = "base_program_key")
        private val baseProgramKey: Int,
        @Expose
        @SerializedName(value = "program_usage_count")
        private val programUsageCount: Int,
        @Expose
        @SerializedName(value = "streaming")
        private val streaming: Boolean,
        @Expose
        @SerializedName(value = "streaming_tv")
        private val streamingTv: Boolean,
        @Expose
        @SerializedName(value = "construction_date")
        private val constructionDate: String,
        @Expose
        @SerializedName(value = "volumes")
        private val volumes: Volumes,
        @Expose @SerializedName(value = "finetuning")
        private val fineTuning: IntArray,
        @Expose @SerializedName(value = "sound_sense_data")
        private val soundSenseData: SoundSenseLearn?,
        @Expose @SerializedName(value = "fix_me")
        private val fixMe: Insight?
) : Program(programKey, programType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here because other?.javaClass is null, and the exact class match
        // rejects any other type.
        if (PersonalProgram::class.java != other?.javaClass) return false

        // This cast cannot fail because the class was already matched.
        other as PersonalProgram

        if (programKey != other.programKey) return false
        if (programType != other.programType) return false
        if (id != other.id) return false
        if (icon != other.icon) return false
        if (baseProgramKey != other.baseProgramKey) return false
        if (programUsageCount != other.programUsageCount) return false
        if (constructionDate != other.constructionDate) return false
        if (streaming != other.streaming) return false
        if (streamingTv != other.streamingTv) return false
        if (volumes != other.volumes) return false
        // contentEquals compares the fine-tuning values element by element, where != would compare
        // array references.
        if (!fineTuning.contentEquals(other.fineTuning)) return false
        // Both-null values count as equal; otherwise the result depends on SoundSenseLearn's
        // equals.
        if (soundSenseData != other.soundSenseData) return false

        return true
    }

    override fun hashCode(): Int {
        // Int fields enter the hash directly, which is the same as their hashCode.
        var result = programKey
        result = 31 * result + programType.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + baseProgramKey
        result = 31 * result + programUsageCount
        result = 31 * result + streaming.hashCode()
        result = 31 * result + streamingTv.hashCode()
        result = 31 * result + constructionDate.hashCode()
        result = 31 * result + volumes.hashCode()
        // contentHashCode pairs with contentEquals above, so arrays with equal content give equal
        // hashes.
        result = 31 * result + fineTuning.contentHashCode()
        result = 31 * result + (soundSenseData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PersonalProgram(programKey=$programKey, programType=$programType, id=$id, icon=$icon, baseProgramKey=$baseProgramKey, programUsageCount=$programUsageCount, streaming=$streaming, streamingTv=$streamingTv, constructionDate=$constructionDate, volumes=$volumes, fineTuning=${fineTuning.contentToString()}, soundSenseLearn=$soundSenseData, fixMe=$fixMe)"
}
