package com.dornevia.android.pa.layoutengine;

import android.view.ViewGroup;

import java.util.List;

import com.dornevia.android.pa.layoutengine.models.FcgAction;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Layout renderer interface
 */
public interface LayoutRenderer {

    /**
     * Renders a list of {@link LayoutItem}
     *
     * @param layoutItemList list of LayoutItems
     * @param container      the ViewGroup in which the items will be rendered
     */
    void render(List<? extends LayoutItem> layoutItemList, ViewGroup container, boolean rightToLeft, Function1<? super FcgAction, Unit> onAction);

}
