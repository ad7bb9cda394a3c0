package app.chart.cursor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import IxmeVo.AppTheme as AppThemeTokens

/**
 * The DRT range's box between its high and low rates: a band for an asset's range; for an open deal
 * the band with the part of its time gone by filled in the win or loss colour.
 */
@Composable
fun AnnotationsLayout(vo: PriceRange) {
    val colors = AppThemeTokens.colors
    Box(Modifier.fillMaxSize().background(colors.accent.copy(alpha = 0.12f))) {
        if (vo is PriceRange.Deal) {
            val color = if (vo.isWin) colors.profit else colors.loss
            Box(Modifier.fillMaxHeight().fillMaxWidth(vo.progress).background(color.copy(alpha = 0.24f)))
        }
    }
}
