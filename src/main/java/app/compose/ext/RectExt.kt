package app.compose.ext

import androidx.compose.ui.geometry.Rect

/** True if [other] lies entirely within this rect. */
fun Rect.contains(other: Rect): Boolean {
    // Edges are inclusive, so a rect contains itself and edge-sharing rects count as inside.
    return other.left >= this.left && other.top >= this.top && other.right <= this.right && other.bottom <= this.bottom
}
