/*
 * Tells a chart annotation how to place a view: a vertical translation and the edge to anchor by.
 */
package app.indicator.lanmeria

import com.scichart.charting.visuals.annotations.VerticalAnchorPoint

interface AnnotationAnchor {

    val annotationTranslationY: Float

    val verticalAnchorPoint: VerticalAnchorPoint
}
