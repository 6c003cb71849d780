package com.dornevia.android.gptoolbox

interface IpEngine {

    fun getA(): DoubleArray
    fun getB(): DoubleArray
    fun getBest(): DoubleArray
    fun getProgress(): Double
    fun getIterations(): Int
    fun getProbability() : Double

    fun rate(rating: Double)
    fun clear()
    fun close()

    var ipSavedState: IpSavedState?
}
