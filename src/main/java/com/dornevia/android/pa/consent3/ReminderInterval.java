/*
 * Three reminder interval choices; their ordinals follow the declared order.
 */
package com.dornevia.android.pa.consent3;

public enum ReminderInterval {
    REGULAR,

    ONE_DAY,

    NO_INTERVAL
}
