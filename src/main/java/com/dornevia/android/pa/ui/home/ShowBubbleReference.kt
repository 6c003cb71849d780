/*
 * Binds HomeViewModel.showBubble to one view model as a zero-argument function value.
 */
package com.dornevia.android.pa.ui.home

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowBubbleReference(model: HomeViewModel) :
    FunctionReferenceImpl(0, model, HomeViewModel::class.java, "showBubble", "showBubble()V", 0),
    () -> Any? {

    /**
     * Calls showBubble on the bound view model.
     */
    override fun invoke() {
        (receiver as HomeViewModel).showBubble()
    }
}
