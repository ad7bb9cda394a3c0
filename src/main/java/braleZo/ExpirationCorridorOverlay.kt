/*
 * Draws a shaded band on a SciChart surface between a purchase time and an expiration time, with a
 * label beside each edge showing a remaining time as minutes and seconds. The constructor builds
 * one box annotation and two label annotations, all hidden at first. Callers then pass each new
 * state to update. It shows or hides the three together when the expiration flag changes, and
 * feeds the two times to animators whose callbacks move the band edges and labels in step.
 */
package braleZo

import app.resources.DimenIds
import app.resources.StringIds
import app.chart.ohlc.setAnnotationVisible
import app.ui.textview.DpConverter
import ui.animation.LongAnimator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import extensions.dimensionPixelOffset
import extensions.getColor
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.AnnotationBase
import com.scichart.charting.visuals.annotations.AnnotationCoordinateMode
import com.scichart.charting.visuals.annotations.BoxAnnotation
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import app.drawable.DrawableFactory
import expiration.annotation.ExpirationAnnotationVO
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.roundToInt

internal class ExpirationCorridorOverlay(
    context: Context,
    topPaddingRes: Int,
    expirationCorridorColorRes: Int,
    expirationLineColorRes: Int
) {
    companion object {
        /**
         * Formats a millisecond duration as if it were an instant after the epoch. UTC keeps the
         * local offset out, so 83_000 gives "01:23", while anything of an hour or more wraps, as
         * 3_723_000 gives "02:03". One instance is shared by every overlay.
         */
        private val timeFormat = (DateFormat.getDateTimeInstance() as SimpleDateFormat).apply {
            applyPattern("mm:ss")
            timeZone = TimeZone.getTimeZone("UTC")
        }
        /**
         * Paired index by index with corridorColors and lineColors: transparent at 0 and 1 and
         * full color from 0.28 to 0.72, so both gradients fade out at each end.
         */
        private val gradientStops = floatArrayOf(0f, 0.28f, 0.72f, 1f)
    }

    private val labelPadding = context.dimensionPixelOffset(DimenIds.label_horizontal_padding)
    private val topPadding = context.dimensionPixelOffset(topPaddingRes)

    private val corridorColor = getColor(context, expirationCorridorColorRes)
    private val corridorColors = intArrayOf(Color.TRANSPARENT, corridorColor, corridorColor, Color.TRANSPARENT)
    private val lineColor = getColor(context, expirationLineColorRes)
    private val lineColors = intArrayOf(Color.TRANSPARENT, lineColor, lineColor, Color.TRANSPARENT)

    private val corridorAnnotation = BoxAnnotation(context)
    private val rightLabelView = LabelValueView(context)
    private val leftLabelView = LabelValueView(context)

    /**
     * Hidden and shown as one group; update also sets the purchase label's visibility on its own.
     */
    private val annotations: Set<AnnotationBase> = setOf(corridorAnnotation, rightLabelView, leftLabelView)

    /**
     * Each value it emits becomes both the band's first x edge and the purchase label's position,
     * so they move together.
     */
    private val startAnimator = LongAnimator(0L, 200L, LinearInterpolator()) {
        corridorAnnotation.x1 = it
        rightLabelView.x1 = it
    }

    /**
     * Moves the band's second x edge and the expiration label's position together.
     */
    private val endAnimator = LongAnimator(0L, 200L, LinearInterpolator()) {
        corridorAnnotation.x2 = it
        leftLabelView.x1 = it
    }

    /**
     * Last visibility pushed to the annotations; update compares against it so visibility is
     * reapplied only on a change.
     */
    private var visible = false

    init {
        // Relative Y with 0 to 1 stretches the band over the full surface height whatever the y
        // axis range, so only x follows chart data.
        corridorAnnotation.coordinateMode = AnnotationCoordinateMode.RelativeY
        corridorAnnotation.y1 = 0.0
        corridorAnnotation.y2 = 1.0
        corridorAnnotation.addView(createCorridorView(context))
        corridorAnnotation.setPaddingRelative(
            corridorAnnotation.paddingStart,
            topPadding,
            corridorAnnotation.paddingEnd,
            corridorAnnotation.paddingBottom
        )

        rightLabelView.setGravity(Gravity.END)
        rightLabelView.setLabelText(context.getString(StringIds.purchase_label))
        // Anchored on its right, this label ends at its x1, the purchase time, so it sits just
        // before the band's first edge.
        rightLabelView.setHorizontalAnchorPoint(HorizontalAnchorPoint.Right)
        rightLabelView.setPaddingRelative(
            rightLabelView.paddingStart,
            topPadding,
            labelPadding,
            rightLabelView.paddingBottom
        )

        leftLabelView.setGravity(Gravity.START)
        leftLabelView.setLabelText(context.getString(StringIds.expiration_label))
        // Anchored on its left, this label begins at the expiration time, just past the band's
        // second edge.
        leftLabelView.setHorizontalAnchorPoint(HorizontalAnchorPoint.Left)
        leftLabelView.setPaddingRelative(
            labelPadding,
            topPadding,
            leftLabelView.paddingEnd,
            leftLabelView.paddingBottom
        )

        // All three start hidden to match visible being false.
        annotations.forEach { it.setIsHidden(!visible) }
    }

    /**
     * Builds the band content: a frame filled with the corridor gradient that holds a 1dp line,
     * itself a gradient, pinned to the frame's end side.
     */
    private fun createCorridorView(context: Context): FrameLayout {
        return FrameLayout(context).apply {
            // Layout params exist only once the view is attached, so sizing is deferred until then
            if (isAttachedToWindow) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewDetachedFromWindow(v: View) {}
                    override fun onViewAttachedToWindow(v: View) {
                        // Removed at once so the size is set only on the first attach.
                        removeOnAttachStateChangeListener(this)
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                })
            }

            background = DrawableFactory.createGradient(corridorColors, gradientStops)
            addView(View(context).apply {
                if (isAttachedToWindow) {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        width = DpConverter.dpToPx(1f).roundToInt()
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        gravity = Gravity.END
                    }
                } else {
                    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewDetachedFromWindow(v: View) {}
                        override fun onViewAttachedToWindow(v: View) {
                            removeOnAttachStateChangeListener(this)
                            // The cast holds because FrameLayout gives its children
                            // FrameLayout.LayoutParams when they are added.
                            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                                width = DpConverter.dpToPx(1f).roundToInt()
                                height = ViewGroup.LayoutParams.MATCH_PARENT
                                gravity = Gravity.END
                            }
                        }
                    })
                }
                background = DrawableFactory.createGradient(lineColors, gradientStops)
            })
        }
    }

    fun update(vo: ExpirationAnnotationVO, surface: SciChartSurface) {
        // The flag is stored only after the annotations are updated, so the next call compares
        // against what is actually shown.
        if (visible != vo.isExpirationVisible) {
            annotations.forEach { annotation ->
                annotation.setAnnotationVisible(vo.isExpirationVisible, surface)
            }
            visible = vo.isExpirationVisible
        }
        // While hidden, positions and texts keep their old values until a later call arrives with
        // the flag set.
        if (vo.isExpirationVisible) {
            // The purchase label can be hidden on its own while the band and the expiration label
            // stay shown.
            rightLabelView.setAnnotationVisible(vo.isPurchaseVisible, surface)
            // Times reach the annotations only through the animators' callbacks, never by setting
            // x1 or x2 directly here.
            startAnimator.updateValue(vo.purchaseTimeMs)
            endAnimator.updateValue(vo.expirationTimeMs)
            rightLabelView.setValueText(timeFormat.format(vo.timeToPurchaseMs))
            leftLabelView.setValueText(timeFormat.format(vo.timeToExpirationMs))
        }
    }
}
