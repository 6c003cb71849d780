/*
 * Lists the kinds of entries a more screen can show, each used as the type tag in MoreScreenItem.
 */
package com.dornevia.android.pa.router.home

enum class MoreItemType {
    FIND_MY_HA,
    NEW_PAIRING,
    BLUETOOTH_OFF,
    CONNECTION_GUIDE,
    FAQ,
    VIDEO_GUIDES,
    CONSENT,
    MY_DATA,
    APPEARANCE,
    ABOUT,
    DEV_OPTIONS,
    EXIT_DEMO_MODE
}
