/*
 * Binds HomeFragment.showChangePhotoBottomSheet to one fragment as a function value that takes the
 * list of bottom sheet items to display.
 */
package com.dornevia.android.pa.ui.home

import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowChangePhotoBottomSheetReference(fragment: HomeFragment) :
    FunctionReferenceImpl(
        1, fragment, HomeFragment::class.java, "showChangePhotoBottomSheet",
        "showChangePhotoBottomSheet(Ljava/util/List;)V", 0
    ),
    (List<BottomSheetItem>) -> Any? {

    /**
     * Casts the receiver back to HomeFragment and forwards the list unchanged.
     */
    override fun invoke(list: List<BottomSheetItem>) {
        (receiver as HomeFragment).showChangePhotoBottomSheet(list)
    }
}
