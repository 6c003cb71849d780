/*
 * Adapts a GpToolbox instance, built from per-dimension begin, increment and end arrays, to the
 * IpEngine interface. Every member other than close first checks the closed flag and then forwards
 * to the toolbox, so after close each of them throws IllegalStateException. Ratings go in through
 * rate and results come back through the read-only properties, while ipSavedState exports the
 * toolbox data or, when assigned, clears, migrates or restores it.
 */
package com.dornevia.android.gptoolbox.impl

import com.dornevia.android.gptoolbox.Convergence
import com.dornevia.android.gptoolbox.IpEngine
import com.dornevia.android.gptoolbox.IpSavedState
import com.dornevia.android.gptoolbox.isNegativeZero

class GpToolboxIpEngine(
        val begin: DoubleArray,
        val increments: DoubleArray,
        val end: DoubleArray
) : IpEngine {

    private var closed = false
    private val gptoolbox = GpToolbox(begin, increments, end)


    constructor() : this(HAWK_BEGIN, HAWK_INCREMENT, HAWK_END)

    companion object {
        val TAG = GpToolboxIpEngine::class.simpleName

        @JvmField
        val HAWK_BEGIN = doubleArrayOf(-12.0, -12.0, -12.0)

        @JvmField
        val HAWK_INCREMENT = doubleArrayOf(1.0, 1.0, 1.0)

        @JvmField
        val HAWK_END = doubleArrayOf(12.0, 6.0, 6.0)
    }

    private fun ifClosedThrowException() {
        if (closed) {
            throw IllegalStateException("IpEngine has been closed, no further actions allowed")
        }
    }

    override fun clear() {
        ifClosedThrowException()
        gptoolbox.clearData()
    }

    override fun close() {
        // Returning early makes a second close do nothing, so destroy runs on the toolbox at most
        // once.
        if (closed) return
        closed = true
        gptoolbox.destroy()
    }

    override val a: DoubleArray get() {
        ifClosedThrowException()
        return gptoolbox.getA()
    }

    override val b: DoubleArray get() {
        ifClosedThrowException()
        return gptoolbox.getB()
    }

    override val best: DoubleArray get() {
        ifClosedThrowException()
        return gptoolbox.getBest()
    }

    override var ipSavedState: IpSavedState?
    get() {
        ifClosedThrowException()
        val data = gptoolbox.getData()

        // One Convergence is built per iteration from the matching progress entry and probability
        // row, so the toolbox data must hold at least iterations entries of each.
        return IpSavedState(
                matrixX = data.x.matrix,
                matrixM = data.m.matrix,
                vectorY = data.y,
                iterations = data.iterations,
                progress = progress,
                best = gptoolbox.getBest(),
                averageLogEI = data.averageLogEI,
                convergence = Array(data.iterations) {
                    Convergence(
                            progress = data.progress[it],
                            probabilityArray = data.propability.matrix[it]
                    )
                })
    }

    set(state) {
        ifClosedThrowException()
        // Assigning null throws NullPointerException here, before the toolbox is touched.
        state!!
        // Zero iterations empties the toolbox. A positive count with no convergence entries goes
        // to migrateState with only X, M and Y. Anything else, negative counts included, restores
        // everything through setState.
        if (state.iterations == 0) {
            gptoolbox.clearData()
        } else if (state.iterations > 0 && state.convergence.isEmpty()) {
            // Saved state without any convergence data
            gptoolbox.migrateState(
                    dataX = GpMatrix(state.matrixX),
                    dataM = GpMatrix(state.matrixM),
                    dataY = state.vectorY.copyOf())
        } else {
            gptoolbox.setState(
                    dataX = GpMatrix(state.matrixX),
                    dataM = GpMatrix(state.matrixM),
                    dataY = state.vectorY.copyOf(),
                    averageLogEI = state.averageLogEI,
                    progress = DoubleArray(state.convergence.size) { state.convergence[it].progress },
                    // Two probability values per convergence, stored one pair after the other
                    probability = GpMatrix(DoubleArray(state.convergence.size * 2) {
                        // Flat index n reads element n % 2 of convergence n / 2; with three
                        // convergences the array holds six values, and index 5 reads convergence
                        // 2, element 1.
                        state.convergence[it / 2]
                                .probabilityArray[it % 2]
                    },2))
        }
    }

    override val iterations: Int get() {
        ifClosedThrowException()
        return gptoolbox.getIterations()
    }

    override val probability: Double get() {
        ifClosedThrowException()
        return gptoolbox.getConvergence().probability
    }

    override val progress: Double get() {
        ifClosedThrowException()
        return gptoolbox.getConvergence().progress
    }

    override fun rate(rating: Double) {
        ifClosedThrowException()
        // 0.0 and 1.0 pass. -0.0 needs its own test because it compares equal to 0.0, and NaN
        // needs one because every comparison with NaN is false.
        if (
                rating.isInfinite()
                || rating.isNaN()
                || rating.isNegativeZero()
                || rating < 0 || rating > 1
        ) {
            throw IllegalArgumentException("Given rating of $rating, is not in the valid range of [0.0 - 1.0]")
        }

        gptoolbox.next(rating)
    }
}
