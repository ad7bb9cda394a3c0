package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A [LeadingMarginSpan] that draws a filled circle bullet at the start of a line and insets the
 * text to make room for it.
 */
class BulletSpan(
    private val bulletRadiusPx: Int,
    private val gapWidthPx: Int,
) : LeadingMarginSpan {

    /**
     * The same inset applies to every line: bullet diameter plus gap, e.g. radius 4 and gap 8 give
     * 16 px.
     */
    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadiusPx + gapWidthPx

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        // Only the line on which the span starts gets a bullet.
        if ((text as Spanned).getSpanStart(this) != start) return

        // With a layout the bullet sits above the line's baseline; otherwise it is centered in the line.
        val yPosition = if (layout != null) {
            val line = layout.getLineForOffset(start)
            // The circle's centre sits two radii above the baseline, so its bottom edge is one
            // radius above it.
            layout.getLineBaseline(line) - 2f * bulletRadiusPx
        } else {
            (top + bottom) / 2f
        }
        // dir is +1 or -1 by paragraph direction, so the centre moves one radius inward from x.
        val xPosition = x + dir * bulletRadiusPx
        canvas.drawCircle(xPosition.toFloat(), yPosition, bulletRadiusPx.toFloat(), paint)
    }
}
