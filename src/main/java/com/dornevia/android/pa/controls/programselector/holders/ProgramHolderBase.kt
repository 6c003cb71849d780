package com.dornevia.android.pa.controls.programselector.holders

import androidx.viewbinding.ViewBinding
import com.dornevia.android.pa.program2.ProgramResource
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

/**
 * View holder used for binding data for a particular program.
 *
 * Each view holder has a concrete binding class that represents the layout it uses.
 */
abstract class ProgramHolderBase<B : ViewBinding>(binding: B) : BindingViewHolder<B>(binding) {
    abstract fun bind(program: HaDeviceProgram, connectionState: BinauralConnection, programResource: ProgramResource)

    /**
     * Does nothing by default, so holders with no expandable view can ignore focus changes.
     */
    open fun updateFocus(hasFocus: Boolean, animate: Boolean) {
    }
}
