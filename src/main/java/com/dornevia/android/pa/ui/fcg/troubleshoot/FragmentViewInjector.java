package com.dornevia.android.pa.ui.fcg.troubleshoot;

import com.dornevia.android.pa.layoutengine.LayoutRenderer;

public final class FragmentViewInjector
{
    /**
     * Overwrites the fragment's layoutRenderer field directly; a null view is stored as is.
     */
    public static void setView(TroubleshootingFragment fragment, LayoutRenderer view )
    {
        fragment.layoutRenderer = view;
    }
}
