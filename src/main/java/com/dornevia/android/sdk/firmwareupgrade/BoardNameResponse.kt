package com.dornevia.android.sdk.firmwareupgrade

/**
 * The streamer's board name, one character per element, zero-padded.
 */
class BoardNameResponse(val boardName: ShortArray)
