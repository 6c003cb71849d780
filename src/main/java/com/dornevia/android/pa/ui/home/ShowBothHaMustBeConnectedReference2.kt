package com.dornevia.android.pa.ui.home

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Mirrors ShowBothHaMustBeConnectedReference; a rename or signature change of the target applies
 * to both.
 */
internal class ShowBothHaMustBeConnectedReference2(fragment: HomeFragment) :
    FunctionReferenceImpl(
        1, fragment, HomeFragment::class.java, "showBothHaMustBeConnected",
        "showBothHaMustBeConnected(Lcom/dornevia/android/pa/ui/home/ProgramOperation;)V", 0
    ),
    (ProgramOperation) -> Unit {

    override fun invoke(programOperation: ProgramOperation) {
        (receiver as HomeFragment).showBothHaMustBeConnected(programOperation)
    }
}
