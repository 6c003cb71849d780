/*
 * Declares the Dagger-Android injector type for VideosAndInstructionFragment, with a nested
 * factory whose create method builds one for a given fragment instance.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.videosandinstructions.VideosAndInstructionFragment;
import dagger.android.AndroidInjector;
/**
 * An {@link AndroidInjector} for {@link VideosAndInstructionFragment}.
 */
public interface VideosScreenInjector extends AndroidInjector<VideosAndInstructionFragment> {
  interface VideosScreenInjectorBuilder extends AndroidInjector.Factory<VideosAndInstructionFragment> {}
}
