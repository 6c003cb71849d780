/*
 * Links a software revision to a version file name, with data-class equality and copy.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev

data class FirmwareTypeConfiguration(val version: DeviceSoftwareRev, val versionFileName: String)
