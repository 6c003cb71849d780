/*
 * A sealed result type for parsed device data: a firmware id byte, a firmware version made of a
 * type byte and three numbers, or an invalid marker with an optional reason. Fields are private
 * and read through getter properties, and equality is written out by hand over those fields.
 */
package com.dornevia.android.sdk.hearigaids.data.models

sealed class ParsedData {
  data class FirmwareId(private val id: Byte) : ParsedData() {
    val idNumber
      get() = id

    /**
     * Only the id byte decides equality. When other is not a FirmwareId the cast yields null,
     * which never equals a Byte.
     */
    override fun equals(other: Any?) = id == (other as? FirmwareId)?.idNumber

    override fun hashCode() = id.hashCode()
  }

  data class FirmwareVersionData(
      private val type: Byte,
      private val majorVersion: Int,
      private val minorVersion: Int,
      private val revision: Int
  ) : ParsedData() {
    val typeValue: Byte
      get() = type
    val majorNumber: Int
      get() = majorVersion
    val minorNumber: Int
      get() = minorVersion
    val revisionNumber: Int
      get() = revision

    override fun equals(other: Any?) =
      other is FirmwareVersionData && type == other.type && majorVersion == other.majorVersion && minorVersion == other.minorVersion && revision == other.revision

    override fun hashCode(): Int {
      var result = type.hashCode()
      result = 31 * result + majorVersion.hashCode()
      result = 31 * result + minorVersion.hashCode()
      result = 31 * result + revision.hashCode()
      return result
    }
  }

  data class InvalidData(val reason: String? = null) : ParsedData()
}
