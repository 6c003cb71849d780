package com.dornevia.android.gptoolbox

fun DoubleArray.toString(size: Boolean): String =
        if( size ) this.size.toString()
        else contentToString()

/**
 * With dimens, only the first row's length is reported, e.g. "[3,4]"; an array without rows gives
 * "[0,0]".
 */
fun Array<DoubleArray>.toString(dimens: Boolean):String =
        if( dimens ) "[$size,${firstOrNull()?.size ?: 0}]"
        else mapIndexed { index, _ -> this[index].contentToString() }.toString()

fun Array<Convergence>.toString(size: Boolean): String =
        if( size ) this.size.toString()
        else joinToString { it.toString() }
