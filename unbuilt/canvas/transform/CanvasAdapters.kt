/*
 * Adapts a PaymentsAvailabilityUseCase to AppAnalytics by forwarding transform and clip calls to
 * its canvas. Sizes and pivots are Longs that pack two Float bit patterns, with x or width in the
 * high 32 bits and y or height in the low 32 bits. Inset writes the receiver's size, so later
 * reads of size see the reduced area.
 */
package canvas.transform

import geometry.Size
import graphics.Canvas
import graphics.Checks
import graphics.Path2

private fun PaymentsAvailabilityUseCase.createAnalytics(): AppAnalytics = object : AppAnalytics {

    // Read from the receiver on every access, so it reflects any earlier inset.
    override val size: Long
        get() = this@createAnalytics.size

    override fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas: Canvas = this@createAnalytics.canvas
        // The pivot packs x in the high 32 bits and y in the low 32 bits
        val pivotX = Float.fromBits((pivot shr 32).toInt())
        val pivotY = Float.fromBits((pivot and 0xffffffffL).toInt())
        // Moving to the pivot, applying the change and moving back keeps the pivot fixed; for a
        // scale of 2 about (10,10), that point stays at (10,10).
        canvas.translate(pivotX, pivotY)
        canvas.scale(scaleX, scaleY)
        canvas.translate(-pivotX, -pivotY)
    }

    override fun translate(left: Float, top: Float) {
        this@createAnalytics.canvas.translate(left, top)
    }

    override fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val canvas: Canvas = this@createAnalytics.canvas
        val context = this@createAnalytics
        // Shrink the drawing area by the insets, then move the origin to its top-left corner
        val width = Float.fromBits((size shr 32).toInt()) - (right + left)
        val height = Float.fromBits((size and 0xffffffffL).toInt()) - (bottom + top)
        val newSize = Size.of(
            (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
        )
        // A negative width or height throws here, before the size or the canvas changes.
        if (!(Float.fromBits((newSize shr 32).toInt()) >= 0.0f &&
                Float.fromBits((newSize and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            Checks.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        context.size = newSize
        canvas.translate(left, top)
    }

    override fun rotate(degrees: Float, pivot: Long) {
        val canvas: Canvas = this@createAnalytics.canvas
        val pivotX = Float.fromBits((pivot shr 32).toInt())
        val pivotY = Float.fromBits((pivot and 0xffffffffL).toInt())
        canvas.translate(pivotX, pivotY)
        canvas.rotate(degrees)
        canvas.translate(-pivotX, -pivotY)
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        this@createAnalytics.canvas.clipRect(left, top, right, bottom, clipOp)
    }

    override fun clipPath(path: Path2, clipOp: Int) {
        this@createAnalytics.canvas.clipPath(path, clipOp)
    }

    override fun concat(matrix: FloatArray) {
        this@createAnalytics.canvas.concat(matrix)
    }
}

/**
 * Each call builds a new adapter that reads and writes the same receiver.
 */
fun PaymentsAvailabilityUseCase.asAnalytics(): AppAnalytics = createAnalytics()
