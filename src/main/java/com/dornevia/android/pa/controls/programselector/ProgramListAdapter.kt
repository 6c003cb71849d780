/*
 * Feeds HaDeviceProgram items to a RecyclerView program selector and picks one of three holder
 * classes for each kind of item. All selection state lives in a ProgramSelectionHelper that the
 * adapter owns. Callers replace the list with `+=` and then select by key, position or program;
 * each path ends in the helper, which stores the position and rebinds every row. On bind, the
 * adapter first binds program data and connection state, then lets the helper apply focus. Any
 * connection change to a state other than DISCONNECTED also rebinds all rows.
 */
package com.dornevia.android.pa.controls.programselector

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.controls.programselector.holders.BasicProgramHolder
import com.dornevia.android.pa.controls.programselector.holders.DirectionalProgramHolder
import com.dornevia.android.pa.controls.programselector.holders.ProgramBindingHolder
import com.dornevia.android.pa.controls.programselector.holders.ProgramHolderBase
import com.dornevia.android.pa.databinding.ProgramSelectorDexItemBinding
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.pa.util.getLayoutInflater
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.ui.catalog.bindings.ProgramSelectorBinding
import kotlin.properties.Delegates

class ProgramListAdapter(
    private val resourceFactory: ProgramResourceFactory,
) : RecyclerView.Adapter<ProgramHolderBase<*>>() {

    /**
     * The helper gets this adapter so its selection setters can call notifyDataSetChanged.
     */
    private val selectionHelper = ProgramSelectionHelper(this)

    /**
     * Connection state observable property. When it changes to a state other than DISCONNECTED
     * the adapter re-binds all views
     */
    var connectionState: BinauralConnection by Delegates.observable(BinauralConnection.DISCONNECTED) { _, _, newValue ->
        if (newValue != BinauralConnection.DISCONNECTED) {
            notifyDataSetChanged()
        }
    }

    /**
     * List of programs currently bound to the adapter
     */
    val programs = mutableListOf<HaDeviceProgram>()

    /**
     * A program item currently selected in adapter, can be one of empty program types or regular user program
     */
    var selectedProgram: HaDeviceProgram? by selectionHelper.selectedProgramProperty()

    /**
     * Observable property of program position in current program list.
     * Setting this property also moves the selection that [selectedProgram] reads from
     */
    var selectedProgramPosition by Delegates.observable(-1) { _, _, newValue ->
        selectionHelper.selectedPosition = newValue
    }

    /**
     * Observable property to store the selected program key
     */
    var selectedProgramKey by Delegates.observable(0) { _, _, value ->
        val newPosition = selectionHelper.findPositionForProgram(value)
        // A key that is not in the list (-1) or is an empty-program key leaves the selection
        // unchanged, so empty slots can only be selected by position or through selectedProgram.
        if (newPosition != -1 && !HaDeviceProgram.isEmptyProgramKey(value)) {
            selectionHelper.selectedPosition = newPosition
        }
    }

    override fun getItemCount() = programs.size

    /**
     * Ids come from program keys, so two programs with the same key get the same id.
     */
    override fun getItemId(position: Int) = programs[position].programKey.toLong()

    override fun getItemViewType(position: Int): Int {
        val item = programs[position]
        // The order of checks decides overlaps: a program that is both odd-keyed and empty gets
        // VIEW_TYPE_ODD_KEY.
        return when {
            item.isOddProgramKey -> VIEW_TYPE_ODD_KEY
            item.isSpecialProgramKey -> VIEW_TYPE_SPECIAL_KEY
            item.isEmptyProgram -> VIEW_TYPE_EMPTY
            else -> VIEW_TYPE_REGULAR
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        selectionHelper.attachRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        selectionHelper.detachRecyclerView()
    }

    /**
     * Sets new list of programs to present in the selector
     *
     * @param newPrograms A list containing program items
     */
    operator fun plusAssign(newPrograms: List<HaDeviceProgram>) {
        // List equality compares contents, so pushing an equal list keeps the current selection.
        if (newPrograms != programs) {
            programs.clear()
            programs.addAll(newPrograms)
            // The helper gets this same list instance, so its key lookups and the selectedProgram
            // delegate always see the adapter's current items.
            selectionHelper.programs = programs
            selectionHelper.reset()
        }

        // If the first item has an odd key, or any item has a special key, the selection is forced
        // to the first item even when the list did not change. For example, [A(special), B]
        // selects A's key and then position 0.
        if (programs.startsWithSpecialProgram() || programs.containsFlaggedProgram()) {
            selectionHelper.reset()
            // Position 0 is set after the key because the key setter ignores empty-program keys;
            // each assignment triggers a full rebind.
            selectedProgramKey = newPrograms.first().programKey
            selectedProgramPosition = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramHolderBase<*> {
        return when (viewType) {
            // Empty slots use the directional holder, odd and special keys share the dex item
            // layout, and everything else uses the basic holder.
            VIEW_TYPE_EMPTY ->
                DirectionalProgramHolder(ProgramSelectorBinding.inflate(parent.getLayoutInflater()))
            VIEW_TYPE_ODD_KEY, VIEW_TYPE_SPECIAL_KEY ->
                ProgramBindingHolder(ProgramSelectorDexItemBinding.inflate(parent.getLayoutInflater()))
            else ->
                BasicProgramHolder(ProgramSelectorBinding.inflate(parent.getLayoutInflater()))
        }
    }

    private fun bindProgramItem(
        holder: ProgramHolderBase<*>,
        position: Int,
    ) {
        // In an empty slot, a selected program that is also empty is shown in place of the list
        // entry, so the slot displays the empty program chosen through selectedProgram.
        val program: HaDeviceProgram = programs[position]
            .let { item ->
                selectedProgram?.takeIf { item.isEmptyProgram && it.isEmptyProgram } ?: item
            }
        holder.bind(program, connectionState, resourceFactory.getOrCreateProgramResource(program))
    }

    override fun onViewRecycled(holder: ProgramHolderBase<*>) {
        // A recycled row stops counting as the previously selected item.
        selectionHelper.releaseHolder(holder)
    }

    override fun onBindViewHolder(holder: ProgramHolderBase<*>, position: Int) {
        bindProgramItem(holder, position)
        // Focus is applied after the data bind, on the same holder.
        selectionHelper.bindSelection(position, holder)
    }

    private fun List<HaDeviceProgram>.containsFlaggedProgram() =
        this.firstOrNull { it.isSpecialProgramKey } != null

    private fun List<HaDeviceProgram>.startsWithSpecialProgram() =
        this.firstOrNull()?.isOddProgramKey ?: false

    companion object {
        private const val VIEW_TYPE_REGULAR = 0
        private const val VIEW_TYPE_EMPTY = 1
        private const val VIEW_TYPE_ODD_KEY = 2
        private const val VIEW_TYPE_SPECIAL_KEY = 4
    }
}
