/*
 * Shows the market screen: a composable gets a StatusUseCase view model from the factory in
 * LocalViewModelConfig, collects its state and its one-off side effects, and draws the state under
 * a toolbar. The view model's uiStateMapper turns the state into a MarketUiModel, and each of its
 * items becomes a LazyColumn row; items flagged as sticky become pinned headers. MarketListItem
 * picks what to draw for a row by the item's runtime type, and MarketContent passes it the view
 * model's callbacks. Side effects appear as snackbars on the hosting View, and one of them offers
 * to open a downloaded file.
 */
package app.market.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.Identifiable
import app.compose.ext.LocalViewModelConfig
import uikit.StickyListItem
import app.compose.ext.fadingEdges
import androidx.compose.ui.unit.dp
import app.files.openFile
import CalveVik.MarketBenefitItem
import CalveVik.BenefitCatalog
import app.market.buttons.MarketButtons
import app.market.buttons.MarketButtonsVO
import app.market.error.MarketError
import app.market.error.MarketErrorItem
import app.market.info.MarketInfoItem
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import app.resources.StringIds
import ui.snackbar.SnackbarType
import ui.snackbar.showErrorRes
import ui.snackbar.showSnackbarResWithAction
import app.text.TextSource
import IxmeVo.AppTheme
import app.ui.cards.InfoCard
import app.ui.components.LoadingListItem
import app.ui.toolbar.ToolbarScreen
import market.screen.StatusUseCase
import market.state.MarketSideEffect
import market.state.MarketUiModel

@Composable
fun MarketUiScreen() {
    val viewModel: StatusUseCase = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    val context = LocalView.current.context
    // Both values come from LocalView: the View hosts the snackbars, and its context is handed to
    // openFile when the user taps the snackbar action.
    val view = LocalView.current
    // Each effect arrives once and is turned into a snackbar. OpenUri adds an action that opens
    // effect.uri. UriUnavailable shows only a generic error. The OK action for PurchaseCompleted
    // has an empty handler, and its message depends on the kind of benefit bought.
    viewModel.collectSideEffect { effect ->
        when (effect) {
            is MarketSideEffect.OpenUri -> view.showSnackbarResWithAction(
                SnackbarType.INFO,
                StringIds.fileDownloaded,
                StringIds.openAction,
            ) { openFile(context, effect.uri) }

            is MarketSideEffect.UriUnavailable -> view.showErrorRes(StringIds.errorMessage)

            is MarketSideEffect.PurchaseCompleted -> view.showSnackbarResWithAction(
                SnackbarType.INFO,
                effect.kind.purchasedMessageRes(),
                StringIds.ok,
            ) { }
        }
    }
    // The MarketRoot test tag sits on the toolbar screen's modifier, so UI tests can find the
    // whole screen by it.
    ToolbarScreen(
        TextSource.Res(StringIds.marketTitle),
        Modifier.testTag("MarketRoot"),
    ) {
        // The arguments are positional and follow MarketContent's parameter order. So
        // onBalanceClick is passed as onInfoClick, refresh as onRetry, onPurchaseClick as
        // onBuyClick, onStrategyOpenClick as onDownloadClick, and onInfoClick as
        // onBenefitInfoClick. map(state) is not remembered, so it runs again every time this
        // lambda recomposes.
        MarketContent(
            viewModel.uiStateMapper.map(state),
            viewModel.uiStateMapper::mapPrice,
            viewModel::onBalanceClick,
            viewModel::onHistoryClick,
            viewModel::refresh,
            viewModel::onPurchaseClick,
            viewModel::onStrategyOpenClick,
            viewModel::onInfoClick,
        )
    }
}

// Snackbar message shown after a benefit of the given type was bought.
private fun BenefitCatalog.BenefitKind.purchasedMessageRes(): Int = when (this) {
    // The when is the function's return value, so it must cover every BenefitKind. A new kind will
    // not compile until it is given a message here.
    BenefitCatalog.BenefitKind.BONUS -> StringIds.bonusPurchased
    BenefitCatalog.BenefitKind.STRATEGY -> StringIds.strategyPurchased
}

