/*
 * Converts density-independent pixels to physical pixels by multiplying by the application's
 * display density.
 */
package app.ui.textview

import com.lorremex.trading.MainApplication

object DpConverter {
  @JvmStatic
  fun dpToPx(dp: Float): Float {
    val scale = MainApplication.instance.applicationContext.resources.displayMetrics.density
    return dp * scale
  }
}
