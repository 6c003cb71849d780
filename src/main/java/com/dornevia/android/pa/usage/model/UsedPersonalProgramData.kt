/*
 * Holds the id of a used personal program, and passes programKey and programType to
 * ProgramKeyType, which serializes them under "key" and "type". Their own fields are @Transient,
 * so Gson leaves them out and the values are written only once.
 */
package com.dornevia.android.pa.usage.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *  Describes collection of data used personal program
 */
open class UsedPersonalProgramData(
    @Transient
    val programKey: Int,
    @Transient
    val programType: String,
    @Expose
    @SerializedName("id")
    val id: String
) :
    ProgramKeyType(programKey, programType) {
    /**
     * Two objects are equal when their key, type and id all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsedPersonalProgramData) return false
        if (programKey != other.programKey) return false
        if (programType != other.programType) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Hashes the same three properties that equals compares, in the same order.
     */
    override fun hashCode(): Int {
        var result = programKey
        result = 31 * result + programType.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "UsedPersonalProgramData(programKey=$programKey, programType=$programType, id=$id)"
    }
}
