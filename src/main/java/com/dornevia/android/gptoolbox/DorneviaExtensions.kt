package com.dornevia.android.gptoolbox

fun DoubleArray.toString(size: Boolean): String =
        if( size ) this.size.toString()
        else contentToString()

/**
 * With dimens, the array must have at least one row, and only the first row's length is reported,
 * e.g. "[3,4]".
 */
fun Array<DoubleArray>.toString(dimens: Boolean):String =
        if( dimens ) "[$size,${this[0].size}]"
        else mapIndexed { index, _ -> this[index].contentToString() }.toString()

fun Array<Convergence>.toString(size: Boolean): String =
        if( size ) this.size.toString()
        else joinToString { it.toString() }
