/*
 * Feeds a ViewPager2 a list of fragments that were built in advance, tied to the given lifecycle,
 * so the page count and each page come straight from items.
 */
package com.dornevia.android.pa.ui.consent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dornevia.android.pa.ui.base.BaseFragment

class ConsentPagerAdapter(
    lifeCycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager
) : FragmentStateAdapter(
    fragmentManager,
    lifeCycleOwner.lifecycle
) {
    /**
     * Empty until assigned, so the pager shows no pages before then.
     */
    var items: List<BaseFragment> = emptyList()

    override fun createFragment(position: Int): Fragment {
        return items[position]
    }

    override fun getItemCount(): Int = items.size
}
