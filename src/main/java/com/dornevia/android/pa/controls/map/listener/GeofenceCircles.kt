/*
 * Builds Google Maps circle options for drawing a geofence around a LatLng. A private builder sets
 * the center, resolves the stroke and fill colour resources through ResourceResolver, applies a
 * fixed radius and, if asked, a dashed stroke. Four public extensions each pick a line and fill
 * colour pair and whether the dash pattern is used.
 */
package com.dornevia.android.pa.controls.map.listener

import androidx.annotation.ColorRes
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.pa.R

private fun LatLng.createCircle(
    resourceResolver: ResourceResolver,
    @ColorRes lineColor: Int,
    @ColorRes fillColor: Int,
    pattern: Boolean,
) = CircleOptions().apply {
    center(this@createCircle)
    strokeColor(resourceResolver.getColor(lineColor))
    fillColor(resourceResolver.getColor(fillColor))
    // Every variant uses the same fixed radius: 100.0 * 2 = 200.0, which CircleOptions takes as
    // meters.
    radius(100.0 * 2)

    if (pattern) {
        // Alternates 35-pixel dashes with 20-pixel gaps; without the flag the stroke stays solid.
        strokePattern(listOf(Dash(35f), Gap(20f)))
    }
}

fun LatLng.createPrimaryCircle(resourceResolver: ResourceResolver) = createCircle(resourceResolver,
    R.color.geofence_circle_line_blue,
    R.color.geofence_circle_fill_primary,
    false)


fun LatLng.createGrayCircle(resourceResolver: ResourceResolver) = createCircle(resourceResolver,
    R.color.geofence_circle_line_gray,
    R.color.geofence_circle_fill_gray,
    false)


fun LatLng.createPatternedRedCircle(resourceResolver: ResourceResolver) = createCircle(resourceResolver,
    R.color.geofence_circle_line_red,
    R.color.geofence_circle_fill_red,
    true)


fun LatLng.createPatternedPrimaryCircle(resourceResolver: ResourceResolver) =
    createCircle(resourceResolver,
        R.color.geofence_circle_line_blue,
        R.color.geofence_circle_fill_primary,
        true)
