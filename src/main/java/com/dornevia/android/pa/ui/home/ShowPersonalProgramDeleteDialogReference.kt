/*
 * Binds HomeFragment.showPersonalProgramDeleteDialog to one fragment as a function value that
 * takes a single string argument.
 */
package com.dornevia.android.pa.ui.home

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowPersonalProgramDeleteDialogReference(fragment: HomeFragment) :
    FunctionReferenceImpl(
        1, fragment, HomeFragment::class.java, "showPersonalProgramDeleteDialog",
        "showPersonalProgramDeleteDialog(Ljava/lang/String;)V", 0
    ),
    (String) -> Any? {

    /**
     * Casts the receiver back to HomeFragment and forwards the string.
     */
    override fun invoke(str: String) {
        (receiver as HomeFragment).showPersonalProgramDeleteDialog(str)
    }
}
