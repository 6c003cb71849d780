/*
 * Maps a battery percentage to a coarse status band.
 */
package com.dornevia.android.sdk.connection2;

public enum BatteryStatus {
    EMPTY(0),
    CRITICAL(5),
    LOW(10),
    FULL(90),
    UNKNOWN(-1);

    private int value;

    BatteryStatus(int value) {
        this.value=value;
    }

    public int getValue(){
        return value;
    }

    public static BatteryStatus getBatteryStatus(int value){

        // The thresholds differ from the constants' values: 21 and up gives FULL, 6 to 20 gives
        // LOW, 1 to 5 gives CRITICAL, 0 gives EMPTY, and negatives give UNKNOWN, so 15 gives LOW.
        if(value > 20){
            return FULL;
        }else if(value > 5){
            return LOW;
        } else if(value > 0){
            return CRITICAL;
        } else if(value == 0) {
            return EMPTY;
        }

        return UNKNOWN;
    }
}
