/*
 * Builds a cashback card with the upcoming balance, a bordered countdown panel and a full-width
 * trade button. The caller supplies the current-time source and the two formatters, and this file
 * passes them through unchanged. The time source and time formatter go only to TimerBlock, then on
 * to TimerText. The balance formatter goes only to AnimatedBalanceText, and no state is held here.
 */
package cashback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.AnimatedBalanceText
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import androidx.compose.material3.Icon
import com.lorremex.trading.R
import app.ui.components.TimerText
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Компонент отображения будущего кешбэка.
 *
 * Общая логика:
 *  - Фоновая карточка: фон, скругления и отступы из темы.
 *  - Баланс (предстоящий кешбэк) — AnimatedBalanceText.
 *  - Таймер обратного отсчёта (TimerBlock).
 *  - Кнопка перехода к торговле.
 */
@Composable
public fun FutureCashbackItem(
    vo: FutureCashbackItemVO,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String,
    mapBalance: (Long) -> String,
    onTradeButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the surface colour and card shape cover the padded area
    // too. spacedBy puts one medium gap between each pair of the three children, with none at the
    // edges.
    Column(
        modifier = modifier
            .background(AppTheme.colors.surface, AppTheme.shapes.card)
            .padding(AppTheme.paddings.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.paddings.medium),
    ) {
        /** Сумма предстоящего кешбэка. */
        AnimatedBalanceText(
            balance = vo.balance,
            mapBalance = mapBalance,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background, AppTheme.shapes.medium)
                .padding(AppTheme.paddings.medium),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )

        // The clock is never read here: getCurrentTimeMs is only forwarded, so this card does no
        // countdown arithmetic itself.
        TimerBlock(vo.endTimeMs, getCurrentTimeMs, mapTime)

        // The "TradeButton" test tag lets UI tests find the button. The click is handled entirely
        // by the caller's onTradeButtonClick.
        CustomButton(
            testTag = "TradeButton",
            style = ButtonStyle.Primary,
            scale = ButtonStyle2.Filled,
            onClick = onTradeButtonClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = stringResource(R.string.future_cashback_all_cashback))
        }
    }
}

/**
 * The border is applied before padding, so the outline sits on the outer edge and the content is
 * inset from it.
 */
@Composable
private fun TimerBlock(
    endTimeMs: Long,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                AppTheme.dimens.borderWidth,
                AppTheme.colors.border,
                AppTheme.shapes.medium
            )
            .padding(AppTheme.paddings.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.paddings.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services. The
        // caption below carries the meaning.
        Icon(
            painter = painterResource(R.drawable.gallery_bonus_notification_off),
            contentDescription = null,
            tint = AppTheme.colors.iconTint
        )

        Text(
            text = stringResource(R.string.future_cashback_description),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption
        )

        // Arguments are positional, in the order endTimeMs, getCurrentTimeMs, mapTime.
        TimerText(endTimeMs, getCurrentTimeMs, mapTime, style = AppTheme.typography.title)
    }
}
