/*
 * Shows one hearing aid program in a ProgramShield view: bind sets the localized title and an icon
 * style, and updateFocus expands or collapses the shield to match the selector's focus.
 */
package com.dornevia.android.pa.controls.programselector.holders

import com.dornevia.android.pa.program2.ProgramResource
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.pa.R
import com.dornevia.ui.catalog.bindings.ProgramSelectorBinding
import com.dornevia.ui.catalog.components.ProgramShield
import com.dornevia.ui.catalog.utils.getStyleResourceId

class BasicProgramHolder(binding: ProgramSelectorBinding) : ProgramHolderBase<ProgramSelectorBinding>(binding) {

    private val programShield: ProgramShield = binding.root.findViewById(R.id.programShield)

    override fun bind(program: HaDeviceProgram, connectionState: BinauralConnection, programResource: ProgramResource) {
        programShield.apply {
            programTitle = programResource.localizedName

            // Programs with a personal program key look up their style by the name in
            // programIconResourceIdentifier, with resource type "style"; all other programs use
            // the fixed iconResourceId from the resource.
            val styleResource = if (program.hasPersonalProgramKey()) {
                getStyleResourceId(
                    context, programResource.programIconResourceIdentifier, "style"
                )
            } else {
                programResource.iconResourceId
            }
            setIconStyle(styleResource)
        }
    }

    override fun updateFocus(hasFocus: Boolean, animate: Boolean) {
        programShield.setExpanded(hasFocus, animate)
    }
}
