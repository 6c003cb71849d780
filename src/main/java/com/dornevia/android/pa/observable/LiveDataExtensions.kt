/*
 * Helpers for side-tagged LiveData: filterBySide forwards only values meant for one side, and the
 * accessors give names to the parts of the Pair and Triple values used elsewhere.
 */
package com.dornevia.android.pa.observable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.util.nonNullLiveData
import com.dornevia.android.sdk.connection2.Side

/**
 * Passes on values from nonNullLiveData whose side is the given side or BOTH; null values are
 * dropped.
 */
fun <T> MutableLiveData<Pair<Side, T>>.filterBySide(side: Side): LiveData<Pair<Side, T>> {
    val result = this.nonNullLiveData()

    val mediator = MediatorLiveData<Pair<Side, T>>()

    // MediatorLiveData observes its source only while it has active observers of its own.
    mediator.addSource(result) { value ->
        if (value != null) {
            val (valueSide, _) = value
            // With side LEFT, (LEFT, 3) and (BOTH, 3) pass while (RIGHT, 3) is dropped.
            if (valueSide == side || valueSide == Side.BOTH) {
                mediator.postValue(value)
            }
        }
    }

    return mediator
}

fun <T> Pair<Side, T>.pairSide(): Side = first

fun Pair<Side, Int>.pairValue(): Int = second

fun Pair<Side, Boolean>.pairFlag(): Boolean = second

/**
 * VolumeLevelsLiveData reads its triples as left level, right level, and whether the values came
 * from a broadcast.
 */
fun Triple<Int, Int, Boolean>.tripleFirst(): Int = first

fun Triple<Int, Int, Boolean>.tripleSecond(): Int = second

fun Triple<Int, Int, Boolean>.tripleFlag(): Boolean = third
