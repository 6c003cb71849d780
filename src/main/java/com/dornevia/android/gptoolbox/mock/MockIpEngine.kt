/*
 * Implements IpEngine without any optimisation: rate only appends each accepted rating to a list,
 * and iterations, progress and the saved state are all derived from that list's size. best is
 * fixed at construction, while a, b and probability return constants. When ratingLag is on, rate
 * blocks the calling thread for a time that grows with the number of ratings held.
 */
package com.dornevia.android.gptoolbox.mock

import android.os.SystemClock
import com.dornevia.android.gptoolbox.Convergence
import com.dornevia.android.gptoolbox.IpEngine
import com.dornevia.android.gptoolbox.IpSavedState
import java.util.Random

/**
 * Stand-in [IpEngine] that only records ratings and reports fake progress.
 */
class MockIpEngine(
        val ratingLag : Boolean = true,
        val randomBest : Boolean = true
) : IpEngine {

    val random = Random()
    /**
     * Starts with a single 0.0, so iterations is 1 before any rating; clear empties it to 0.
     */
    val ratings  = mutableListOf(0.0)
    private val bestSetting : DoubleArray

    init {
        bestSetting = if (randomBest.not()) {
            doubleArrayOf(0.0, 0.0, 0.0)
        } else {
            // nextDouble lies in [0, 1), so nextDouble * 24 - 12, rounded, is a whole number from
            // -12 to 12; a draw of 0.5 gives 0.0, repeated in all three slots.
            val rd = Math.round(random.nextDouble() * MAX_ITERAIONS - 12.0).toDouble()
            doubleArrayOf(rd, rd, rd)
        }
    }


    companion object {
        private const val MAX_ITERAIONS = 24;
    }

    override fun clear() {
        ratings.clear()
    }

    override fun close() {

    }


    override val a: DoubleArray get() {
        return doubleArrayOf(-12.0, -12.0, -12.0)
    }

    override val b: DoubleArray get() {
        return doubleArrayOf(12.0, 12.0, 12.0)
    }

    override val best: DoubleArray get() {
        return bestSetting
    }

    override var ipSavedState: IpSavedState?
    get() {
        // Arrays are sized from the current count but hold only zeros, except vectorY, which
        // copies the ratings; every convergence entry is identical.
        return IpSavedState(
                matrixX = Array(iterations + 1) {
                    DoubleArray(3)
                },
                matrixM = Array(iterations) {
                    DoubleArray(iterations + 1)
                },
                vectorY = ratings.toDoubleArray(),
                averageLogEI =  DoubleArray(iterations),
                iterations = iterations,
                progress = calcProgress(iterations.toDouble()),
                best = best,
                convergence = Array(iterations) {
                    calcConvergens(iterations.toDouble())
                }

                )
    }

    set(state) {
        state!!
        // Appends to the ratings already held instead of replacing them, so iterations grows by
        // the length of the saved vectorY.
        ratings.addAll(state.vectorY.asList())
    }

    override val iterations: Int get() {
        return ratings.size
    }

    override val probability: Double get() {
        return 0.5
    }

    override val progress: Double get() {
        return calcProgress(iterations.toDouble())
    }

    override fun rate(rating: Double) {
        // 1 / rating is negative for negative ratings and for -0.0
        if (rating.isInfinite() || rating.isNaN() || 1 / rating < 0 || rating < 0 || rating > 1) {
            throw IllegalArgumentException("Given rating of $rating, is not in the valid range of [0.0 - 1.0]")
        }

        ratings.add(rating)

        if (ratingLag) {
            // The delay starts after the rating is stored; with three ratings held it is 800 + 3 *
            // 200 = 1400 ms.
            SystemClock.sleep(calcRateTime(iterations))
        }
    }

    private fun calcRateTime(it: Int): Long {
        return 800 + (it * 200).toLong()
    }

    private fun calcProgress(iterations: Double): Double {
        // A percentage capped at 100: 6 iterations give 6 / 24 * 100 = 25.0, and 30 give 125,
        // clamped to 100.0.
        return Math.min((iterations / MAX_ITERAIONS) * 100, 100.0)
    }

    private fun calcConvergens(iterations: Double): Convergence {
        return Convergence(
                progress = calcProgress(iterations),
                probabilityArray = doubleArrayOf(0.5, 0.0))

    }
}
