/*
 * Models a program that adds a name and a subtype to Program's key and type. The local programKey
 * and programType copies are Transient, so Gson skips them, and key and type reach JSON only
 * through Program's exposed fields. equals and hashCode still include these copies, so two
 * programs with the same name and subtype but different keys are unequal.
 */
package com.dornevia.android.pa.program

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AshaProgram(
    @Transient
    private val programKey: Int,
    @Transient
    private val programType: String,
    @Expose
    @SerializedName(value = "name")
    private val name: String?,
    @Expose
    @SerializedName(value = "subtype")
    private val subtype: String
) : Program(programKey, programType) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is-check is used here, so any AshaProgram instance can pass this step.
        if (other !is AshaProgram) return false

        if (programKey != other.programKey) return false
        if (programType != other.programType) return false
        if (name != other.name) return false
        if (subtype != other.subtype) return false

        return true
    }

    override fun hashCode(): Int {
        var result = programKey.hashCode()
        result = 31 * result + programType.hashCode()
        // A null name adds 0, and both-null names count as equal in equals.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + subtype.hashCode()
        return result
    }

    override fun toString(): String =
        "AshaProgram(programKey=$programKey, programType=$programType, name=$name, subtype=$subtype)"
}
