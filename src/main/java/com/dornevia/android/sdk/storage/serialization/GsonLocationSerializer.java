/*
 * Converts an Android Location to a flat JSON object under nine m-prefixed keys, and back again.
 * serialize copies provider, coordinates, time, altitude, speed, bearing, accuracy and
 * elapsed-realtime nanos. deserialize rebuilds a new Location from the same keys, so both methods
 * must agree on the key names. Every key must be present when reading, since each value is read
 * directly with no default.
 */
package com.dornevia.android.sdk.storage.serialization;

import android.location.Location;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GsonLocationSerializer implements JsonSerializer<Location>, JsonDeserializer<Location> {
    @Override
    public JsonElement serialize(Location location, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject obj = new JsonObject();
        obj.addProperty("mProvider", location.getProvider());
        obj.addProperty("mLatitude", location.getLatitude());
        obj.addProperty("mLongitude", location.getLongitude());
        obj.addProperty("mTime", location.getTime());
        obj.addProperty("mAltitude", location.getAltitude());
        obj.addProperty("mSpeed", location.getSpeed());
        obj.addProperty("mBearing", location.getBearing());
        obj.addProperty("mAccuracy", location.getAccuracy());
        // This is time since device boot, stored as it is, so after a reboot the restored value no
        // longer matches the device's clock.
        obj.addProperty("mElapsedRealtimeNanos", location.getElapsedRealtimeNanos());
        return obj;
    }

    @Override
    public Location deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject obj = jsonElement.getAsJsonObject();
        // The provider is read first because the Location constructor requires it; the remaining
        // fields are then set one by one.
        Location location = new Location(obj.get("mProvider").getAsString());
        location.setLatitude(obj.get("mLatitude").getAsDouble());
        location.setLongitude(obj.get("mLongitude").getAsDouble());
        location.setTime(obj.get("mTime").getAsLong());
        location.setAltitude(obj.get("mAltitude").getAsDouble());
        location.setSpeed(obj.get("mSpeed").getAsFloat());
        location.setBearing(obj.get("mBearing").getAsFloat());
        location.setAccuracy(obj.get("mAccuracy").getAsFloat());
        location.setElapsedRealtimeNanos(obj.get("mElapsedRealtimeNanos").getAsLong());
        return location;
    }
}
