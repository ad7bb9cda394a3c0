package composable

import LambdaCacheHolder.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import ui.dialog.Text

object RateAppComposables {

    /**
     * Stored once in an object, so every caller gets the same lambda instance.
     */
    val rateAppButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(ResourceIds5.rate_app_button))
    }
}
