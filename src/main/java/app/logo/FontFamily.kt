package app.logo

import android.graphics.Typeface

/**
 * The typefaces that the chart draws its texts with: [ric] for axis and crosshair labels, [primary]
 * for the labels laid on the chart surface.
 */
object FontFamily {
    val ric: Typeface by lazy { Typeface.create("sans-serif", Typeface.NORMAL) }
    val primary: Typeface by lazy { Typeface.create("sans-serif-medium", Typeface.NORMAL) }
}
