/*
 * Declares the dagger.android injector for SaveProgramActivity, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.save_program.SaveProgramActivity;
import dagger.android.AndroidInjector;

public interface SaveProgramActivityComponent extends AndroidInjector<SaveProgramActivity> {
   interface Builder extends AndroidInjector.Factory<SaveProgramActivity> {
   }
}
