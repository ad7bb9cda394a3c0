/*
 * Renders one cashback card as a vertical column: a picture picked by the card's type, the balance
 * shown through AnimatedBalanceText, a main action button and a status text beneath it. The status
 * field alone drives the button's enabled and loading states and the choice of description string.
 * Both picker helpers are composable because they read resources.
 */
package cashback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.AnimatedBalanceText
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as ButtonStyles

/**
 * The caller owns formatting and the action: mapBalance turns the raw Long balance into display
 * text, and onGetCashbackButtonClick is passed straight to the button.
 */
@Composable
fun ActualCashbackItem(
    vo: ActualCashbackItemVO,
    mapBalance: (Long) -> String,
    onGetCashbackButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(ButtonStyles.colors.surface, ButtonStyles.shapes.card)
            .padding(ButtonStyles.paddings.medium),
        verticalArrangement = Arrangement.spacedBy(ButtonStyles.paddings.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the picture as decorative, so accessibility services
        // skip it. sizeIn only caps its size and sets no minimum.
        Image(
            painter = getImage(vo.type),
            contentDescription = null,
            modifier = Modifier.sizeIn(maxWidth = 287.dp, maxHeight = 151.dp),
        )

        // The raw balance and the formatter are passed together, so the caller chooses how the
        // number reads.
        AnimatedBalanceText(
            vo.balance,
            mapBalance,
            modifier = Modifier
                .fillMaxWidth()
                .background(ButtonStyles.colors.background, ButtonStyles.shapes.medium)
                .padding(ButtonStyles.paddings.medium),
            textAlign = TextAlign.Center,
            style = ButtonStyles.typography.title,
        )

        // Only AVAILABLE enables the button. LOADING disables it and shows its loading state, and
        // NOT_AVAILABLE disables it with no loading state.
        val isAvailable = vo.status == ActualCashbackItemVO.ActualCashbackStatus.AVAILABLE
        CustomButton(
            testTag = "MainActionButton",
            style = ButtonStyle.Primary,
            scale = ButtonStyle2.Filled,
            onClick = onGetCashbackButtonClick,
            modifier = Modifier
                .fillMaxWidth(),
            enabled = isAvailable,
            isLoading = vo.status == ActualCashbackItemVO.ActualCashbackStatus.LOADING,
            content = CashbackItemComposables.customButtonLambda,
        )

        Text(
            text = getDescription(vo.status),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ButtonStyles.paddings.medium),
            color = ButtonStyles.colors.textSecondary,
            style = ButtonStyles.typography.body,
        )
    }
}

@Composable
private fun getDescription(status: ActualCashbackItemVO.ActualCashbackStatus): String {
    // The when is exhaustive over the enum, so adding a status will not compile until a branch
    // exists here. LOADING reuses the AVAILABLE text, so the description stays the same while
    // loading.
    return when (status) {
        ActualCashbackItemVO.ActualCashbackStatus.AVAILABLE -> {
            stringResource(R.string.cashback_text_description)
        }

        ActualCashbackItemVO.ActualCashbackStatus.NOT_AVAILABLE ->
            stringResource(R.string.cashback_text_error)
        ActualCashbackItemVO.ActualCashbackStatus.LOADING ->
            stringResource(R.string.cashback_text_description)
    }
}

@Composable
private fun getImage(type: ActualCashbackItemVO.ActualCashbackType): Painter {
    // Exhaustive over the types, so each new type needs its own drawable branch.
    return when (type) {
        ActualCashbackItemVO.ActualCashbackType.USUAL -> painterResource(R.drawable.cashback_image_usual)
        ActualCashbackItemVO.ActualCashbackType.PREMIUM -> painterResource(R.drawable.cashback_image_premium)
    }
}
