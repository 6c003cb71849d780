/*
 * Shows a layout with two buttons and reports which one was pressed to the host activity through
 * ToolSelectionListener. The listener is captured in onAttach, before the view exists, and each
 * click passes a fixed index: 0 for the sharedPrefs button and 1 for the databases button.
 */
package com.dornevia.android.lockpick.callbacks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.dornevia.android.lockpick.LayoutIds
import com.dornevia.android.lockpick.ResourceIds

class ToolSelectorFragment : Fragment() {

    /**
     * Set in onAttach, which runs before onViewCreated, so the click handlers can use it without a
     * null check.
     */
    private lateinit var listener: ToolSelectionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ToolSelectionListener, or attaching fails with a
        // ClassCastException.
        listener = context as ToolSelectionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_pick_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(ResourceIds.sharedPrefs).setOnClickListener {
            listener.onToolSelected(0)
        }

        requireView().findViewById<Button>(ResourceIds.databases).setOnClickListener {
            listener.onToolSelected(1)
        }
    }

}
