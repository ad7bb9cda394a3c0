/*
 * Holds composable lambdas that draw JalnoRa at full width below a small top padding, and exposes
 * a version wrapped in AppTheme.
 */
package app.jalnora

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import IxmeVo.AppTheme

object JalnoRaComposables {

    private val jalnoRaLambda: @Composable () -> Unit = {
        JalnoRa(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.paddings.small)
        )
    }
    /**
     * Passes the padded lambda to AppTheme as its content.
     */
    val previewLambda: @Composable () -> Unit = { AppTheme(jalnoRaLambda) }
}
