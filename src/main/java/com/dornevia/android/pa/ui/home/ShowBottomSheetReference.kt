/*
 * Binds HomeFragment.showBottomSheet to one fragment as a function value that takes a list of
 * bottom sheet items.
 */
package com.dornevia.android.pa.ui.home

import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowBottomSheetReference(fragment: HomeFragment) :
    FunctionReferenceImpl(1, fragment, HomeFragment::class.java, "showBottomSheet", "showBottomSheet(Ljava/util/List;)V", 0),
    (List<BottomSheetItem>) -> Any? {

    /**
     * Casts the receiver back to HomeFragment and passes the list through unchanged.
     */
    override fun invoke(list: List<BottomSheetItem>) {
        (receiver as HomeFragment).showBottomSheet(list)
    }
}
