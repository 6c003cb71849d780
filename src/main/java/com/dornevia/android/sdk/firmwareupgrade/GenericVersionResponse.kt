package com.dornevia.android.sdk.firmwareupgrade

/**
 * The version the streamer's booter reports: major, minor, build.
 */
class GenericVersionResponse(val version: IntArray)
