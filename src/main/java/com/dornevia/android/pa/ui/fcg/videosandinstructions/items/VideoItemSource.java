/*
 * Declares one method that returns the sections as a list of layout items.
 */
package com.dornevia.android.pa.ui.fcg.videosandinstructions.items;

import com.dornevia.android.pa.layoutengine.models.LayoutItem;

import java.util.List;

public interface VideoItemSource {
    List<LayoutItem> getSections();
}
