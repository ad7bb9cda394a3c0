/*
 * Draws a price cursor on a SciChart surface: a line annotation spanning a high and a low price,
 * two text labels showing those prices, and two triangle markers. updateCursorData is the single
 * entry point. It sets the number precision, moves the y positions through two animators, switches
 * the x layout by the PriceRange variant, then hands the data to the line annotation. Four
 * DoubleAnimators hold the current positions, and their callbacks write each animated value into
 * several annotations at once.
 */
package app.chart.cursor

import app.R

import app.chart.ohlc.addAnnotationIfMissing
import app.chart.ohlc.setAnnotationVisible
import extensions.color
import extensions.dimension
import app.logo.FontFamily

import android.content.Context
import android.view.animation.LinearInterpolator

import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.AnnotationBase
import com.scichart.charting.visuals.annotations.AnnotationCoordinateMode
import com.scichart.charting.visuals.annotations.AnnotationSurfaceEnum
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import com.scichart.charting.visuals.annotations.TextAnnotation
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint
import com.scichart.drawing.common.FontStyle

import java.text.DecimalFormat

import ui.animation.DoubleAnimator

/**
 * Контейнер с набором аннотаций для отображения минимальной и максимальной цены,
 * а также времени границ данных на графике
 */
class CursorOverlay(context: Context, private val surface: SciChartSurface) {
    /** Аннотации для отображения минимальной и максимальной цены, а также времени границ данных на графике */
    private val cursorLine: DrtAnnotation = DrtAnnotation(context)
    private val upperLabel: TextAnnotation = TextAnnotation(context)
    private val lowerLabel: TextAnnotation = TextAnnotation(context)
    private val primaryMarker: TriangleAnnotationView = TriangleAnnotationView(context, R.drawable.marker_up)
    private val secondaryMarker: TriangleAnnotationView = TriangleAnnotationView(context, R.drawable.marker_down)

    /** Коллекция аннотаций. Позволяет выполнить множественные операции с контейнером скопом, а не для каждого элемента в отдельности */
    private val annotations: Set<AnnotationBase> =
        setOf(cursorLine, upperLabel, lowerLabel, primaryMarker, secondaryMarker)
    private val valueFormat: DecimalFormat = DecimalFormat()

    /** Анимировать отрисовку */
    private val yStartAnimator =
        DoubleAnimator(0.0, ANIMATION_DURATION, LinearInterpolator(), { value -> updateYStartValue(value) })
    private val yEndAnimator =
        DoubleAnimator(0.0, ANIMATION_DURATION, LinearInterpolator(), { value -> updateYEndValue(value) })
    private val xStartAnimator =
        DoubleAnimator(0.0, TRANSITION_DURATION) { value -> updateXStartValue(value) }
    private val xEndAnimator =
        DoubleAnimator(0.0, TRANSITION_DURATION) { value -> updateXEndValue(value) }

    private val fontStyle: FontStyle = FontStyle(
        FontFamily.ric,
        context.dimension(R.dimen.font_s_size),
        context.color(R.color.main_text),
        true
    )

    /**
     * The line starts in Relative mode, which matches neither switch check, so the first call to
     * either switch method always runs its full body.
     */
    init {
        cursorLine.coordinateMode = AnnotationCoordinateMode.Relative
        cursorLine.annotationSurface = AnnotationSurfaceEnum.BelowChart

        // With a Bottom anchor the upper label sits above the high price, and with a Top anchor
        // the lower label sits below the low.
        upperLabel.fontStyle = fontStyle
        upperLabel.verticalAnchorPoint = VerticalAnchorPoint.Bottom

        lowerLabel.fontStyle = fontStyle
        lowerLabel.verticalAnchorPoint = VerticalAnchorPoint.Top

        primaryMarker.verticalAnchorPoint = VerticalAnchorPoint.Center
        primaryMarker.horizontalAnchorPoint = HorizontalAnchorPoint.Center

        secondaryMarker.verticalAnchorPoint = VerticalAnchorPoint.Center
        secondaryMarker.horizontalAnchorPoint = HorizontalAnchorPoint.Center

        // addAnnotationIfMissing keeps a second overlay on the same surface from adding
        // duplicates.
        annotations.forEach { surface.addAnnotationIfMissing(it) }
    }

