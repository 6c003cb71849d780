package com.dornevia.android.gptoolbox

import com.dornevia.android.gptoolbox.impl.GpToolbox
import com.dornevia.android.gptoolbox.impl.GpToolboxIpEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric, as the app's screens load the native engine, so it is loaded once per sandbox.
@RunWith(RobolectricTestRunner::class)
class GpToolboxTest {

    private fun distance(p: DoubleArray, q: DoubleArray) = Math.sqrt(p.indices.sumOf { (p[it] - q[it]) * (p[it] - q[it]) })

    @Test
    fun ratingsPreferringOneCornerMoveTheBestSettingTowardsIt() {
        val gp = GpToolbox(GpToolboxIpEngine.HAWK_BEGIN, GpToolboxIpEngine.HAWK_INCREMENT, GpToolboxIpEngine.HAWK_END)
        val corner = GpToolboxIpEngine.HAWK_END
        val start = gp.getBest()
        // A listener who prefers whichever of A and B lies nearer the corner, until the engine has settled.
        while (gp.getConvergence().progress < 100 && gp.getIterations() < 40) {
            val a = gp.getA()
            val b = gp.getB()
            listOf(a, b).flatMap { it.asList() }.forEach { assertTrue(it >= -12 && it <= 12) }
            gp.next(if (distance(a, corner) < distance(b, corner)) 0.1 else 0.9)
        }
        assertEquals(100.0, gp.getConvergence().progress, 0.0)
        assertTrue(distance(gp.getBest(), corner) < distance(start, corner) / 2)
        // The data it gives back holds every rating, with one convergence row each.
        val data = gp.getData()
        assertEquals(gp.getIterations(), data.iterations)
        assertEquals(100.0, data.progress.last(), 0.0)
        gp.destroy()
    }

    @Test
    fun theEngineStateBeforeAnyRatingPrintsItsSizes() {
        val engine = GpToolboxIpEngine()
        val text = engine.ipSavedState.toString()
        assertTrue(text, text.contains("matrixX=[0,0], matrixM=[0,0]"))
        engine.close()
    }
}
