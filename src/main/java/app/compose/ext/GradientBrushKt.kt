package app.compose.ext

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * 上下二色のグラデーションを作成します
 *
 * @param upperColor 上部の色
 * @param lowerColor 下部の色
 * @param upperColorEdge 上部の色が完全に適用される範囲の下端の位置 (0.0F~1.0F)
 * @param lowerColorEdge 下部の色が完全に適用される範囲の上端の位置 (0.0F~1.0F)
 */
fun verticalTwoToneGradient(
    upperColor: Color,
    lowerColor: Color,
    upperColorEdge: Float = 0.0f,
    lowerColorEdge: Float = 1.0f
): Brush {
    require(upperColorEdge in 0.0f..1.0f) {
        "upperColorEdge must be between 0.0 and 1.0"
    }
    require(lowerColorEdge in 0.0f..1.0f) {
        "lowerColorEdge must be between 0.0 and 1.0"
    }

    // Solid upper color above upperColorEdge, solid lower below lowerColorEdge, blended between;
    // e.g. 0.3 and 0.7 give 30% solid each end and a 40% blend.
    return Brush.verticalGradient(
        0.0f to upperColor,
        upperColorEdge to upperColor,
        lowerColorEdge to lowerColor,
        1.0f to lowerColor
    )
}

/**
 * 水平二色のグラデーションを作成します
 *
 * @param leftColor 左部の色
 * @param rightColor 右部の色
 * @param leftColorEdge 右部の色が完全に適用される範囲の左端の位置 (0.0F~1.0F)
 */
fun horizontalTwoToneGradient(
    leftColor: Color,
    rightColor: Color,
    leftColorEdge: Float = 1.0f
): Brush {
    require(leftColorEdge in 0.0f..1.0f) {
        "leftColorEdge must be between 0.0 and 1.0"
    }

    // Only position 0 is pure left color; e.g. edge 0.6 blends across the left 60%, then solid
    // right.
    return Brush.horizontalGradient(
        0.0f to leftColor,
        leftColorEdge to rightColor,
        1.0f to rightColor
    )
}
