/*
 * Renders an information screen about a market unit: a header image, several titled text sections
 * and a formula row that puts the user's turnover beside a fixed value of one unit.
 * MarketInfoUiScreen gets a BalanceViewModel, collects its state and passes it to
 * LoadingContentWithFlag. That component's success lambda maps the loaded state through the view
 * model's uiStateMapper into MarketInfoUiModel for MarketInfoContent. Only the turnover comes from
 * that model; every other text is a string resource, often formatted with the shared term and unit
 * strings. The section composables emit Title and Paragraph straight into the caller's Column, so
 * they share its spacing.
 */
package market.info.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.LoadingContentWithFlag
import app.ui.toolbar.ToolbarScreen
import app.marketinfo.MarketInfoUiState as MarketInfoUiModel
import modifiers.screenBackground
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import resources.R
import org.orbitmvi.orbit.compose.collectAsState
import app.text.TextSource
import text.asAnnotatedString
import text.fromString
import text.resolve
import IxmeVo.AppTheme
import app.balance.viewmodel.BalanceViewModel

/**
 * Builds the scrolling body from an already mapped model; sections appear in call order, so
 * reordering these calls reorders the screen.
 */
@Composable
private fun MarketInfoContent(state: MarketInfoUiModel) {
    // Modifiers placed before verticalScroll act on the viewport, while the padding placed after
    // it insets the scrolled content and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground(AppTheme.spacing.large, AppTheme.backgrounds.screen)
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
    ) {
        // Decorative header: a null contentDescription keeps it out of accessibility, and Crop
        // fills the full width at a fixed 104dp height, cutting off any overflow.
        Image(
            painter = painterResource(R.drawable.market_info_header),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(104.dp),
            contentScale = ContentScale.Crop
        )

        // Each Title and Paragraph inside a block becomes its own child of this Column, so
        // spacedBy(medium) separates every one of them. A block's padded last paragraph gives a
        // gap of large plus medium before the next block.
        WhatIsBlock()
        HowToEarnBlock()

        // The turnover fills the formula's left box; the vertical padding sets this row apart from
        // the text blocks around it.
        FormulaBlock(
            state.turnover,
            Modifier.padding(vertical = AppTheme.spacing.large)
        )

        HowToUseBlock()
        ExpirationBlock()
        NeedToKnowBlock()
    }
}

@Composable
fun MarketInfoUiScreen() {
    // The factory is read from LocalViewModelConfig, so that composition local must be provided
    // above this screen.
    val viewModel: BalanceViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // Delegated state: each new state from the view model's orbit container recomposes this
    // screen.
    val state by viewModel.collectAsState()
    // The toolbar title uses the same formatted resource as WhatIsBlock's heading,
    // market_info_title with the unit string as its argument; the tag identifies the root in UI
    // tests.
    ToolbarScreen(
        fromString(
            stringResource(
                R.string.market_info_title,
                stringResource(R.string.market_info_unit)
            )
        ),
        Modifier.testTag("MarketInfoRoot")
    ) {
        // Only the success state reaches the content lambda, and refreshBalance is handed over as
        // the callback. The mapper runs each time this lambda recomposes, since its result is not
        // remembered.
        LoadingContentWithFlag(
            state,
            viewModel::refreshBalance,
            Modifier.fillMaxSize()
        ) { successState ->
            MarketInfoContent(
                viewModel.uiStateMapper.toUiState(successState)
            )
        }
    }
}

/**
 * Headline style, used for the first line of every section.
 */
@Composable
private fun Title(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.headline,
    )
}

/**
 * Body style; blocks pass a bottom-padding modifier through the optional parameter to end a
 * section.
 */
@Composable
private fun Paragraph(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.body,
    )
}

@Composable
private fun HowToUseBlock() {
    Title(
        stringResource(
            R.string.market_info_how_to_use_title,
            stringResource(R.string.market_info_term_main)
        ),
    )
    // The second and third term strings fill this resource's placeholders in that order.
    Paragraph(
        stringResource(
            R.string.market_info_how_to_use_desc_1,
            stringResource(R.string.market_info_term_second),
            stringResource(R.string.market_info_term_third)
        ),
    )
    Paragraph(
        stringResource(R.string.market_info_how_to_use_desc_2),
    )
    // This bottom padding separates the block from ExpirationBlock.
    Paragraph(
        stringResource(R.string.market_info_how_to_use_desc_3),
        Modifier.padding(bottom = AppTheme.spacing.large)
    )
}

@Composable
private fun WhatIsBlock() {
    Title(
        stringResource(
            R.string.market_info_title,
            stringResource(R.string.market_info_unit)
        ),
    )
    // Three terms are passed positionally as main, second, third.
    Paragraph(
        stringResource(
            R.string.market_info_what_is_desc,
            stringResource(R.string.market_info_term_main),
            stringResource(R.string.market_info_term_second),
            stringResource(R.string.market_info_term_third)
        ),
        Modifier.padding(bottom = AppTheme.spacing.large)
    )
}

