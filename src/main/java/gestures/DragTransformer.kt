package gestures

/** How a dragged card looks: its corner radius as a fraction of the full radius, offset, tilt and scale. */
data class DragTransformState(
    val radiusFraction: Float,
    val translationX: Float,
    val translationY: Float,
    val rotationX: Float,
    val rotationY: Float,
    val scale: Float,
)

/**
 * Turns a downward drag into the card's look: the card follows the finger down and, as the drag
 * nears [dismissDistance], rounds its corners, shrinks and tilts toward the side of the screen the
 * finger is on (x against [screenWidth]).
 */
class DragTransformer(
    private val screenWidth: Float,
    private val dismissDistance: Float,
) {

    fun transform(x: Float, distanceY: Float): DragTransformState {
        val progress = (distanceY / dismissDistance).coerceIn(0f, 1f)
        // -1 at the left edge, 0 in the middle, 1 at the right edge.
        val side = (x / screenWidth * 2 - 1).coerceIn(-1f, 1f)
        return DragTransformState(
            radiusFraction = progress,
            translationX = side * progress * screenWidth * MAX_SHIFT,
            translationY = distanceY,
            rotationX = progress * MAX_ROTATION_X,
            rotationY = -side * progress * MAX_ROTATION_Y,
            scale = 1f - progress * MAX_SHRINK,
        )
    }

    private companion object {
        const val MAX_SHIFT = 0.1f
        const val MAX_ROTATION_X = 1f
        const val MAX_ROTATION_Y = 4f
        const val MAX_SHRINK = 0.2f
    }
}
