/*
 * Fills FaqFragment fields from outside by assigning them directly, which needs those fields to be
 * visible within this package.
 */
package com.dornevia.android.pa.ui.faq;

import com.dornevia.android.pa.util.ResourceResolver;

@SuppressWarnings({"cast", "rawtypes", "unchecked"})
public final class FaqFragmentInjector {
  public static void injectUtil(FaqFragment instance, ResourceResolver util) {
    instance.resourceResolver = util;
  }

  public static void injectListFactory(FaqFragment instance, FaqListFactory listFactory) {
    // The listFactory value is stored in the fragment's faqAdapterFactory field.
    instance.faqAdapterFactory = listFactory;
  }

  public static void injectItemsSource(FaqFragment instance, FaqItemsSource itemsSource) {
    // The itemsSource value is stored in the fragment's itemsFactory field.
    instance.itemsFactory = itemsSource;
  }
}
