/*
 * Keeps the last known location and time for a left and a right side, plus a flag saying whether
 * only one side is in use, in a form Gson can store. update merges a new fix into an existing
 * record, or into a new one, based on which side the connection state names. equals and hashCode
 * look only at the coordinates of both locations and the flag, so timestamps and other Location
 * fields do not affect identity.
 */
package com.dornevia.android.sdk.storage.models;

import android.location.Location;

import com.google.gson.annotations.SerializedName;
import com.dornevia.android.sdk.connection2.BinauralConnection;

import java.util.Date;

public class HaLastLocation {

    /**
     * The JSON keys are fixed by these annotations, so renaming a Java field does not change the
     * stored format.
     */
    @SerializedName("mLeftLocation")
    private Location leftLocation;

    @SerializedName("mRightLocation")
    private Location rightLocation;

    /**
     * Epoch milliseconds; this stays 0 until a date is set, and the getter then returns the epoch
     * itself.
     */
    @SerializedName("mLeftLastDate")
    private long leftLastDate;

    @SerializedName("mRightLastDate")
    private long rightLastDate;

    /**
     * Written only when update creates a new record; later updates leave it unchanged.
     */
    @SerializedName("mIsMonaural")
    private boolean monaural;

    /**
     * Returns null for DISCONNECTED without touching the given record; otherwise it mutates and
     * returns the same instance, or a new one if none was given. For a matched side, date must be
     * non-null, because its getTime is called.
     */
    public static HaLastLocation update(HaLastLocation mLocation,
                                        Location location,
                                        Date date,
                                        BinauralConnection side) {
        if (side == BinauralConnection.DISCONNECTED) {
            return null;
        }
        HaLastLocation result = mLocation;
        if (mLocation == null) {
            result = new HaLastLocation();
            result.setMonaural(BinauralConnection.isMonauralConnected(side));
        }

        switch (side) {
            case RIGHT_OF_ONE:
            case RIGHT_OF_TWO:
                result.setRightLastDate(date);
                result.setRightLocation(location);
                break;
            case LEFT_OF_ONE:
            case LEFT_OF_TWO:
                result.setLeftLastDate(date);
                result.setLeftLocation(location);
                break;
            // The same fix and time are written to both sides.
            case TWO_OF_TWO:
                result.setRightLastDate(date);
                result.setRightLocation(location);
                result.setLeftLastDate(date);
                result.setLeftLocation(location);
                break;
            // Any other state leaves the record as it is, so a newly created record keeps null
            // locations and zero dates.
            default:
                break;
        }

        return result;
    }

    public Location getLeftLocation() {
        return leftLocation;
    }

    /**
     *
     * @return Date represented by milliseconds since epoch.
     */
    public Date getLeftLastDate() {
        // A fresh Date is built on each call, so callers cannot alter the stored time through it.
        return new Date(leftLastDate);
    }

    public Date getRightLastDate() {
        return new Date(rightLastDate);
    }

    public Location getRightLocation() {
        return rightLocation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Exact class match, so an instance of a subclass is never equal to this one.
        if (o == null || HaLastLocation.class != o.getClass()) {
            return false;
        }

        HaLastLocation that = (HaLastLocation) o;

        if (!locationsEqual(this.leftLocation,that.leftLocation)) {
            return false;
        }
        if (!locationsEqual(this.rightLocation, that.rightLocation)) {
            return false;
        }
        // Dates are not compared: two records that differ only in timestamps are equal.
        return this.monaural == that.monaural;
    }

    @Override
    public int hashCode() {
        // Locations are hashed by their coordinates scaled by 100000
        long result = 0;
        // Scaling before truncating keeps this consistent with equals. For example, lat 0.5 and
        // lng 0.25 give (long)(25000 + 50000) = 75000, and a null location adds 0.
        result = 31l * result + (this.leftLocation != null ? (long) (this.leftLocation.getLongitude() * 100000
                + this.leftLocation.getLatitude() * 100000) : 0);
        result = 31l * result + (this.rightLocation != null ? (long) (this.rightLocation.getLongitude() * 100000
                + this.rightLocation.getLatitude() * 100000) : 0);
        result = 31l * result + (this.monaural ? 1 : 0);
        // The cast keeps only the low 32 bits of the accumulated long.
        return (int) result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HaLastLocation{");
        sb.append("mLeftLocation=").append(describeLocation(this.leftLocation));
        sb.append(", mRightLocation=").append(describeLocation(this.rightLocation));
        sb.append(", mLeftLastDate=").append(this.leftLastDate);
        sb.append(", mRightLastDate=").append(this.rightLastDate);
        sb.append(", mIsMonaural=").append(this.monaural);
        sb.append('}');
        return sb.toString();
    }

    private String describeLocation(final Location location) {
        return location == null ? "null" : "Location{"
                + "lat=" + location.getLatitude()
                + ", lng=" + location.getLongitude() + '}';
    }

    public void setRightLocation(Location rightLocation) {
        this.rightLocation = rightLocation;
    }

    public void setRightLastDate(Date rightLastDate) {
        // Converts to epoch milliseconds and delegates to the long overload.
        setRightLastDate(rightLastDate.getTime());
    }

    public void setRightLastDate(long rightLastDate) {
        this.rightLastDate = rightLastDate;
    }

    public void setLeftLocation(Location leftLocation) {
        this.leftLocation = leftLocation;
    }

    public void setLeftLastDate(Date leftLastDate) {
        setLeftLastDate(leftLastDate.getTime());
    }
    public void setLeftLastDate(long leftLastDate) {
        this.leftLastDate = leftLastDate;
    }

    public void setMonaural(boolean monaural) {
        this.monaural = monaural;
    }

    private boolean locationsEqual(final Location l, final Location r) {
        // Compares coordinates with exact double equality, and two nulls count as equal.
        return l == null ? r == null :
                r != null && l.getLatitude() == r.getLatitude() && l.getLongitude() == r.getLongitude();
    }
}
