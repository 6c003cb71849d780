/*
 * Maps a previous and a new hearing-aid program to a ProgramStack. The stack's kind follows the
 * new program, and its predecessor follows the previous one. Streaming is tested before the odd
 * program key, so a new program that is both becomes a StreamingStack.
 */
package com.dornevia.android.sdk.ble.providers

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import java.util.function.BiFunction

class StackSelector : BiFunction<HaDeviceProgram?, HaDeviceProgram, ProgramStack> {
    override fun apply(previous: HaDeviceProgram?, newProgram: HaDeviceProgram): ProgramStack {
        // A null previous program is treated like a non-streaming one.
        val previousIsStreaming = previous?.isStreamingProgram == true

        return when {
            // Moving between streaming programs keeps no predecessor.
            previousIsStreaming && newProgram.isStreamingProgram
            -> ProgramStack.StreamingStack()

            !previousIsStreaming && newProgram.isStreamingProgram
            -> ProgramStack.StreamingStack(ProgramStack.AcousticStack())

            // Reached only for non-streaming new programs, because both streaming cases above
            // cover every streaming one.
            !previousIsStreaming && newProgram.isOddProgramKey
            -> ProgramStack.DexStack(ProgramStack.AcousticStack())

            previousIsStreaming && newProgram.isOddProgramKey
            -> ProgramStack.DexStack(ProgramStack.StreamingStack())

            ((previous?.isOddProgramKey == true) && !previousIsStreaming)
            -> ProgramStack.AcousticStack(ProgramStack.DexStack())

            previousIsStreaming && newProgram.isOddProgramKey
            -> ProgramStack.DexStack(ProgramStack.StreamingStack())

            // Here the new program is neither streaming nor odd-keyed, so leaving streaming
            // records StreamingStack as the predecessor.
            previousIsStreaming && !newProgram.isStreamingProgram
            -> ProgramStack.AcousticStack(ProgramStack.StreamingStack())

            else -> ProgramStack.AcousticStack()
        }
    }
}
