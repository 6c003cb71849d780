/*
 * Source of the FAQ entries a screen shows.
 */
package com.dornevia.android.pa.ui.faq;

import app.guides.FaqItem;

import java.util.List;

public interface FaqItemsSource {

    List<FaqItem> getItems();
}