    /** Переключает интерфейс на режим визуализации периода Прогресса */
    private fun switchToAbsoluteMode(vo: PriceRange.Deal) {
        // The guard means animations restart only on a mode change. Repeated Deal calls only
        // refresh the markers' win state.
        if (cursorLine.coordinateMode != AnnotationCoordinateMode.Absolute) {
            cursorLine.coordinateMode = AnnotationCoordinateMode.Absolute
            upperLabel.coordinateMode = AnnotationCoordinateMode.Absolute
            lowerLabel.coordinateMode = AnnotationCoordinateMode.Absolute

            upperLabel.horizontalAnchorPoint = HorizontalAnchorPoint.Left
            lowerLabel.horizontalAnchorPoint = HorizontalAnchorPoint.Left

            primaryMarker.setAnnotationVisible(true, surface)
            secondaryMarker.setAnnotationVisible(true, surface)

            // Анимировать отрисовку
            with(surface.xAxes.first().visibleRange) {
                xStartAnimator.setValue(minAsDouble, true)
                xEndAnimator.setValue(maxAsDouble, true)
            }
            xStartAnimator.animate(vo.startedAt.time.toDouble())
            xEndAnimator.animate(vo.finishedAt.time.toDouble())
        }
        // This runs on every Deal update, even when the mode is unchanged.
        primaryMarker.setWin(vo.isWin)
        secondaryMarker.setWin(vo.isWin)
    }

    private fun setPrecision(precision: Int) {
        // Min and max fraction digits are both checked, as the formatter's defaults differ; with
        // precision 2, 1.5 is shown as "1.50".
        if (valueFormat.minimumFractionDigits != precision || valueFormat.maximumFractionDigits != precision) {
            valueFormat.minimumFractionDigits = precision
            valueFormat.maximumFractionDigits = precision
        }
    }

    /** Переключает интерфейс на режим визуализации периода Оценки */
    private fun switchToRelativeXMode() {
        // In RelativeX mode x is a fraction of the chart width. x start stays at 0 while x end
        // animates from 0 to 1, so the line grows across the full width. The right-anchored labels
        // follow its end.
        if (cursorLine.coordinateMode != AnnotationCoordinateMode.RelativeX) {
            cursorLine.coordinateMode = AnnotationCoordinateMode.RelativeX
            upperLabel.coordinateMode = AnnotationCoordinateMode.RelativeX
            lowerLabel.coordinateMode = AnnotationCoordinateMode.RelativeX

            upperLabel.horizontalAnchorPoint = HorizontalAnchorPoint.Right
            lowerLabel.horizontalAnchorPoint = HorizontalAnchorPoint.Right

            primaryMarker.setAnnotationVisible(false, surface)
            secondaryMarker.setAnnotationVisible(false, surface)

            // Анимировать отрисовку
            xStartAnimator.setValue(0.0, true)
            xEndAnimator.setValue(0.0, true)
            xEndAnimator.animate(1.0)
        }
    }

    /** Обновляет данные, необходимые для отображения интерфейса */
    fun updateCursorData(vo: PriceRange) {
        // This must run before the animators fire, because their callbacks format label text with
        // valueFormat.
        setPrecision(vo.precision)

        // Анимировать отрисовку
        if (yStartAnimator.value == 0.0) {
            yStartAnimator.setValue(vo.highRate, true)
            yEndAnimator.setValue(vo.lowRate, true)
        } else {
            yStartAnimator.animate(vo.highRate)
            yEndAnimator.animate(vo.lowRate)
        }

        // The y animation is started before the mode switch, so the y and x animations run
        // together.
        when (vo) {
            is PriceRange.Range -> switchToRelativeXMode()
            is PriceRange.Deal -> switchToAbsoluteMode(vo)
        }

        cursorLine.setDrtAnnotationsVO(vo)
    }

    /**
     * Moves the top of the line, the upper label and the primary marker together. The label text
     * uses the current precision, so with precision 2, 1.5 shows as "1.50".
     */
    private fun updateYStartValue(value: Double) {
        cursorLine.y1 = value
        upperLabel.y1 = value
        upperLabel.text = valueFormat.format(value)
        primaryMarker.y1 = value
    }

    private fun updateYEndValue(value: Double) {
        cursorLine.y2 = value
        lowerLabel.y1 = value
        lowerLabel.text = valueFormat.format(value)
        secondaryMarker.y1 = value
    }

    /**
     * The start edge moves only the line and the markers. The labels are attached to the end edge
     * in updateXEndValue.
     */
    private fun updateXStartValue(value: Double) {
        cursorLine.x1 = value
        primaryMarker.x1 = value
        secondaryMarker.x1 = value
    }

    private fun updateXEndValue(value: Double) {
        cursorLine.x2 = value
        upperLabel.x1 = value
        lowerLabel.x1 = value
    }

    /**
     * The y moves and the x transitions use separate durations taken from the default design
     * tokens.
     */
    companion object {
        /** Время анимации перемещения аннотации в вертикальном направлении */
        private val ANIMATION_DURATION = DesignTokens.Default.durations.itemsAlpha
        private val TRANSITION_DURATION = DesignTokens.Default.durations.backgroundRes
    }
}
