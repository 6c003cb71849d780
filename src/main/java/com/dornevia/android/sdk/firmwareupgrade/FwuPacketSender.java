/*
 * Sends one packet made of an integer command and its data bytes.
 */
package com.dornevia.android.sdk.firmwareupgrade;

public interface FwuPacketSender {
    void sendPacket(int command, byte[] data);
}
