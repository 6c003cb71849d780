/*
 * Supplies the brand configuration list. It is built once, on the first get(), by mapping each
 * default BrandConfiguration to an HaBrandConfiguration with its private label number and price
 * point mapping.
 */
package com.dornevia.android.pa.settings

import androidx.core.util.Supplier
import app.guides.BrandConfiguration
import com.dornevia.android.pa.util.toMutableArrayList
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration

internal object FileEntrySupplier : Supplier<ArrayList<HaBrandConfiguration>> {

    /**
     * Every get() returns this same mutable list, so a change made by one caller is seen by all
     * later callers.
     */
    private val items = lazy {
        BrandConfiguration.defaultConfigurations.map {
            HaBrandConfiguration(it.privateLabelNumber, it.pricePointMapping)
        }.toMutableArrayList()
    }

    override fun get(): ArrayList<HaBrandConfiguration> = items.value
}
