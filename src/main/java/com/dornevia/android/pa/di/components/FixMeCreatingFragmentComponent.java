package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.fixme.FixMeCreatingFragment;
import dagger.android.AndroidInjector;

public interface FixMeCreatingFragmentComponent extends AndroidInjector<FixMeCreatingFragment> {
   interface Builder extends AndroidInjector.Factory<FixMeCreatingFragment> {
   }
}
