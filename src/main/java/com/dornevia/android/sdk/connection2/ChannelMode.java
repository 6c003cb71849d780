/*
 * Enumerates the binaural and monaural channel modes; neither constant carries any data.
 */
package com.dornevia.android.sdk.connection2;

public enum  ChannelMode {
    BINAURAL,
    MONAURAL
}
