/*
 * Feeds a ViewPager2 one fragment per class in items, with the page count equal to the list size.
 * Each page is built by reflection through createInstance when the pager asks for that position.
 */
package com.dornevia.android.pa.ui.soundmenu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

class SoundMenuPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val items: List<KClass<out Fragment>>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * createInstance needs a constructor with no required parameters and throws for a class that
     * lacks one.
     */
    override fun createFragment(position: Int) = items[position].createInstance()

    override fun getItemCount(): Int = items.size
}
