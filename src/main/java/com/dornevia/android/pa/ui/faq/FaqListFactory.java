package com.dornevia.android.pa.ui.faq;

import app.guides.FaqItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kept behind an interface so the fragment can receive a substitute adapter source.
 */
public interface FaqListFactory {

    /**
     * Creates the frequently asked questions adapter
     * @param items frequently asked questions items
     * @param expandListener listener handed to the adapter
     * @return frequently asked questions adapter
     */
    FaqAdapter createFaqView(List<FaqItem> items,
            Function1<? super Integer, Unit> expandListener);
}
