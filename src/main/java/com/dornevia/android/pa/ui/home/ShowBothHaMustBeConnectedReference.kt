/*
 * Binds HomeFragment.showBothHaMustBeConnected to one fragment as a one-argument function value.
 * Code taking a change type can then call it.
 */
package com.dornevia.android.pa.ui.home

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowBothHaMustBeConnectedReference(fragment: HomeFragment) :
    FunctionReferenceImpl(
        1, fragment, HomeFragment::class.java, "showBothHaMustBeConnected",
        "showBothHaMustBeConnected(Lcom/dornevia/android/pa/ui/home/HomeChangeType;)V", 0
    ),
    (HomeChangeType) -> Any? {

    /**
     * Casts the bound receiver back to HomeFragment and forwards the change type.
     */
    override fun invoke(programOperation: HomeChangeType) {
        (receiver as HomeFragment).showBothHaMustBeConnected(programOperation)
    }
}
