/*
 * Helpers for Android and numeric work: the device's CPU ABIs, a private round trip of a
 * Parcelable through a Bundle inside a Parcel, short toasts, negative-zero tests, fixed-decimal
 * formatting and NaN checks. The marshall and unmarshall pair store the value under the reified
 * class name, so reading only finds it when asked for the same type that was written.
 */
package com.dornevia.android.gptoolbox

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast

@SuppressLint("ObsoleteSdkInt")
fun getSupportedAbis():Array<String> {
    // From API 21 the full list is used; older devices get CPU_ABI alone, or CPU_ABI then CPU_ABI2
    // when the second is non-empty.
    if ( Build.VERSION.SDK_INT >= 21)
        return Build.SUPPORTED_ABIS

    val abi2:String = Build.CPU_ABI2.toString()
    return if ( abi2.isEmpty() )
        arrayOf(Build.CPU_ABI)
    else
        arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
}

private inline fun <reified R:Parcelable> marshallParcelable(parcelable: R): ByteArray {
    val p:Parcel = Parcel.obtain()
    val b = Bundle()
    b.putParcelable(R::class.java.name, parcelable)
    p.writeBundle(b)
    val rv:ByteArray = p.marshall()
    p.recycle()
    return rv
}

private inline fun <reified R:Parcelable> unmarshallParcelable(bytes: ByteArray): R {
    val p: Parcel = Parcel.obtain()
    p.unmarshall(bytes, 0, bytes.size)
    // unmarshall leaves the read position at the end of the data, so it is rewound before reading.
    p.setDataPosition(0)
    // R's class loader is passed so the Bundle can instantiate the stored Parcelable class.
    val b: Bundle = p.readBundle(R::class.java.classLoader) as Bundle
    p.recycle()
    return b.getParcelable<Parcelable>(R::class.java.name) as R
}

// Round-trips the object through a Parcel
private inline fun <reified R:Parcelable> R.testParcel(): R {
    return unmarshallParcelable(marshallParcelable(this))
}

fun Context.toast(msg:String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * 1/-0.0 is -Infinity, so this is true; 1/0.0 is +Infinity, and NaN gives NaN, so both are false.
 */
inline fun Double.isNegativeZero() : Boolean = 1/this < 0F

inline fun Float.isNegativeZero() : Boolean = 1/this < 0F

/**
 * Uses the default locale, so 3.14159.format(2) may give "3.14" or "3,14".
 */
inline fun Double.format(digits:Int) = java.lang.String.format("%.${digits}f", this)

inline fun Float.format(digits:Int) = java.lang.String.format("%.${digits}f", this)

// true when at least one element is NaN
inline fun DoubleArray.hasNaN() : Boolean {
    // Keeps the NaN elements, whatever the variable's name; any one of them makes the result true.
    val notNaN: List<Double> = this.filter {e:Double -> e.isNaN() }
    return notNaN.isNotEmpty()
}

/**
 * True when at least one row holds a NaN.
 */
inline fun Array<DoubleArray>.hasNaN() : Boolean {
    val hasNaN : List<DoubleArray> = this.filter { v : DoubleArray -> v.hasNaN() }
    return hasNaN.isNotEmpty()
}
