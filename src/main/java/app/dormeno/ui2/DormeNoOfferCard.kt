package app.dormeno.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.syrivan.DormeNoCardVO
import app.text.text
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * One fake-prediction offer: its asset and question, the majority's votes, and the disagree and
 * agree buttons; a tap elsewhere on the card opens the offer.
 */
@Composable
internal fun DormeNoOfferCard(
    offer: DormeNoCardVO,
    onAgreeClick: () -> Unit,
    onDisagreeClick: () -> Unit,
    onCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val vo = offer.dormeNoOfferVO
    Column(
        modifier = modifier.testTag("DormeNoOfferCard").clickable(onClick = onCardClick),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
    ) {
        Text(text = vo.assetTitle.text(), style = AppTheme.typography.titleMedium)
        vo.question?.let { Text(text = it.text(), style = AppTheme.typography.bodyMedium) }
        Text(
            text = stringResource(R.string.fake_prediction_votes, offer.miriRixVO.disagreeCount, offer.miriRixVO.agreeCount),
            style = AppTheme.typography.bodySmall,
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)) {
            CustomButton(
                testTag = "DisagreeButton",
                style = ButtonStyle.Neutral,
                scale = ButtonStyle2.Filled,
                onClick = onDisagreeClick,
                modifier = Modifier.weight(1f),
                enabled = vo.disagreeButton.isEnabled,
                selected = vo.disagreeButton.isSelected,
            ) { Text(text = stringResource(R.string.fake_prediction_disagree)) }
            CustomButton(
                testTag = "AgreeButton",
                style = ButtonStyle.Primary,
                scale = ButtonStyle2.Filled,
                onClick = onAgreeClick,
                modifier = Modifier.weight(1f),
                enabled = vo.agreeButton.isEnabled,
                selected = vo.agreeButton.isSelected,
            ) { Text(text = stringResource(R.string.fake_prediction_agree)) }
        }
    }
}
