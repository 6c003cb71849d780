package com.dornevia.android.pa.ui.fcg.troubleshoot;

import com.dornevia.android.pa.layoutengine.LayoutRenderer;

public final class TroubleshootingFragmentInjector
{
    /**
     * Overwrites the fragment's layoutRenderer field directly; a null renderer is stored as is.
     */
    public static void injectLayoutRenderer(TroubleshootingFragment fragment, LayoutRenderer layoutRenderer)
    {
        fragment.layoutRenderer = layoutRenderer;
    }
}
