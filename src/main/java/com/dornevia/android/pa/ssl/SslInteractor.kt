/*
 * Takes a ConsentUpdateRequest when built but stores none of it.
 */
package com.dornevia.android.pa.ssl

import com.dornevia.android.pa.consent.api.ConsentUpdateRequest

class SslInteractor  (consentUpdateRequest: ConsentUpdateRequest) {
}
