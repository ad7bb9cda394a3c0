/*
 * Immutable crosshair settings: enablement, annotation touches, line visibility, colors, and the
 * nested point appearance.
 */
package app.chart.annotations2

data class CrosshairModifierVO(
    val isEnabled: Boolean,
    val isAnnotationTouchesAllowed: Boolean,
    val isHorizontalLineVisible: Boolean,
    val isVerticalLineVisible: Boolean,
    val crosshairPointVO: CrosshairPointVO,
    val color: Int,
    val textColor: Int
)
