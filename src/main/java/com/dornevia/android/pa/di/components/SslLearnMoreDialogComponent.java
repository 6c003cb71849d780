/*
 * Declares the dagger.android injector for SslLearnMoreDialog; its nested Builder factory is
 * public, as interface members always are.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.ssl.SslLearnMoreDialog;
import dagger.android.AndroidInjector;

public interface SslLearnMoreDialogComponent extends AndroidInjector<SslLearnMoreDialog> {
   public interface Builder extends AndroidInjector.Factory<SslLearnMoreDialog> {
   }
}
