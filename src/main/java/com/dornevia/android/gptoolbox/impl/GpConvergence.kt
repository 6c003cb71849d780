/*
 * Holds one convergence reading: a progress value and a probability.
 */
package com.dornevia.android.gptoolbox.impl

data class GpConvergence(val progress: Double, val probability: Double)
