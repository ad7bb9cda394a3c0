/*
 * Holds composable lambdas as single shared values. One is a toolbar row. The other is a full-size
 * screen body that renders the ChartAmountPresets states through detailedContent, formats amounts
 * with MoneyFormatter.mapBalance and drops every intent.
 */
package app.dormeno.detailed

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import app.money.MoneyFormatter
import app.compose.ext.generateCyclingPreviewState
import IxmeVo.AppThemeAccessors as AppTheme
import lanterel.toolbar.ui.LanterelToolbarView

/**
 * An object's vals are created once, so each composition reuses the same lambda instances.
 */
internal object DormeNoScreenSingletons {
    /**
     * The toolbar fills the row width and is padded only on its end edge, by the theme's small
     * padding.
     */
    val toolbarContent: @Composable RowScope.() -> Unit = {
        LanterelToolbarView(
            modifier = Modifier.fillMaxWidth().padding(end = AppTheme.paddings.small)
        )
    }

    // Screen content cycling through the preset states, amounts shown as balances.
    private val screenContent: @Composable () -> Unit = {
        val state = generateCyclingPreviewState(ChartAmountPresets.options).value
        detailedContent(
            state = state,
            formatIncome = MoneyFormatter::mapBalance,
            formatInvestment = MoneyFormatter::mapBalance,
            onIntent = {},
            modifier = Modifier.fillMaxSize()
        )
    }
}
