/*
 * Holds an int array that can be compared by content and written to or read from an Android
 * Parcel. Values enter through of or fromSettings, which store the output of
 * IntArrayScaler.halveValues rather than the input. Reading from a parcel restores the stored
 * array exactly as written, so a parcel round trip does not apply the scaling again.
 */
package com.dornevia.android.pa.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornevia.android.pa.util.IntArrayScaler;
import com.dornevia.android.sdk.finetuning.Finetuning;

import java.util.Arrays;

public class ParcelableIntArray implements Parcelable {

    private static final String tag = ParcelableIntArray.class.getSimpleName();

    private final int[] values;

    public static ParcelableIntArray fromSettings(Finetuning settings) {
        return ParcelableIntArray.of(settings.getValues());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParcelableIntArray that = (ParcelableIntArray) o;
        return Arrays.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        // Prefixes the class's simple name to the array text, for example ParcelableIntArray[1,
        // 2].
        return tag + Arrays.toString(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(values);
    }

    private ParcelableIntArray(int[] values) {
        this.values = values;
    }

    private ParcelableIntArray(Parcel source) {
        // No scaling happens here, and the array comes back exactly as writeToParcel stored it.
        this.values = source.createIntArray();
    }

    public static ParcelableIntArray of(int[] values) {
        return new ParcelableIntArray(IntArrayScaler.halveValues(values));
    }

    public int[] getValues(){
        // Returns a copy, so callers cannot change the held values.
        return Arrays.copyOf(values, values.length);
    }

    public static final Creator<ParcelableIntArray> CREATOR = new Creator<ParcelableIntArray>() {
        @Override
        public ParcelableIntArray createFromParcel(Parcel source) {
            return new ParcelableIntArray(source);
        }

        @Override
        public ParcelableIntArray[] newArray(int size) {
            return new ParcelableIntArray[size];
        }
    };
}
