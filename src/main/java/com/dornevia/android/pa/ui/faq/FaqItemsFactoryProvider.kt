/*
 * Creates the FAQ items source, which is always a DefaultFaqItemsFactory for the given Context.
 */
package com.dornevia.android.pa.ui.faq

import android.content.Context

class FaqItemsFactoryProvider {

    fun createItemsFactory(context: Context): FaqItemsSource = DefaultFaqItemsFactory(context)
}
