/*
 * Draws a row of two equal-width outlined buttons for picking NO or YES on a prediction, each
 * showing its label followed by its price. The caller owns the choice: `selected` decides which
 * button is highlighted, and a tap only calls the matching callback. The highlight changes only
 * when the caller passes a new `selected`.
 */
package predictions.buy.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition.Option
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun PredictionOptionsBlock(
    noPrice: String,
    yesPrice: String,
    selected: Option?,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The buttons are centered vertically with the theme's size4 gap between them, and each has
    // weight 1f, so they split the remaining width equally.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.size4),
    ) {
        val colors = AppTheme.colors

        // NO sits on the left and uses the theme's negative color as its selected background; a
        // null `selected` leaves both buttons unselected.
        CustomButton(
            "DisagreeButton",
            content = {
                Text(
                    text = stringResource(R.string.option_no),
                )
                Text(
                    text = noPrice,
                    modifier = Modifier.padding(start = AppTheme.spacing.size10),
                )
            },
            onClick = onNoClick,
            style = ButtonStyle.outline(
                selectedBackgroundColor = colors.negative,
            ),
            scale = ButtonStyle2.ButtonRole,
            shape = AppTheme.shapes.button,
            selected = selected == Option.NO,
            modifier = Modifier.weight(1f),
        )

        // YES mirrors NO but uses the positive color, and its price is offset from the label by
        // size10 padding.
        CustomButton(
            "AgreeButton",
            content = {
                Text(
                    text = stringResource(R.string.option_yes),
                )
                Text(
                    text = yesPrice,
                    modifier = Modifier.padding(start = AppTheme.spacing.size10),
                )
            },
            onClick = onYesClick,
            style = ButtonStyle.outline(
                selectedBackgroundColor = colors.positive,
            ),
            scale = ButtonStyle2.ButtonRole,
            shape = AppTheme.shapes.button,
            selected = selected == Option.YES,
            modifier = Modifier.weight(1f),
        )
    }
}
