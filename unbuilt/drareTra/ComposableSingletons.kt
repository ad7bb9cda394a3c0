/*
 * Holds composable lambdas for a balance card: a dash placeholder, a footnote naming the
 * inactive-account-fee date, and a progress spinner, each run inside an AnimatedVisibilityScope. A
 * private preview lambda steps through a fixed list of UiResult values, including success with
 * several balances, loading and empty both with and without earlier data, and passes the current
 * one to MarketBalance. It also passes a remembered CurrencyFormatter's format function and an
 * animated coin. The states reuse the shared sample from BalanceDateHolder, so changing that
 * sample changes every success, loading and empty state here that is built from it.
 */
package drareTra

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.market.balance.CurrencyFormatter
import app.model.UiResult
import calleLio.DrareTraState
import preview.generateCyclingPreviewState
import resources.R
import IxmeVo.AppThemeAccessors as AppTheme

internal object ComposableSingletons {
    /**
     * The received result is ignored, so the same tertiary dash is shown whatever state is passed
     * in.
     */
    val lambda1: @Composable AnimatedVisibilityScope.(UiResult<DrareTraState>) -> Unit = { _ ->
        Text(
            text = "–",
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.caption
        )
    }

    /**
     * The date string is used as the format argument of the string resource, so it appears exactly
     * as given, for example "10 Jun 2025".
     */
    val lambda2: @Composable AnimatedVisibilityScope.(String) -> Unit = { inactiveFeeDate ->
        Text(
            text = stringResource(R.string.become_eligible_for_inactive_account_fee_on, inactiveFeeDate),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.footnote
        )
    }

    /**
     * Any data carried by the loading result is ignored; only a spinner sized by zoomImageSize is
     * drawn.
     */
    val lambda3: @Composable AnimatedVisibilityScope.(UiResult.Loading<DrareTraState>) -> Unit = { _ ->
        CircularProgressIndicator(
            modifier = Modifier.size(AppTheme.sizes.zoomImageSize),
            color = AppTheme.colors.accent,
            strokeWidth = AppTheme.strokes.medium
        )
    }

    // Preview content that cycles the balance card through its result states.
    private val lambda4: @Composable () -> Unit = {
        val balanceState = BalanceDateHolder.balanceDate

        val state by generateCyclingPreviewState(
            listOf<UiResult<DrareTraState>>(
                UiResult.Success(balanceState),
                UiResult.Loading(null),
                UiResult.Empty(null),
                UiResult.Loading(null),
                UiResult.Success(balanceState),
                UiResult.Success(balanceState.copy(balance = 407_770L)),
                UiResult.Success(balanceState.copy(balance = 619_990L)),
                UiResult.Success(balanceState.copy(balance = 0L, lastWithdraw = null)),
                UiResult.Loading(balanceState),
                UiResult.Empty(balanceState)
            )
        )

        val formatter = remember { CurrencyFormatter() }

        MarketBalance(state, true, formatter::format, { }) {
            // Content passed as MarketBalance's trailing lambda, padded by the theme's small
            // spacing.
            AnimatedMarketCoin(modifier = Modifier.padding(AppTheme.paddings.smallSpacing))
        }
    }
}