/**
 * Its last paragraph has no bottom padding; the FormulaBlock that follows supplies the gap with
 * its own vertical padding.
 */
@Composable
private fun HowToEarnBlock() {
    Title(
        stringResource(
            R.string.market_info_how_to_earn_title,
            stringResource(R.string.market_info_term_main)
        ),
    )
    Paragraph(
        stringResource(
            R.string.market_info_how_to_earn_desc_1,
            stringResource(R.string.market_info_term_main),
            stringResource(R.string.market_info_term_third)
        ),
    )
    Paragraph(
        stringResource(R.string.market_info_how_to_earn_desc_2),
    )
    // desc_5 appears between desc_2 and desc_3, because screen order follows these calls, not the
    // resource suffixes.
    Paragraph(
        stringResource(R.string.market_info_how_to_earn_desc_5),
    )
    Paragraph(
        stringResource(R.string.market_info_how_to_earn_desc_3),
    )
    Paragraph(
        stringResource(
            R.string.market_info_how_to_earn_desc_4,
            stringResource(R.string.market_info_term_main)
        ),
    )
}

@Composable
private fun NeedToKnowBlock() {
    Title(
        stringResource(R.string.market_info_need_to_know_title),
    )
    Paragraph(
        stringResource(R.string.market_info_need_to_know_desc_1),
    )
    Paragraph(
        stringResource(
            R.string.market_info_need_to_know_desc_2,
            stringResource(R.string.market_info_term_main)
        ),
    )
    // The arguments come as second, main, third, unlike WhatIsBlock's main, second, third, so
    // desc_3's first placeholder receives the second term.
    Paragraph(
        stringResource(
            R.string.market_info_need_to_know_desc_3,
            stringResource(R.string.market_info_term_second),
            stringResource(R.string.market_info_term_main),
            stringResource(R.string.market_info_term_third)
        ),
    )
}

@Composable
private fun ExpirationBlock() {
    Title(
        stringResource(
            R.string.market_info_expiration_title,
            stringResource(R.string.market_info_term_main)
        ),
    )
    Paragraph(
        stringResource(
            R.string.market_info_expiration_desc_1,
            stringResource(R.string.market_info_term_main)
        ),
    )
    // This paragraph takes the main term, the third term and the unit string, and its padding
    // closes the block before NeedToKnowBlock.
    Paragraph(
        stringResource(
            R.string.market_info_expiration_desc_2,
            stringResource(R.string.market_info_term_main),
            stringResource(R.string.market_info_term_third),
            stringResource(R.string.market_info_unit)
        ),
        Modifier.padding(bottom = AppTheme.spacing.large)
    )
}

// Rounded box with a primary and a secondary text and an optional leading icon.
@Composable
private fun RowScope.RoundedBoxWithText(
    text: TextSource,
    secondary: TextSource,
    icon: Int? = null
) {
    // The fill follows the rounded shape because clip comes before background, and padding placed
    // after background keeps the inset inside the colored area. weight(1f), reachable through the
    // RowScope receiver, splits the width left after "=" equally between FormulaBlock's two boxes.
    Box(
        modifier = Modifier
            .clip(AppTheme.shapes.medium)
            .weight(1f)
            .background(AppTheme.colors.boxBackground)
            .padding(AppTheme.spacing.small),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // This fixed height keeps the first line equally tall in both boxes, with or without
            // an icon.
            Row(
                modifier = Modifier.height(AppTheme.spacing.extraLarge),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall)
            ) {
                // The icon is drawn only when a resource id is given; FormulaBlock passes one just
                // for the right box.
                icon?.let {
                    // The icon's end padding adds to the Row's spacedBy gap, so two extraSmall
                    // steps separate the icon from the text.
                    Icon(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier.padding(end = AppTheme.spacing.extraSmall),
                        tint = AppTheme.colors.icon
                    )
                }
                Text(
                    text = asAnnotatedString(text),
                    style = AppTheme.typography.bodyBold
                )
            }
            Text(
                text = asAnnotatedString(secondary),
                style = AppTheme.typography.body
            )
        }
    }
}

/**
 * Lays out "turnover = 1 unit": the left box shows the title above the formula label, and the
 * right box shows the icon and "1" above the unit string.
 */
@Composable
private fun FormulaBlock(title: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundedBoxWithText(
            text = fromString(title),
            secondary = resolve(R.string.market_info_formula_label),
        )
        Text(
            text = "=",
            modifier = Modifier.padding(vertical = AppTheme.spacing.large),
            style = AppTheme.typography.displaySmall
        )
        RoundedBoxWithText(
            text = fromString("1"),
            secondary = resolve(R.string.market_info_unit),
            icon = R.drawable.market_info_icon
        )
    }
}
