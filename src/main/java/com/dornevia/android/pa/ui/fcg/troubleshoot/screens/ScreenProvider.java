package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;

/**
 * Supplies one Fcg screen per call; the interface says nothing about caching or reuse.
 */
public interface ScreenProvider
{

    /**
     * Provides an Fcg screen.
     *
     * @return Returns the Fcg screen.
     */
    FcgScreen getScreen();

}
