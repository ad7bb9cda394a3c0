/*
 * Provides a preview that renders BaseStockChart through AppTheme, with the chart passed to
 * AppTheme.
 */
package app.dormeno.deals

import IxmeVo.AppTheme
import androidx.compose.runtime.Composable
import dormeno.BaseStockChart

object DormeNoDealsComposables {


    val dealsPreview: @Composable () -> Unit = {
        AppTheme(emptyDealsPreview)
    }

    private val emptyDealsPreview = @Composable {
        BaseStockChart()
    }

}
