/*
 * Supplies either the SSL title and text items or no items, depending on a flag fixed when the
 * provider is built.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SslItemsProvider implements ItemsProvider
{

    /**
     * Set once in the constructor, so every getItems call on an instance makes the same choice.
     */
    private final boolean enabled;

    public SslItemsProvider(boolean enabled)
    {
        this.enabled = enabled;
    }

    @Override
    public List<LayoutItem> getItems()
    {
        // Example: new SslItemsProvider(false).getItems() is empty; with true it returns two
        // items, the title and then the text.
        return !enabled
                ? CollectionsKt.emptyList()
                : CollectionsKt.listOf(
                        new LayoutItem.TextItem(
                                ItemFactory.createTitle(R.string.troubleshooting_solution_SSL_title)),
                        new LayoutItem.TextItem(
                                ItemFactory.createText(R.string.troubleshooting_solution_SSL_text))
                );
    }

}
