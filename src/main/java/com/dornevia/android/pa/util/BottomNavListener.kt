package com.dornevia.android.pa.util

import android.util.SparseArray
import android.view.MenuItem

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlin.jvm.internal.Ref

/**
 * Forwards every selection to onBottomNavItemSelected. The Ref holders are shared objects, so
 * changes it makes to the selected tag or the first-fragment flag are seen by every holder.
 */
class BottomNavListener(
    private val fragmentManager: FragmentManager,
    private val graphIdToTags: SparseArray<*>,
    private val selectedTag: Ref.ObjectRef<*>,
    private val firstFragmentTag: String,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val liveData: MutableLiveData<*>
) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem) = onBottomNavItemSelected(
        fragmentManager,
        graphIdToTags,
        selectedTag,
        firstFragmentTag,
        isOnFirstFragment,
        liveData,
        item
    )

}
