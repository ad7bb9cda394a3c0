/*
 * Renders an offer panel with a header row showing an asset icon and title, an optional question
 * line, and a row of two equal-width disagree and agree buttons. All shown content and button
 * state come from the DormeNoOfferVO passed in. The composables hold no state of their own and
 * only forward button clicks to the two callbacks. To change what is enabled or selected, the
 * caller must supply a new vo. Title is a private helper that only DormeNoOffer uses.
 */
package app.dormeno.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import PredictionMarketAssets.AssetImageData
import app.syrivan.DormeNoOfferVO
import app.text.TextSource
import app.text.text
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import IxmeVo.AppThemeAccessors as AppTheme
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun DormeNoOffer(
    vo: DormeNoOfferVO,
    onAgreeButtonClick: () -> Unit,
    onDisagreeButtonClick: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Title(
            assetImageData = vo.assetImageData,
            assetTitle = vo.assetTitle,
        )
        // When question is null, nothing is emitted here, and the button row sits straight under
        // the title, separated only by its own large top padding.
        vo.question?.let { question ->
            Text(
                text = question.text(),
                modifier = Modifier.padding(top = AppTheme.spacing.medium),
                style = AppTheme.typography.body,
            )

        }

        // Both buttons take weight(1f) with a medium gap between them, so each gets half of the
        // width left after the gap. Disagree sits at the start and agree at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.large),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        ) {
            // The enabled and selected flags are read per button from the vo, so the caller
            // decides independently which button is active or highlighted.
            CustomButton(
                testTag = "DisagreeButton",
                style = ButtonStyle.Neutral,
                scale = ButtonStyle2.Filled,
                onClick = onDisagreeButtonClick,
                modifier = Modifier.weight(1f),
                shape = AppTheme.shapes.medium,
                enabled = vo.disagreeButton.isEnabled,
                selected = vo.disagreeButton.isSelected,
            ) {
                Text(text = stringResource(R.string.fake_prediction_disagree))
            }
            CustomButton(
                testTag = "AgreeButton",
                style = ButtonStyle.Primary,
                scale = ButtonStyle2.Filled,
                onClick = onAgreeButtonClick,
                modifier = Modifier.weight(1f),
                shape = AppTheme.shapes.medium,
                enabled = vo.agreeButton.isEnabled,
                selected = vo.agreeButton.isSelected,
            ) {
                Text(text = stringResource(R.string.fake_prediction_agree))
            }
        }

    }
}

@Composable
private fun Title(
    assetImageData: AssetImageData,
    assetTitle: TextSource,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon URL is supplied through a lambda. If loading fails, the placeholder drawable is
        // drawn instead, and the same drawable stands in for the image in Compose previews.
        GlideImage(
            imageModel = { assetImageData.iconUrl },
            modifier = Modifier.size(AppTheme.sizes.icon),
            imageOptions = ImageOptions(contentScale = ContentScale.Fit),
            previewPlaceholder = painterResource(R.drawable.ic_asset_placeholder),
            failure = {
                Image(
                    painter = painterResource(R.drawable.ic_asset_placeholder),
                    contentDescription = null,
                )
            },
        )
        // The start padding keeps the title apart from the icon, and the row centers both
        // vertically, so a taller text style stays aligned with the fixed-size icon.
        Text(
            text = assetTitle.text(),
            modifier = Modifier.padding(start = AppTheme.spacing.medium),
            style = AppTheme.typography.title,
        )
    }

}
