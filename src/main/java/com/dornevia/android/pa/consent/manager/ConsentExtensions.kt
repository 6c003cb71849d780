package com.dornevia.android.pa.consent.manager

import com.dornevia.android.pa.consent.model.ConsentStatus

/**
 * With the no-op manager both statuses are NONE, so all three checks return false.
 */
fun ConsentManagerImpl.isAgreedByDevice(): Boolean =
    this.getStatus() == ConsentStatus.AGREED

fun ConsentManagerImpl.isAgreedByUser(): Boolean =
    this.getCachedStatus() == ConsentStatus.AGREED

/**
 * True if either status or cachedStatus is AGREED.
 */
fun ConsentManagerImpl.isAgreedByEither(): Boolean =
    this.getStatus() == ConsentStatus.AGREED || this.getCachedStatus() == ConsentStatus.AGREED
