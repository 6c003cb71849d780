package com.dornevia.android.pa.consent.manager

import com.dornevia.android.pa.consent.model.ConsentStatus

/**
 * With the no-op manager both statuses are NONE, so all three checks return false.
 */
fun ConsentManagerImpl.isHcpAgreed(): Boolean =
    this.getHcpStatus() == ConsentStatus.AGREED

fun ConsentManagerImpl.isDorneviaAgreed(): Boolean =
    this.getDorneviaStatus() == ConsentStatus.AGREED

/**
 * True if either the HCP or the Dornevia status is AGREED.
 */
fun ConsentManagerImpl.isAgreedByEither(): Boolean =
    this.getHcpStatus() == ConsentStatus.AGREED || this.getDorneviaStatus() == ConsentStatus.AGREED
