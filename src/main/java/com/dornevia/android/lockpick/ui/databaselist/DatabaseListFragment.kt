/*
 * Builds a screen listing the files StorageUtils.getAllDatabaseFiles returns for the view's
 * context, and hands them to a DatabaseListAdapter that shows and shares them.
 */
package com.dornevia.android.lockpick.ui.databaselist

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
class DatabaseListFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.fragment_database_list, container, false)

        // The list is read once, when the view is created, so databases added later appear only
        // after the view is recreated.
        val files = StorageUtils.getAllDatabaseFiles(view.context)
        view.findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = DatabaseListAdapter(files)
        return view
    }

}
