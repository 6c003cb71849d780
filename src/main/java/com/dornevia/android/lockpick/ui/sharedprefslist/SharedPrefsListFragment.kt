/*
 * Builds a screen listing the files returned by StorageUtils.getAllSharedPreferenceFiles, and
 * attaches a SharedPrefsListAdapter over them to the layout's RecyclerView.
 */
package com.dornevia.android.lockpick.ui.sharedprefslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.lockpick.LayoutIds
import com.dornevia.android.lockpick.ResourceIds
import com.dornevia.android.lockpick.StorageUtils

/**
 * A fragment representing a list of Items.
 */
open class SharedPrefsListFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.fragment_shared_prefs_list, container, false)

        // requireContext() works here because onCreateView runs only while the fragment is
        // attached. The list is taken once, so files written later appear only after the view is
        // rebuilt.
        val adapter = SharedPrefsListAdapter(
                StorageUtils.getAllSharedPreferenceFiles(
                    requireContext()
                )
            )

        view.findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = adapter
        return view
    }

}
