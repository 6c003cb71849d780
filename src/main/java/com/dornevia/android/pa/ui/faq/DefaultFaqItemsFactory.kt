/*
 * Returns the FAQ entries by passing the held Context to FaqItems.getFaqItems on every call.
 */
package com.dornevia.android.pa.ui.faq

import android.content.Context
import app.guides.FaqItem
import app.guides.FaqItems

class DefaultFaqItemsFactory(private val context: Context) : FaqItemsSource {

    override fun getItems(): List<FaqItem> = FaqItems.getFaqItems(context)
}
