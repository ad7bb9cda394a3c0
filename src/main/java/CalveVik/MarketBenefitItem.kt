/*
 * Renders one marketplace benefit card. A cropped background image is chosen by kind, and a header
 * row holds a kind tag, an optional level tag and an info icon. Below come the title, the subtitle
 * and a full-width action button. Callers supply the price formatter and the three click
 * callbacks, and each callback receives the same BenefitCatalog that was drawn. The benefit status
 * drives several things together: which callback the button fires, whether it is enabled or
 * loading, which icons and label it shows, and whether the low-balance message appears under it.
 */
package CalveVik

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import CalveVik.BenefitCatalog.BenefitKind
import CalveVik.BenefitCatalog.BenefitLevel
import CalveVik.BenefitCatalog.BenefitStatus
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import components.Tag
import resources.R
import IxmeVo.AppTheme

@Composable
fun MarketBenefitItem(
    vo: BenefitCatalog,
    mapPrice: (Long) -> String,
    onInfoClick: (BenefitCatalog) -> Unit,
    onBuyClick: (BenefitCatalog) -> Unit,
    onDownloadClick: (BenefitCatalog) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip sits on the Box, so the background and the content both stay inside the card shape.
    // The Image uses matchParentSize, which means it takes the size the Column measures and never
    // enlarges the card itself.
    Box(modifier = modifier.clip(AppTheme.shapes.card)) {
        // Background picture chosen by the benefit kind, stretched under the content
        Image(
            painter = painterResource(vo.kind.getTypeIconRes()),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )

        Column(modifier = Modifier.padding(AppTheme.paddings.medium)) {
            Info(
                vo = vo,
                onInfoClick = onInfoClick,
                modifier = Modifier.padding(bottom = AppTheme.paddings.small),
            )

            Text(
                text = vo.title,
                modifier = Modifier.padding(bottom = AppTheme.paddings.xSmall),
                style = AppTheme.typography.title,
            )
            Text(
                text = vo.subtitle,
                modifier = Modifier.padding(bottom = AppTheme.paddings.medium),
                style = AppTheme.typography.body,
            )

            ActionButtonBlock(
                vo = vo,
                mapPrice = mapPrice,
                onBuyClick = onBuyClick,
                onDownloadClick = onDownloadClick,
            )
        }
    }
}

@Composable
private fun Info(vo: BenefitCatalog, onInfoClick: (BenefitCatalog) -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TypeTagView(kind = vo.kind)
        // The level is nullable. When it is null, neither the level tag nor its start padding is
        // drawn, so the kind tag stands alone.
        vo.level?.let { level ->
            LevelTagView(level = level, modifier = Modifier.padding(start = AppTheme.paddings.small))
        }
        // The weighted spacer takes the leftover width, which pushes the info icon to the row's
        // end however long the tags are.
        Spacer(modifier = Modifier.weight(1f))
        // Clipping before clickable bounds the click feedback to the icon-button shape. The test
        // tag lets UI tests find this icon.
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier
                .testTag("InfoButton")
                .clip(AppTheme.shapes.iconButton)
                .clickable { onInfoClick(vo) },
            tint = AppTheme.colors.infoIcon,
        )
    }
}

@Composable
private fun TypeTagView(kind: BenefitKind) {
    Tag(
        text = getText(kind),
        textColor = AppTheme.colors.tagText,
        backgroundColor = AppTheme.colors.tagBackground,
    )
}

/**
 * Unlike the kind tag, which has a fixed theme background, this tag's background color comes from
 * the level.
 */
@Composable
private fun LevelTagView(level: BenefitLevel, modifier: Modifier = Modifier) {
    Tag(
        text = getText(level),
        modifier = modifier,
        textColor = AppTheme.colors.tagText,
        backgroundColor = getBackgroundColor(level),
    )
}

/**
 * The ColumnScope receiver lets AnimatedVisibility use its column overload, so the message expands
 * and collapses vertically instead of just appearing.
 */
