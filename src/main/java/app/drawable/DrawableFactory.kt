package app.drawable

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

/**
 * Drawables that the chart overlays paint their views with.
 */
object DrawableFactory {

    /**
     * A top-to-bottom gradient through [colors], each placed at the matching fraction of
     * [positions] (0 is the top edge, 1 the bottom), resized with the view it backs.
     */
    fun createGradient(colors: IntArray, positions: FloatArray): Drawable =
        PaintDrawable().apply {
            shape = RectShape()
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader =
                    LinearGradient(0f, 0f, 0f, height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
            }
        }
}
