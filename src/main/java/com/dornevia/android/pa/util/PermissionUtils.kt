/*
 * Location and general permission checks as extensions on Context and Fragment, with a
 * process-wide cache that can only record fine location as granted. The plain checks ask
 * ContextCompat each time; hasFineLocationCached and hasBackgroundLocation2 return true from the
 * cache without asking. Background location maps to ACCESS_FINE_LOCATION before Android 10, so
 * caching fine location also makes hasBackgroundLocation2 true there.
 */
package com.dornevia.android.pa.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Only cacheFineLocationGranted writes to it and nothing here removes entries, so a cached grant
 * stays true for the life of the process without rechecking.
 */
private val permissionCache = hashMapOf<String, Boolean>()

private val backgroundLocationPermission: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    Manifest.permission.ACCESS_BACKGROUND_LOCATION
} else {
    Manifest.permission.ACCESS_FINE_LOCATION
}

fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

private fun Context.hasPermissionCached(permission: String): Boolean {
    // Parsed as (cached ?: false) || live check: a cached true skips the system call, otherwise
    // ContextCompat decides.
    return permissionCache[permission] ?: false || hasPermission(permission)
}

fun Context.cacheFineLocationGranted() {
    permissionCache[Manifest.permission.ACCESS_FINE_LOCATION] = true
}

val Context.hasBackgroundLocation: Boolean
    get() = hasPermission(backgroundLocationPermission)

val Context.hasBackgroundLocation2: Boolean
    get() = hasPermissionCached(backgroundLocationPermission)

val Context.hasFineLocation: Boolean
    get() = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

val Context.hasFineLocationCached: Boolean
    get() = hasPermissionCached(Manifest.permission.ACCESS_FINE_LOCATION)

val Context.hasAnyLocationPermission: Boolean
    get() = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, backgroundLocationPermission)
            .any { hasPermission(it) }

/**
 * requireContext throws if the fragment is not attached. The check goes through the Context
 * extension.
 */
fun Fragment.hasPermission(permission: String): Boolean {
    return requireContext().hasPermission(permission)
}

val Fragment.hasBackgroundLocation: Boolean
    get() = hasPermission(backgroundLocationPermission)

val Fragment.hasBackgroundLocation2: Boolean
    get() = requireActivity().hasBackgroundLocation2

val Fragment.hasFineLocation: Boolean
    get() = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

val Fragment.hasFineLocationCached: Boolean
    get() = requireActivity().hasFineLocationCached

val Fragment.hasAnyLocationPermission: Boolean
    get() = requireActivity().hasAnyLocationPermission

/**
 * The checks above, callable as `PermissionUtils.check(receiver)`. A missing context has no
 * permission.
 */
object PermissionUtils {
    fun hasPermission(context: Context?, permission: String): Boolean = context?.hasPermission(permission) == true
    fun hasFineLocation(context: Context?): Boolean = context?.hasFineLocation == true
    fun hasFineLocation(fragment: Fragment): Boolean = fragment.hasFineLocation
    fun hasBackgroundLocation(context: Context?): Boolean = context?.hasBackgroundLocation == true
    fun hasBackgroundLocation(fragment: Fragment): Boolean = fragment.hasBackgroundLocation
    fun hasAnyLocationPermission(context: Context?): Boolean = context?.hasAnyLocationPermission == true
}
