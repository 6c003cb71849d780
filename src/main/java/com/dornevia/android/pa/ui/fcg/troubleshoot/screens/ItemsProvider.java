/*
 * Contract for anything that can hand back a list of layout items.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.LayoutItem;

import java.util.List;

public interface ItemsProvider
{

    List<LayoutItem> getItems();

}
