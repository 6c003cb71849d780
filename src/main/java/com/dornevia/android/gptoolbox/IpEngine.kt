/*
 * Contract for an engine that is fed ratings and can be saved or restored through ipSavedState.
 */
package com.dornevia.android.gptoolbox

interface IpEngine {

    val a: DoubleArray
    val b: DoubleArray
    val best: DoubleArray
    val progress: Double
    val iterations: Int
    val probability: Double

    fun rate(rating: Double)
    fun clear()
    fun close()

    var ipSavedState: IpSavedState?
}
