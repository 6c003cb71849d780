package com.dornevia.android.sdk.util;

import android.content.IntentFilter;
import android.util.SparseArray;

import com.dornevia.android.sdk.ble.GattRequest;
import com.dornevia.android.sdk.ble2.BleDevice;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.ble.request.OperationType;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrand;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaProductFamily;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import kotlin.ranges.IntRange;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Job;

/**
 * Static Java-callable wrappers that forward to SdkExtensions. Each $this$ parameter is the
 * receiver of the matching Kotlin extension function.
 */
public final class BleUtilsKt {
    public static final boolean isJobCancellation(Job job, CancellationException cancellationException) {
        return SdkExtensions.cancelIfActive(job, cancellationException);
    }

    /**
     * Kotlin default-argument bridge: mask flags which arguments were omitted. Both mask and
     * marker are forwarded untouched, so callers must follow Kotlin's bridge convention.
     */
    public static boolean isJobCancellation$default(Job job, CancellationException cancellationException, int mask, Object marker) {
        return SdkExtensions.cancelIfActive$default(job, cancellationException, mask, marker);
    }

    public static final boolean isBonded(BleDevice $this$isBonded) {
        return SdkExtensions.isBonded($this$isBonded);
    }

    public static final boolean isNotBonded(BleDevice $this$isNotBonded) {
        return SdkExtensions.isNotBonded($this$isNotBonded);
    }

    /**
     * Any number of args, including none, is forwarded as one array.
     */
    public static final String formatWithArgs(String $this$formatWithArgs, String... args) {
        return SdkExtensions.splitAndCapitalize($this$formatWithArgs, args);
    }

    public static final boolean isValidCode(int $this$isValidCode) {
        return SdkExtensions.isSupportedModel($this$isValidCode);
    }

    public static final boolean hasBrandConfig(HaBrandConfiguration $this$hasBrandConfig, HaBrand brand) {
        return SdkExtensions.hasBrandConfig($this$hasBrandConfig, brand);
    }

    public static final boolean matchesDevice(HaBrandConfiguration $this$matchesDevice, HaDevice device) {
        return SdkExtensions.matchesDevice($this$matchesDevice, device);
    }

    public static final boolean replaceRange(byte[] $this$replaceRange, IntRange range, byte[] array) {
        return SdkExtensions.sliceMatches($this$replaceRange, range, array);
    }

    public static final boolean isFeatureEnabled() {
        return SdkExtensions.isBluetoothAvailable();
    }

    public static final boolean isEmptyUuidMap(Map<UUID, ? extends List<UUID>> $this$isEmptyUuidMap) {
        return SdkExtensions.containsHaService($this$isEmptyUuidMap);
    }

    public static final List<UUID> flattenUuids(Map<UUID, ? extends List<UUID>> $this$flattenUuids) {
        return SdkExtensions.getHaServiceUuids($this$flattenUuids);
    }

    public static final Side resolveSide(Side $this$resolveSide) {
        return SdkExtensions.resolveSide($this$resolveSide);
    }

    public static final OperationType toAccessMode(GattRequest $this$toAccessMode) {
        return SdkExtensions.toAccessMode($this$toAccessMode);
    }

    public static final long intToLong(int $this$intToLong) {
        return SdkExtensions.unsignedShortAsLong($this$intToLong);
    }

    public static final byte[] intToBytes(int $this$intToBytes) {
        return SdkExtensions.toShortBytes($this$intToBytes);
    }

    public static final HaProductFamily toDeviceModel(int $this$toDeviceModel) {
        return SdkExtensions.toDeviceModel($this$toDeviceModel);
    }

    public static final boolean isDataModelReady(DataModel $this$isDataModelReady) {
        return SdkExtensions.isDataModelReady($this$isDataModelReady);
    }

    public static final boolean matchesAnyBrandConfig(HaDevice $this$matchesAnyBrandConfig, List<? extends HaBrandConfiguration> configurations) {
        return SdkExtensions.matchesAnyBrandConfig($this$matchesAnyBrandConfig, configurations);
    }

    /**
     * Same as the two-argument overload, but also hands the FirmwareUpdateChecker to
     * SdkExtensions.
     */
    public static final boolean matchesAnyBrandConfig(HaDevice $this$matchesAnyBrandConfig, List<? extends HaBrandConfiguration> configurations, FirmwareUpdateChecker manager) {
        return SdkExtensions.matchesAnyBrandConfig($this$matchesAnyBrandConfig, configurations, manager);
    }

    public static final boolean startsWith(byte[] $this$startsWith, byte[] expected) {
        return SdkExtensions.isNewerVersion($this$startsWith, expected);
    }

    public static final String getDeviceDisplayName(HaDevice $this$getDeviceDisplayName) {
        return SdkExtensions.getDeviceDisplayName($this$getDeviceDisplayName);
    }

    /**
     * Returns the same IntentFilter instance that was passed in, so calls can be chained. Actions
     * are added to it in place, not to a copy.
     */
    public static final IntentFilter addActions(IntentFilter $this$addActions, String[] actions) {
        SdkExtensions.addActions($this$addActions, actions);
        return $this$addActions;
    }

    public static final short byteToShort(byte $this$toUnsignedShort) {
        return SdkExtensions.unsignedByteAsShort($this$toUnsignedShort);
    }

    public static final byte[] intsToBytes(int[] $this$toByteArray) {
        return SdkExtensions.toByteArray($this$toByteArray);
    }

    public static final int shortToInt(short $this$unsignedInt) {
        return SdkExtensions.unsignedShort($this$unsignedInt);
    }

    public static final long normalizeLong(long $this$unsignedInt) {
        return SdkExtensions.unsignedInt($this$unsignedInt);
    }

    /**
     * The returned value is computed here: 1 for true, 0 for false.
     */
    public static final int boolToInt(boolean $this$boolToInt) {
        SdkExtensions.booleanToInt($this$boolToInt);
        return $this$boolToInt ? 1 : 0;
    }

    public static final byte[] shortsToBytes(short[] $this$toByteArray) {
        return SdkExtensions.toByteArray($this$toByteArray);
    }

    /**
     * T is contravariant in the continuation type, so a continuation of a supertype of value's
     * type is accepted.
     */
    public static final <T> void resumeSafely(CancellableContinuation<? super T> $this$resumeSafely, T value) {
        SdkExtensions.resumeIfActive($this$resumeSafely, value);
    }

    public static final String sanitize(String $this$sanitize) {
        return SdkExtensions.normalizeTagName($this$sanitize);
    }

    /**
     * Returns a new ArrayList built by SdkExtensions. The SparseArray keys are not part of the
     * result.
     */
    public static final <E> ArrayList<E> toArrayList(SparseArray<E> $this$toList) {
        return SdkExtensions.toList($this$toList);
    }
}
