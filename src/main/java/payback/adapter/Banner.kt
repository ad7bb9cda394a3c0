package payback.adapter

import IxmeVo.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import modifiers.rounded
import com.lorremex.trading.R

/**
 * The crypto payback banner at the top of the cashier's payment methods: the payback [percent]; a
 * tap shows the crypto methods. Written because no file holds it: PaybackBannerViewHolder shows it.
 */
@Composable
internal fun Banner(percent: String, onClick: () -> Unit) {
    Text(
        text = stringResource(id = R.string.crypto_payback_banner, percent),
        modifier = Modifier
            .fillMaxWidth()
            .rounded(AppTheme.shapes.small)
            .background(AppTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(AppTheme.paddings.medium),
        color = AppTheme.colors.onSurface,
        style = AppTheme.typography.bodyMedium,
    )
}
