/*
 * Type that adds nothing to the firmware controller contract it extends.
 */
package com.dornevia.android.sdk.firmware;

public interface FirmwareUpgrader extends FirmwareController {}