/**
 * stickyHeader is experimental Foundation API, and this opt-in is needed to call it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MarketContent(
    uiModel: MarketUiModel,
    mapPrice: (Long) -> String,
    onInfoClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onRetry: () -> Unit,
    onBuyClick: (BenefitCatalog) -> Unit,
    onDownloadClick: (BenefitCatalog) -> Unit,
    onBenefitInfoClick: (BenefitCatalog) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .fadingEdges(AppTheme.dimens.screenPadding, AppTheme.colors.background),
        contentPadding = PaddingValues(vertical = AppTheme.dimens.itemSpacing),
    ) {
        // Rows are added in model order. LazyColumn fails on a key that is used twice, so every
        // item's key must be unique across the whole list, sticky items included.
        for (listItem in uiModel.items) {
            // Items flagged as sticky stay pinned at the top while scrolling.
            if (listItem is StickyListItem && listItem.isSticky) {
                // A sticky item is placed as a header, so it stays pinned at the top until the
                // next header pushes it away.
                stickyHeader(key = listItem.key, contentType = listItem.contentType) {
                    MarketListItem(
                        listItem,
                        onInfoClick,
                        onHistoryClick,
                        onRetry,
                        mapPrice,
                        onBenefitInfoClick,
                        onBuyClick,
                        onDownloadClick,
                    )
                }
            } else {
                item(key = listItem.key, contentType = listItem.contentType) {
                    // Draws the same content as the sticky branch; only the row's placement in the
                    // list differs.
                    MarketListItem(
                        listItem,
                        onInfoClick,
                        onHistoryClick,
                        onRetry,
                        mapPrice,
                        onBenefitInfoClick,
                        onBuyClick,
                        onDownloadClick,
                    )
                }
            }
        }
    }
}

/**
 * The LazyItemScope receiver lets the loading row call animateItem, so this can only be called
 * from inside a lazy list item. The callbacks are forwarded unchanged: the buttons row gets the
 * info and history ones, the error row gets retry, and the benefit row gets the price mapper and
 * the three benefit actions.
 */
@Composable
private fun LazyItemScope.MarketListItem(
    item: Identifiable,
    onInfoClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onRetry: () -> Unit,
    mapPrice: (Long) -> String,
    onBenefitInfoClick: (BenefitCatalog) -> Unit,
    onBuyClick: (BenefitCatalog) -> Unit,
    onDownloadClick: (BenefitCatalog) -> Unit,
) {
    // Any Identifiable subtype not matched here renders nothing, but it still takes a key and a slot
    // in the list.
    when (item) {
        is MarketInfoItem -> InfoCard(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimens.screenPadding,
                    vertical = AppTheme.dimens.itemSpacing,
                ),
            false,
        ) {
            // The text is fixed and does not depend on anything in the item; the buttons row below
            // adds bottom and horizontal padding but no top padding, and the loading row keeps a
            // fixed height whatever it contains.
            Text(text = stringResource(StringIds.marketInfo))
        }

        is MarketButtonsVO -> MarketButtons(
            item,
            onInfoClick,
            onHistoryClick,
            Modifier
                .fillMaxWidth()
                .padding(bottom = AppTheme.dimens.screenPadding)
                .padding(horizontal = AppTheme.dimens.screenPadding),
        )

        is MarketErrorItem -> MarketError(
            onRetry,
            Modifier
                .fillMaxSize()
                .padding(top = AppTheme.dimens.sectionSpacing),
        )

        is LoadingListItem -> MarketLoadingItem(
            Modifier
                .animateItem()
                .fillMaxWidth()
                .height(210.dp)
                .padding(
                    horizontal = AppTheme.dimens.screenPadding,
                    vertical = AppTheme.dimens.itemSpacing,
                ),
        )

        is BenefitCatalog -> MarketBenefitItem(
            item,
            mapPrice,
            onBenefitInfoClick,
            onBuyClick,
            onDownloadClick,
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimens.screenPadding,
                    vertical = AppTheme.dimens.itemSpacing,
                ),
        )

        else -> {}
    }
}
