/*
 * Binds directional-focus programs into a ProgramShield and picks the icon style from both the
 * BinauralConnection state and the program key. iconStyleFor branches on the connection and, for
 * the one-sided states, hands off to leftOfTwoStyle or rightOfTwoStyle, passing whether the
 * one-device variant applies. updateFocus only expands or collapses the shield.
 */
package com.dornevia.android.pa.controls.programselector.holders

import com.dornevia.android.pa.program2.ProgramResource
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.pa.R
import com.dornevia.ui.catalog.bindings.ProgramSelectorBinding
import com.dornevia.ui.catalog.components.ProgramShield

class DirectionalProgramHolder(binding: ProgramSelectorBinding) : ProgramHolderBase<ProgramSelectorBinding>(binding) {

    private val programShield: ProgramShield = itemView.findViewById(R.id.programShield)

    override fun bind(program: HaDeviceProgram, connectionState: BinauralConnection, programResource: ProgramResource) {
        programShield.apply {
            setIconStyle(iconStyleFor(connectionState, program.programKey))
            // A program key of exactly -100 takes the plain name from the resource, and every
            // other key takes localizedName.
            val programTitle = if (program.programKey == -100) {
                programResource.name
            } else {
                programResource.localizedName
            }
            this.programTitle = programTitle
        }
    }

    override fun updateFocus(hasFocus: Boolean, animate: Boolean) {
        programShield.setExpanded(hasFocus, animate)
    }

    // Program keys 12 to 15 map to the front, back, left and right focus styles
    private fun iconStyleFor(connection: BinauralConnection, programKey: Int): Int {
        // Connection states not listed below fall back to the generic directional-focus icon, as
        // do TWO_OF_TWO keys outside 12 to 15.
        return when (connection) {
            BinauralConnection.LEFT_OF_TWO -> leftOfTwoStyle(programKey, false)
            BinauralConnection.RIGHT_OF_TWO -> rightOfTwoStyle(programKey, false)
            BinauralConnection.TWO_OF_TWO -> when (programKey) {
                12 -> R.style.DirectionalFocus_TwoOfTwo_Front
                13 -> R.style.DirectionalFocus_TwoOfTwo_Back
                14 -> R.style.DirectionalFocus_TwoOfTwo_Left
                15 -> R.style.DirectionalFocus_TwoOfTwo_Right
                else -> R.style.Wads_ProgramIcon_DirectionalFocus
            }
            // The one-device states reuse the left and right helpers with isSingle set. That flag
            // changes the result for one key only: 15 on the left side and 14 on the right side.
            BinauralConnection.LEFT_OF_ONE -> leftOfTwoStyle(programKey, true)
            BinauralConnection.RIGHT_OF_ONE -> rightOfTwoStyle(programKey, true)
            else -> R.style.Wads_ProgramIcon_DirectionalFocus
        }
    }

    /**
     * Maps the key to a left-side style. For example, key 13 gives LeftOfTwo_Back whatever
     * isSingle is, and any key outside 12 to 15 gives plain LeftOfTwo.
     */
    private fun leftOfTwoStyle(programKey: Int, isSingle: Boolean): Int {
        return when (programKey) {
            12 -> R.style.DirectionalFocus_LeftOfTwo_Front
            13 -> R.style.DirectionalFocus_LeftOfTwo_Back
            14 -> R.style.DirectionalFocus_LeftOfTwo_Left
            15 -> if (isSingle) {
                R.style.DirectionalFocus_LeftOfTwo
            } else {
                R.style.DirectionalFocus_TwoOfTwo_Right
            }
            else -> R.style.DirectionalFocus_LeftOfTwo
        }
    }

    /**
     * Mirrors leftOfTwoStyle for the right side: key 12 gives RightOfTwo_Front and unknown keys
     * give plain RightOfTwo.
     */
    private fun rightOfTwoStyle(programKey: Int, isSingle: Boolean): Int {
        return when (programKey) {
            12 -> R.style.DirectionalFocus_RightOfTwo_Front
            13 -> R.style.DirectionalFocus_RightOfTwo_Back
            14 -> if (isSingle) {
                R.style.DirectionalFocus_RightOfTwo
            } else {
                R.style.DirectionalFocus_TwoOfTwo_Left
            }
            15 -> R.style.DirectionalFocus_RightOfTwo_Right
            else -> R.style.DirectionalFocus_RightOfTwo
        }
    }
}
