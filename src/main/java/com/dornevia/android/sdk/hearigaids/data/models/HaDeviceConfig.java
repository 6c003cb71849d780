/*
 * Holds a device's configuration: a smart-speak language code, a boot program, and two per-program
 * int arrays, the volumes and the neutral volumes, which default to five zero entries each. Gson
 * maps the fields to the m-prefixed JSON keys. The class travels as a Parcelable and compares by
 * array content. HaDevice.getFinetuningAt reads from getVolume, and HaDevice's copy constructor
 * uses the copy constructor here.
 */
package com.dornevia.android.sdk.hearigaids.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dornevia.android.sdk.audioprogram.Language;

import java.util.Arrays;
import java.util.Locale;

public class HaDeviceConfig implements Parcelable {

    /**
     * Gson reads and writes this field under the key mSmartSpeakLanguage, and likewise for the
     * other annotated fields.
     */
    @SerializedName("mSmartSpeakLanguage")
    private int smartSpeakLanguage;
    @SerializedName("mBootProgram")
    private int bootProgram;
    /**
     * Indexed by program number. Index 4 is the highest valid one until setVolumes replaces the
     * array.
     */
    @SerializedName("mVolumes")
    private int[] volumes = new int[5];
    @SerializedName("mNeutralVolumes")
    private int[] neutralVolumes = new int[5];

    /**
     * Leaves the language and boot program at 0, with both arrays at five zeros.
     */
    public HaDeviceConfig() { }

    public void setSmartSpeakLanguage(int smartSpeakLanguage) {
        this.smartSpeakLanguage = smartSpeakLanguage;
    }

    public int getBootProgram() {
        return bootProgram;
    }

    public void setBootProgram(int bootProgram) {
        this.bootProgram = bootProgram;
    }

    public void setVolumes(int[] volumes) {
        // Stores the given array with no length or null check. Later edits by the caller show
        // through, and the copy constructor and getVolume need it non-null.
        this.volumes = volumes;
    }

    public void setNeutralVolumes(int[] neutralVolumes) {
        this.neutralVolumes = neutralVolumes;
    }

    public int getVolume(int program) {
        // No bounds check of its own, so an index past the array's end throws.
        return volumes[program];
    }

    public int[] getVolumes() {
        return volumes;
    }

    public int getVolume2() {
        // The fixed indexes 2, 3 and 4 fall inside the default five-entry array.
        return getVolume(2);
    }

    public int getVolume3() {
        return getVolume(3);
    }

    public int getVolume4() {
        return getVolume(4);
    }

    public int getNeutralVolume(int program) {
        return neutralVolumes[program];
    }

    public int[] getNeutralVolumes() {
        return neutralVolumes;
    }

    public int getNeutralVolume2() {
        return getNeutralVolume(2);
    }

    public int getNeutralVolume3() {
        return getNeutralVolume(3);
    }

    public int getNeutralVolume4() {
        return getNeutralVolume(4);
    }

    public Locale getLocale() {
        // The stored integer code is turned into a Locale by Language.getLocale.
        return Language.getLocale(smartSpeakLanguage);
    }

    public int getSmartSpeakLanguage() {
        return smartSpeakLanguage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || HaDeviceConfig.class != o.getClass()) return false;
        HaDeviceConfig that = (HaDeviceConfig) o;
        if (smartSpeakLanguage != that.smartSpeakLanguage) return false;
        if (bootProgram != that.bootProgram) return false;
        // Arrays.equals compares the arrays by content, and hashCode uses Arrays.hashCode so equal
        // configs hash alike.
        if (!Arrays.equals(volumes, that.volumes)) return false;
        return Arrays.equals(neutralVolumes, that.neutralVolumes);
    }

    @Override
    public int hashCode() {
        int result = smartSpeakLanguage;
        result = 31 * result + bootProgram;
        result = 31 * result + Arrays.hashCode(volumes);
        result = 31 * result + Arrays.hashCode(neutralVolumes);
        return result;
    }

    @Override
    public String toString() {
        return "HaDeviceConfig{" +
                "mSmartSpeakLanguage=" + smartSpeakLanguage +
                ", mBootProgram=" + bootProgram +
                ", mVolumes=" + Arrays.toString(volumes) +
                ", mNeutralVolumes=" + Arrays.toString(neutralVolumes) +
                '}';
    }

    public HaDeviceConfig(HaDeviceConfig newConfig) {
        // Both arrays are copied at their own length, so edits to the new config do not reach the
        // source. The source arrays must not be null.
        this.neutralVolumes = Arrays.copyOf(newConfig.getNeutralVolumes(), newConfig.getNeutralVolumes().length);
        this.volumes = Arrays.copyOf(newConfig.getVolumes(), newConfig.getVolumes().length);
        this.smartSpeakLanguage = newConfig.getSmartSpeakLanguage();
        this.bootProgram = newConfig.getBootProgram();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order: language, boot program,
        // volumes, neutral volumes.
        dest.writeInt(this.smartSpeakLanguage);
        dest.writeInt(this.bootProgram);
        dest.writeIntArray(this.volumes);
        dest.writeIntArray(this.neutralVolumes);
    }

    protected HaDeviceConfig(Parcel in) {
        this.smartSpeakLanguage = in.readInt();
        this.bootProgram = in.readInt();
        this.volumes = in.createIntArray();
        this.neutralVolumes = in.createIntArray();
    }

    public static final Creator<HaDeviceConfig> CREATOR = new Creator<HaDeviceConfig>() {
        @Override
        public HaDeviceConfig createFromParcel(Parcel source) {
            return new HaDeviceConfig(source);
        }

        @Override
        public HaDeviceConfig[] newArray(int size) {
            return new HaDeviceConfig[size];
        }
    };
}
