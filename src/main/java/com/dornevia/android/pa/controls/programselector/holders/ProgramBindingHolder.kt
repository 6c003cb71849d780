/*
 * Binds a program into the ProgramShield of the generated item binding, using the localized title
 * and the resource's fixed icon style whatever the program key or connection state; updateFocus
 * expands the shield while the item has focus.
 */
package com.dornevia.android.pa.controls.programselector.holders

import com.dornevia.android.pa.databinding.ProgramSelectorDexItemBinding
import com.dornevia.android.pa.program2.ProgramResource
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

class ProgramBindingHolder(binding: ProgramSelectorDexItemBinding) : ProgramHolderBase<ProgramSelectorDexItemBinding>(binding) {

    override fun bind(program: HaDeviceProgram, connectionState: BinauralConnection, programResource: ProgramResource) {
        binding.programShield.apply {
            programTitle = programResource.localizedName
            setIconStyle(programResource.iconResourceId)
        }
    }

    override fun updateFocus(hasFocus: Boolean, animate: Boolean) {
        binding.programShield.setExpanded(hasFocus, animate)
    }
}
