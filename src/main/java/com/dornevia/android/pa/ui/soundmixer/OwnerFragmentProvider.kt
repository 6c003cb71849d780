/*
 * Returns the fragment it was constructed with, on every call.
 */
package com.dornevia.android.pa.ui.soundmixer

import androidx.fragment.app.Fragment

internal class OwnerFragmentProvider(private val fragment: Fragment) :
    () -> Fragment {

    override fun invoke() = fragment
}
