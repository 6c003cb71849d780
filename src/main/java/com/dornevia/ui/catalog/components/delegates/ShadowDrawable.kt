/*
 * Draws a source drawable over a blurred shadow, both cut to a mask, through the nested
 * ShadowShape. Each resize runs a coroutine that, off the main thread, paints the masked shadow
 * into a bitmap of the source's intrinsic size, blurs it with RenderScript and paints the masked
 * source on top. The bitmap and a matrix fitting it to the new bounds are then published on the
 * main thread for draw to use. Until the first job finishes, nothing is drawn.
 */
package com.dornevia.ui.catalog.components.delegates

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShadowDrawable(
    context: Context,
    source: Drawable,
    mask: Drawable,
    shadow: Drawable,
    shadowRadius: Float,
    padding: Int
) : ShapeDrawable(), AutoCloseable {

    init {
        // Clamps to 0..25, the range the intrinsic blur accepts; e.g. 40f becomes 25f and -3f
        // becomes 0f, which makes blurBitmap skip blurring.
        shape = ShadowShape(
            context = context,
            source = source,
            mask = mask,
            shadow = shadow,
            radius = shadowRadius.coerceAtLeast(0f).coerceAtMost(25f),
            padding = padding
        )
    }

    override fun close() {
    }

    /**
     * Inner so onResize can call the enclosing drawable's invalidateSelf once a bitmap is ready.
     */
    inner class ShadowShape(
        context: Context,
        private val source: Drawable,
        private val mask: Drawable,
        private val shadow: Drawable,
        private val radius: Float,
        private val padding: Int
    ) : Shape() {

        /**
         * Uninitialized until the first onResize job completes, which draw checks first.
         */
        private lateinit var blurredBitmap: Bitmap
        private val renderScript by lazy { RenderScript.create(context) }

        @get:JvmName("blurScriptInstance")
        private val blurScript: ScriptIntrinsicBlur by lazy {
            // U8_4 means four unsigned bytes per pixel, matching the ARGB_8888 bitmaps built in
            // onResize.
            val sBlurRS = obtainRenderScript()
            ScriptIntrinsicBlur.create(sBlurRS, Element.U8_4(sBlurRS))
        }

        private val matrix = Matrix()

        private val scope = CoroutineScope(context = Dispatchers.Default + Job())

        override fun draw(canvas: Canvas, paint: Paint) {
            // Draw our blurred bitmap for the shape
            if (::blurredBitmap.isInitialized) {
                canvas.drawColor(Color.TRANSPARENT)
                canvas.drawBitmap(blurredBitmap, matrix, null)
            }
        }

        override fun onResize(width: Float, height: Float) {
            scope.launch {
                val (newMatrix, newBitmap) = withContext(Dispatchers.Default) {
                    val drawableWidth = source.intrinsicWidth
                    val drawableHeight = source.intrinsicHeight
                    // Bounds are in bitmap coordinates inset by padding, not in the shape's
                    // coordinates; e.g. a 100x100 source with padding 10 gets 10,10,90,90.
                    source.setBounds(
                        padding,
                        padding,
                        drawableWidth - padding,
                        drawableHeight - padding
                    )
                    mask.setBounds(
                        padding,
                        padding,
                        drawableWidth - padding,
                        drawableHeight - padding
                    )
                    shadow.setBounds(
                        padding,
                        padding,
                        drawableWidth - padding,
                        drawableHeight - padding
                    )

                    val bitmapRect = RectF(
                        padding.toFloat(),
                        padding.toFloat(),
                        (drawableWidth - padding).toFloat(),
                        (drawableHeight - padding).toFloat()
                    )

                    val shapeRect = RectF(
                        padding.toFloat(),
                        padding.toFloat(),
                        width - padding,
                        height - padding
                    )
                    val resultMatrix = Matrix()
                    // CENTER keeps aspect ratio: with that 80x80 box and a 200x120 shape,
                    // shapeRect is 10,10,190,110, the scale is min(180/80, 100/80) = 1.25, and the
                    // box maps to 50,10 to 150,110.
                    resultMatrix.setRectToRect(
                        bitmapRect,
                        shapeRect,
                        Matrix.ScaleToFit.CENTER
                    )

                    // Draw the shadow drawable masked by the mask drawable through the
                    // DST_IN PorterDuff transfer mode, blur it, then draw the source
                    // masked the same way on top of it.
                    val paint = Paint().apply {
                        // DST_IN keeps pixels under a layer only where the layer is opaque, so the
                        // mask acts as a stencil when its layer is composited back.
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                    }

                    var bitmap = Bitmap.createBitmap(
                        drawableWidth,
                        drawableHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    Canvas(bitmap).apply {
                        shadow.draw(this)
                        saveLayer(null, paint)
                        mask.draw(this)
                        restore()
                    }
                    // blurBitmap recycles its input when it blurs, so this reassignment drops the
                    // last reference to it; with a zero radius it hands the input back unblurred.
                    bitmap = blurBitmap(bitmap)
                    Canvas(bitmap).apply {
                        // This outer layer confines the second masking to the source; without it
                        // DST_IN would also cut away the blurred shadow spreading outside the
                        // mask.
                        val layerId = saveLayer(null, null)
                        source.draw(this)
                        saveLayer(null, paint)
                        mask.draw(this)
                        // Unwinds both layers: the mask trims the source, which is then drawn
                        // normally over the blurred shadow.
                        restoreToCount(layerId)
                    }
                    resultMatrix to bitmap
                }
                // Matrix and bitmap are swapped together on the main thread, where drawing
                // happens, before a redraw is requested.
                withContext(Dispatchers.Main) {
                    matrix.set(newMatrix)
                    blurredBitmap = newBitmap
                    invalidateSelf()
                }
            }
        }

        private fun getBlurScript(): ScriptIntrinsicBlur {
            return blurScript
        }

        private fun blurBitmap(bitmap: Bitmap): Bitmap {
            // With a zero radius nothing is recycled and no RenderScript objects are created.
            if (radius <= 0f) return bitmap
            val output = Bitmap.createBitmap(
                /* width = */ bitmap.width,
                /* height = */ bitmap.height,
                /* config = */ bitmap.config
            )
            // The blur reads one allocation and writes another; copyTo then moves the result into
            // the output bitmap.
            val inputAllocation = Allocation.createFromBitmap(
                obtainRenderScript(), bitmap,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_GRAPHICS_TEXTURE
            )
            val outputAllocation = Allocation.createFromBitmap(obtainRenderScript(), output)
            getBlurScript().setRadius(radius)
            getBlurScript().setInput(inputAllocation)
            getBlurScript().forEach(outputAllocation)
            outputAllocation.copyTo(output)
            // A new allocation pair is made per blur and destroyed here, while the script and
            // RenderScript context are reused.
            inputAllocation.destroy()
            outputAllocation.destroy()
            // Since this was created via Bitmap#createBitmap, it is safe to recycle when we're done
            // using it.
            bitmap.recycle()
            return output
        }

        private fun obtainRenderScript(): RenderScript {
            return renderScript
        }
    }
}
