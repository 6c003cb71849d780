/*
 * Four firmware update states: NONE, GO_TO_PLAYSTORE, WRONG_APP and CONNECTING_HA.
 */
package com.dornevia.android.pa.pafirmwareupdate.states;

public enum FirmwareUpdateState { NONE, GO_TO_PLAYSTORE, WRONG_APP, CONNECTING_HA }
