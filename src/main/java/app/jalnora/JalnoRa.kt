package app.jalnora

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import IxmeVo.AppTheme
import modifiers.rounded
import com.lorremex.trading.R

/**
 * The trust banner at the top of the cashier's payment methods: says that payments are protected
 * before the user picks a method. It shows the same text for every user and country.
 */
@Composable
fun JalnoRa(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .rounded(AppTheme.shapes.small)
            .background(AppTheme.colors.surface)
            .padding(AppTheme.paddings.medium),
    ) {
        Text(
            text = stringResource(id = R.string.cashier_trust_banner_title),
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.titleSmall,
        )
        Text(
            text = stringResource(id = R.string.cashier_trust_banner_text),
            modifier = Modifier.padding(top = AppTheme.paddings.xSmall),
            color = AppTheme.colors.secondary,
            style = AppTheme.typography.bodySmall,
        )
    }
}
