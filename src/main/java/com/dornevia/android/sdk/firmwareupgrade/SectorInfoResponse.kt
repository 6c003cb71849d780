/*
 * Holds one parsed sector-info reply. Equality, hashing and text output compare and print the hash
 * array by content, not by reference.
 */
package com.dornevia.android.sdk.firmwareupgrade

class SectorInfoResponse(val state: Short, val sectorCrc: Long, val sectorHash: ShortArray, val status: Short) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectorInfoResponse) return false

        if (state != other.state) return false
        if (sectorCrc != other.sectorCrc) return false
        // contentEquals is needed because == on arrays compares identity, so two replies with the
        // same hash would otherwise be unequal.
        if (!sectorHash.contentEquals(other.sectorHash)) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + sectorCrc.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based equals.
        result = 31 * result + sectorHash.contentHashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "FwuSectorInfoResponse(state=$state, sectorCrc=$sectorCrc, sectorHash=${sectorHash.contentToString()}, status=$status)"
    }
}
