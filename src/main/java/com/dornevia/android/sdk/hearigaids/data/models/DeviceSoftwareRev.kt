/*
 * Holds a device firmware version as major, minor and revision numbers, plus an optional asset
 * file name and a firmware type that defaults to "mmfw", and can be passed through a Parcel.
 * compareTo hands ordering to the companion comparator, and versionString prints the version
 * through formatVersion without padding.
 */
package com.dornevia.android.sdk.hearigaids.data.models

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceSoftwareRev(
    val major: Int = 0,
    val minor: Int = 0,
    val revision: Int = 0,
    val assetFileName: String? = null,
    val firmwareType: String = "mmfw"
) : Parcelable, Comparable<DeviceSoftwareRev> {
  constructor(firmware: DeviceSoftwareRev) : this(firmware.major, firmware.minor, firmware.revision, firmware.assetFileName, firmware.firmwareType)

  constructor(major: Int, minor: Int, revision: Int) : this(major, minor, revision, null, "mmfw")

  constructor(major: Int = 0) : this(major, 0, 0, null, "mmfw")

  constructor(major: Int, minor: Int, revision: Int, assetFileName: String?) : this(major, minor, revision, assetFileName, "mmfw")

  val versionString: String
    get() = formatVersion(false)

  fun isDevelopment(): Boolean = major == 99

  /**
   * With padding, 1.2.3 becomes "01.02.0003"; without padding it stays "1.2.3". Locale.US keeps
   * the digits ASCII whatever the device locale is.
   */
  fun formatVersion(leadingZeroes: Boolean): String {
    val formatPattern = if (leadingZeroes) {
      "%02d.%02d.%04d"
    } else {
      "%d.%d.%d"
    }

    return formatPattern.format(Locale.US, major, minor, revision)
  }

  /**
   * Ordering ignores assetFileName and firmwareType, so two revisions can compare as 0 while
   * data-class equals still reports them different.
   */
  override fun compareTo(other: DeviceSoftwareRev) = COMPARATOR.compare(this, other)

  override fun toString() =
      "HaDeviceSoftwareRev(major=$major, minor=$minor, revision=$revision, assetFileName=$assetFileName, firmwareType=$firmwareType)"

  companion object {
    // Null sorts before any version; otherwise major, then minor, then revision decide.
    private val COMPARATOR = Comparator { first: DeviceSoftwareRev?, second: DeviceSoftwareRev? ->
      if (first == null || second == null) {
        if (first == null) if (second == null) 0 else -1 else 1
      } else {
        val majorResult = first.major.compareTo(second.major)
        val minorResult = first.minor.compareTo(second.minor)
        val revisionResult = first.revision.compareTo(second.revision)

        // All three results are computed up front, but only the first non-zero one counts, in the
        // order major, minor, revision: 2.0.0 against 1.9.9 returns the major result 1.
        when (majorResult) {
          0 -> if (minorResult != 0) minorResult else revisionResult
          else -> majorResult
        }
      }
    }
  }
}
