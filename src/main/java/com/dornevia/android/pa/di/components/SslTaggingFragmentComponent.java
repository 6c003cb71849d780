/*
 * Declares the dagger.android injector for SslTaggingFragment, plus a nested Builder that acts as
 * its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.interactivepersonalization.tagging.SslTaggingFragment;
import dagger.android.AndroidInjector;

public interface SslTaggingFragmentComponent extends AndroidInjector<SslTaggingFragment> {
   interface Builder extends AndroidInjector.Factory<SslTaggingFragment> {
   }
}
