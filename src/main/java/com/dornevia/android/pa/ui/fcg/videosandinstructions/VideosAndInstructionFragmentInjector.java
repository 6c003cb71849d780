/*
 * Writes a layout renderer straight into the fragment's package-visible field; call it before the
 * fragment uses that renderer.
 */
package com.dornevia.android.pa.ui.fcg.videosandinstructions;

import com.dornevia.android.pa.layoutengine.LayoutRenderer;

public final class VideosAndInstructionFragmentInjector {
    public static void injectLayoutEngine(VideosAndInstructionFragment instance, LayoutRenderer layoutEngine) {
        instance.layoutRenderer = layoutEngine;
    }
}
