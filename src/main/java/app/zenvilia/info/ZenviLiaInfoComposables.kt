/*
 * Wraps the info screen content in the app theme, as one composable lambda for a fragment.
 */
package app.zenvilia.info

import androidx.compose.runtime.Composable
import screens.TradersWayInfoContent
import IxmeVo.AppTheme

object ZenviLiaInfoComposables {

    private val infoLambda: @Composable () -> Unit = {
        TradersWayInfoContent()
    }

    val fragmentLambda: @Composable () -> Unit = {
        AppTheme(content = infoLambda)
    }

}
