/*
 * Returns the same fragment it was built with on every call.
 */
package com.dornevia.android.pa.ui.home

import androidx.fragment.app.Fragment

class FragmentProvider22(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
