/*
 * Models a program as a stack that can point at the stack it replaced, with EmptyStack marking the
 * end of that chain.
 */
package com.dornevia.android.sdk.ble.providers

sealed class ProgramStack {
    /**
     * This uses data-class equality, so a predecessor equal to this stack counts as none.
     * EmptyStack always returns false.
     */
    fun hasPreviousStack(): Boolean {
        return when (this) {
            is StreamingStack -> this.previousStack != this && this.previousStack != EmptyStack
            is AcousticStack -> this.previousStack != this && this.previousStack != EmptyStack
            is DexStack -> this.previousStack != this && this.previousStack != EmptyStack
            else -> false
        }
    }

    data class StreamingStack(val previousStack: ProgramStack = EmptyStack) : ProgramStack()
    data class AcousticStack(val previousStack: ProgramStack = EmptyStack) : ProgramStack()
    data class DexStack(val previousStack: ProgramStack = EmptyStack) : ProgramStack()

    object EmptyStack : ProgramStack()
}
