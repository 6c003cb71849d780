/*
 * Null-safe state checks, log-style descriptions and side lookup for hearing-aid devices.
 */
package com.dornevia.android.sdk.devicesettings;

import androidx.annotation.NonNull;

import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

import java.util.Collection;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public class DeviceUtils {

    /**
     * Produces "id(side)"; a null device gives "null(null)".
     */
    public static String describeDevice(HaDevice device) {
        if (device == null) {
            return String.format(Locale.US, "%s(%s)", "null", "null");
        }
        return String.format(Locale.US, "%s(%s)", device.getDeviceId(), device.getSide());
    }

    /**
     * Each of these three checks returns false for null, otherwise the device's own flag.
     */
    public static boolean isReady(HaDevice device) {
        return (device != null && device.isActive());
    }

    public static boolean isStreaming(HaDevice device) {
        return (device != null && device.isInitialized());
    }

    public static boolean isConnectable(HaDevice device) {
        return (device != null && device.isConfigured());
    }

    /**
     * Null gives null and empty gives "no-devices"; otherwise entries are comma-joined, e.g.
     * "a(LEFT), b(RIGHT)".
     */
    public static String describeDevices(Collection<HaDevice> devices) {
        if (devices == null) {
            return null;
        }
        if (devices.isEmpty()) {
            return "no-devices";
        }
        StringBuilder sb = new StringBuilder();
        for (HaDevice device: devices) {
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(describeDevice(device));
        }
        return sb.toString();
    }

    /**
     * The result is exactly isConnectable(device).
     */
    public static boolean validateDevice(HaDevice device, String source) {
        boolean valid = isConnectable(device);
        if (!valid) {
            DeviceUtils.describeDevice(device);
        }
        return valid;
    }

    /**
     * Returns the first device whose side matches, or null; BOTH is rejected because one device
     * carries one side.
     */
    public static HaDevice findBySide(@NonNull Collection<HaDevice> devices, @NonNull Side side) {
        if (side == Side.BOTH) {
            throw new IllegalArgumentException("Side.BOTH not supported by this method");
        }
        return CollectionsKt.firstOrNull(devices, device -> device.getSide() == side);
    }

}
