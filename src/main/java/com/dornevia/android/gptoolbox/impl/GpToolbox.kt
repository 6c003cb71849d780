/*
 * A Kotlin front end to a native GP object held behind a handle. The constructor creates that
 * object, and each public method forwards ipPointer to a matching external function. Data crosses
 * as flat row-major arrays, and GpMatrix and GpData convert them to and from grids.
 */
package com.dornevia.android.gptoolbox.impl

import kotlin.jvm.JvmOverloads

class GpToolbox @JvmOverloads constructor(
    inputSpaceBegins: DoubleArray,
    inputSpaceIncrements: DoubleArray,
    inputSpaceEnds: DoubleArray,
    settingsA: DoubleArray? = null,
    settingsB: DoubleArray? = null
) {

    companion object {
        val TAG = GpToolbox::class.simpleName

        /**
         * Runs when GpToolbox is first initialized, so the JNI library is loaded before any
         * external call.
         */
        init {
            System.loadLibrary("gptoolboxjni")
        }
    }

    /**
     * The settings variant is used only when both settingsA and settingsB are given; if either is
     * null, both are ignored.
     */
    val ipPointer: Long =
        if (settingsA != null && settingsB != null)
            createIntPerWithSettings(inputSpaceBegins, inputSpaceIncrements, inputSpaceEnds, settingsA, settingsB)
        else createIntPer(inputSpaceBegins, inputSpaceIncrements, inputSpaceEnds)

    private external fun testComplexData(): Array<String>

    private external fun createIntPer(
        inputSpaceBegins: DoubleArray, inputSpaceIncrements: DoubleArray,
        inputSpaceEnds: DoubleArray
    ): Long

    private external fun createIntPerWithSettings(
        inputSpaceBegins: DoubleArray, inputSpaceIncrements: DoubleArray,
        inputSpaceEnds: DoubleArray, settingsA: DoubleArray, settingsB: DoubleArray
    ): Long

    private external fun destroyIntPer(intPerPtr: Long)

    private external fun clearData(intPerPtr: Long)

    /**
     * dim is the column count of X, n its row count and m the length of Y. X and M are sent
     * flattened row-major, so M's m-by-n shape is implied.
     */
    private external fun migrateData(
        intPerPtr: Long,
        dim: Int,
        n: Int,
        m: Int,
        dataX: DoubleArray,
        dataM: DoubleArray,
        dataY: DoubleArray
    )

    /**
     * Takes the same sizes as migrateData, plus averageLogEI and progress of length m and
     * propability flattened as m rows of 2.
     */
    private external fun setData(
        intPerPtr: Long, dim: Int, n: Int, m: Int, dataX: DoubleArray, dataM: DoubleArray, dataY: DoubleArray,
        avgLogEI: DoubleArray, progress: DoubleArray, propability: DoubleArray
    )

    private external fun iterations(intPerPtr: Long): Int

    /**
     * Returns [dim, n, m], the order GpDimension(IntArray) reads.
     */
    private external fun getDataSizes(intPerPtr: Long): IntArray

    private external fun isEmpty(intPerPtr: Long): Boolean

    /**
     * Fills the caller's buffers in place.
     */
    private external fun getData(
        intPerPtr: Long, x: DoubleArray, m: DoubleArray, y: DoubleArray,
        avgLogEI: DoubleArray, progress: DoubleArray, propability: DoubleArray
    )

    private external fun getA(intPerPtr: Long): DoubleArray

    private external fun getB(intPerPtr: Long): DoubleArray

    private external fun getBestSetting(intPerPtr: Long): DoubleArray

    private external fun getConvergence(intPerPtr: Long, progressAndProbability: DoubleArray)

    private external fun next(intPerPtr: Long, rating: Double)

    fun getTestComplexData(): Array<String> {
        return testComplexData()
    }

    /**
     * ipPointer keeps its value after this, and the other methods still pass it on.
     */
    fun destroy() {
        destroyIntPer(ipPointer)
    }

    fun clearData() = clearData(ipPointer)

    /**Updates GP state with external data*/
    fun migrateState(dataX: GpMatrix, dataM: GpMatrix, dataY: DoubleArray) =
        migrateData(
            ipPointer, dataX.columnCount, dataX.rowCount, dataY.size, dataX.toArray(), dataM.toArray(), dataY
        )

    /**
     * Sets the GP state
     */
    fun setState(
        dataX: GpMatrix,
        dataM: GpMatrix,
        dataY: DoubleArray,
        averageLogEI: DoubleArray,
        progress: DoubleArray,
        probability: GpMatrix
    ) =
        setData(
            ipPointer, dataX.columnCount, dataX.rowCount, dataY.size, dataX.toArray(), dataM.toArray(),
            dataY, averageLogEI, progress, probability.toArray()
        )

    /**get number of iterations*/
    fun getIterations() = iterations(ipPointer)

    /**Returns state: false if data exists; true if data is null or empty*/
    fun isEmpty() = isEmpty(ipPointer)

    /*Returns the current GP state; buffers are sized from the native data sizes and filled natively*/
    fun getData(): GpData {
        // Sizes [2, 3, 4] give zero-filled buffers: 6 for x, 12 for m, 4 each for y, averageLogEI
        // and progress, and 8 for propability.
        return GpData(GpDimension(getDataSizes(ipPointer)))
            .run {
                // Inside run the locals shadow the fields. The matrices become fresh flat copies,
                // while y, averageLogEI and progress are the allocated arrays themselves and get
                // filled directly.
                val x = x.toArray()
                val m = m.toArray()
                val y = y
                val averageLogEI = averageLogEI
                val progress = progress
                val propability = propability.toArray()

                getData(ipPointer, x, m, y, averageLogEI, progress, propability)
                // The flat results are regrouped with the allocated column counts, so x becomes
                // n×dim and propability m×2.
                GpData(
                    GpMatrix(x, this.x.columnCount),
                    GpMatrix(m, this.m.columnCount),
                    y, averageLogEI, progress,
                    GpMatrix(propability, this.propability.columnCount)
                )
            }
    }

    /*Passes a rating to the GP*/
    fun next(rating: Double) = next(ipPointer, rating)

    /**Retrieves the best setting*/
    fun getBest() = getBestSetting(ipPointer)

    /**Convergence progress and probability*/
    fun getConvergence(): GpConvergence {
        val progressAndProbability = DoubleArray(3).apply { getConvergence(ipPointer, this) }
        // Slot 0 becomes progress and slot 1 becomes probability; the third slot is not read.
        return GpConvergence(progressAndProbability[0], progressAndProbability[1])
    }

    fun getA() = getA(ipPointer)

    fun getB() = getB(ipPointer)
}
