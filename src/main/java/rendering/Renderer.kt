package rendering

import android.graphics.Canvas

/** Draws over a decoded image's frame and tells how opaque the frame is afterwards. */
fun interface Renderer {
    fun render(canvas: Canvas): OpacityMode
}