@Composable
private fun ColumnScope.ActionButtonBlock(
    vo: BenefitCatalog,
    mapPrice: (Long) -> String,
    onBuyClick: (BenefitCatalog) -> Unit,
    onDownloadClick: (BenefitCatalog) -> Unit,
) {
    ActionButton(
        vo = vo,
        mapPrice = mapPrice,
        onBuyClick = onBuyClick,
        onDownloadClick = onDownloadClick,
        modifier = Modifier.fillMaxWidth(),
    )
    // NOT_ENOUGH_BALANCE is the only status that shows this message, and it is also the only
    // status that disables the button.
    AnimatedVisibility(visible = vo.status == BenefitStatus.NOT_ENOUGH_BALANCE) {
        Text(text = stringResource(R.string.notEnoughBalanceText))
    }
}

@Composable
private fun ActionButton(
    vo: BenefitCatalog,
    mapPrice: (Long) -> String,
    onBuyClick: (BenefitCatalog) -> Unit,
    onDownloadClick: (BenefitCatalog) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only BUY and DOWNLOAD dispatch a callback. NOT_ENOUGH_BALANCE is already disabled, and
    // LOADING reaches the else branch, so a tap during loading fires nothing.
    CustomButton(
        testTag = "MainActionButton",
        style = ButtonStyle.Primary,
        scale = ButtonStyle2.Filled,
        onClick = {
            when (vo.status) {
                BenefitStatus.BUY -> onBuyClick(vo)
                BenefitStatus.DOWNLOAD -> onDownloadClick(vo)
                else -> Unit
            }
        },
        modifier = modifier,
        enabled = vo.status != BenefitStatus.NOT_ENOUGH_BALANCE,
        isLoading = vo.status == BenefitStatus.LOADING,
    ) {
        // The download icon leads the label, while the price icon trails it for both priced
        // statuses.
        if (vo.status == BenefitStatus.DOWNLOAD) {
            Icon(
                painter = painterResource(R.drawable.ic_download),
                contentDescription = null,
                modifier = Modifier.padding(end = AppTheme.paddings.small),
                tint = LocalContentColor.current,
            )
        }
        // All content is tinted from the ambient content color read at this point, so the label
        // and both icons share one tint.
        Text(
            text = getButtonText(vo.status, vo.price, mapPrice),
            color = LocalContentColor.current,
        )
        if (vo.status == BenefitStatus.BUY || vo.status == BenefitStatus.NOT_ENOUGH_BALANCE) {
            Icon(
                painter = painterResource(R.drawable.ic_price),
                contentDescription = null,
                modifier = Modifier.padding(start = AppTheme.paddings.xSmall),
                tint = LocalContentColor.current,
            )
        }
    }
}

@Composable
private fun getButtonText(status: BenefitStatus, price: Long, mapPrice: (Long) -> String): String = when (status) {
    BenefitStatus.BUY, BenefitStatus.NOT_ENOUGH_BALANCE -> stringResource(R.string.buyText) + " " + mapPrice(price).toString()
    BenefitStatus.DOWNLOAD -> stringResource(R.string.downloadText)
    BenefitStatus.LOADING -> stringResource(R.string.loadingText)
}

/**
 * Maps each kind to its tag label. The when is exhaustive over both kinds, so a new kind forces a
 * new string choice.
 */
@Composable
private fun getText(kind: BenefitKind): String = stringResource(
    when (kind) {
        BenefitKind.BONUS -> R.string.bonusText
        BenefitKind.STRATEGY -> R.string.strategyText
    },
)

/**
 * Overloads the kind version by parameter type, so callers pick the label lookup simply by passing
 * a kind or a level.
 */
@Composable
private fun getText(level: BenefitLevel): String = stringResource(
    when (level) {
        BenefitLevel.EASY -> R.string.easyText
        BenefitLevel.MEDIUM -> R.string.mediumText
        BenefitLevel.ADVANCED -> R.string.advancedText
    },
)

/**
 * Gives each level its own theme color. It is composable because it reads the theme.
 */
@Composable
private fun getBackgroundColor(level: BenefitLevel): Color = when (level) {
    BenefitLevel.EASY -> AppTheme.colors.easy
    BenefitLevel.MEDIUM -> AppTheme.colors.medium
    BenefitLevel.ADVANCED -> AppTheme.colors.advanced
}

/**
 * Returns only a drawable id, with no composable work. The caller turns the id into a painter.
 */
private fun BenefitKind.getTypeIconRes(): Int = when (this) {
    BenefitKind.BONUS -> R.drawable.img_bonus
    BenefitKind.STRATEGY -> R.drawable.img_strategy
}
