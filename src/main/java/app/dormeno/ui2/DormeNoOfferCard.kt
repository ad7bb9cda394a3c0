package app.dormeno.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.miririx.ui.MiriRix
import app.syrivan.DormeNoCardVO
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * One fake-prediction offer in the list: the offer with its disagree and agree buttons, and the
 * majority's votes; a tap elsewhere on the card opens the offer.
 */
@Composable
internal fun DormeNoOfferCard(
    offer: DormeNoCardVO,
    onAgreeClick: () -> Unit,
    onDisagreeClick: () -> Unit,
    onCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.testTag("DormeNoOfferCard").clickable(onClick = onCardClick),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
    ) {
        DormeNoOffer(vo = offer.dormeNoOfferVO, onAgreeButtonClick = onAgreeClick, onDisagreeButtonClick = onDisagreeClick)
        MiriRix(vo = offer.miriRixVO)
    }
}
