package com.dornevia.ui.catalog.time

/** A duration in milliseconds rounded to whole seconds. */
fun roundDuration(millis: Long): Long = (millis + 500) / 1000
