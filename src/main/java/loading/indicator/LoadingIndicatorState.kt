/*
 * Immutable indicator settings: shown or not, plus an ARGB color, transparent by default.
 */
package loading.indicator

import android.graphics.Color
import androidx.annotation.ColorInt

data class LoadingIndicatorState(
    val showLoadingIndicator: Boolean = false,
    @ColorInt val indicatorColor: Int = Color.TRANSPARENT,
)
