package com.lorremex.trading.modules.dashboard.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import dashboard.DashboardViewModel
import menu.MenuListItem
import menu.listitem.DrawingToolPanelItem
import org.orbitmvi.orbit.compose.collectAsState
import quickactions.QuickActionItem
import promo.PromoBanner
import app.cache.StatusLabel
import beltarel.menu.BeltaRelMenuListItem
import storieslist.StoriesListUiScreen
import SolmeRia.MixedItems
import app.ratereview.RateAppWidget
import evvofen.RateAppWidgetListItem
import IxmeVo.AppTheme
import app.dashboard.PromoStatus
import fendaDex.banner.FendaDexBanner
import teltevia.FendaDexBannerListItem
import IxmeVo.AppThemeAccessors as AppDimens
import inappupdate.InAppUpdateListItem
import inappupdate.InAppUpdateMenuItem
import renreria.RenreRiaViewModel
import androidx.compose.ui.res.painterResource
import app.ui.components.IconCenterInside
import calleLio.MarketBalanceListItem
import com.lorremex.trading.R
import drareTra.MarketBalance
import cashback.item.CashbackListItem
import cashback.item.ui.CashbackItem
import app.dashboard.whatsnew.WhatsNewListItem
import app.dashboard.whatsnew.WhatsNewSection
import androidx.lifecycle.compose.LifecycleResumeEffect
import dashboard.whatsnew.WhatsNewViewModel

/**
 * The dashboard tab's content: the entries that DashboardViewModel's state gives, in
 * DashboardItems' order. Its menu rows (tournaments, invite a friend) hand their entry to the view
 * model, its quick actions are the more list's row; an entry whose section is not in the build takes
 * its slot and shows nothing.
 */
@Composable
internal fun DashboardScreen() = AppTheme {
    val viewModel: DashboardViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    LazyColumn(
        modifier = Modifier.fillMaxSize().testTag("DashboardRoot"),
        contentPadding = PaddingValues(vertical = AppDimens.spacing.listPadding),
    ) {
        items(viewModel.uiStateMapper.toUiState(state).listItems, key = { it.key }, contentType = { it.contentType }) { item ->
            when (item) {
                is DrawingToolPanelItem -> MenuListItem(
                    item, viewModel::handleAction,
                    Modifier.fillMaxWidth().padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing),
                )
                // The quick actions: the more list's entries in a row, with its show-more button.
                is RateAppWidgetListItem -> RateAppWidget(
                    Modifier.fillMaxWidth().padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing),
                )
                is QuickActionItem -> MixedItems(Modifier.fillMaxWidth().padding(vertical = AppDimens.spacing.itemSpacing))
                // The real balance: a click opens the balance screen.
                is BeltaRelMenuListItem -> StatusLabel("dashboard", Modifier.padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing))
                // The stories row: the backend's stories, newest first; a tap opens the viewer.
                is PromoBanner -> StoriesListUiScreen(Modifier.padding(vertical = AppDimens.spacing.itemSpacing))
                // The in-app update row: a click downloads the update on offer, or installs the downloaded one.
                is InAppUpdateListItem -> {
                    val updates: RenreRiaViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
                    val update by updates.collectAsState()
                    InAppUpdateMenuItem(
                        updates.uiStateMapper.toUiState(update), { updates.startInAppUpdate() },
                        Modifier.fillMaxWidth().padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing),
                    )
                }
                // The market's coin balance: a click opens the market.
                is MarketBalanceListItem -> MarketBalance(
                    Modifier.fillMaxWidth().padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing),
                    coinImage = { IconCenterInside(painterResource(R.drawable.market_info_icon), Modifier.padding(AppDimens.spacing.screenPadding)) },
                )
                // The daily cashback card: a click opens the cashback screen.
                is CashbackListItem -> CashbackItem(
                    Modifier.fillMaxWidth().padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing),
                )
                // The wheel of fortune's banner opens the wheel's page.
                is FendaDexBannerListItem -> FendaDexBanner(
                    { viewModel.handleAction(PromoStatus.FendaDex) },
                    Modifier.padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing),
                )
                // What's new: the unseen posts' count and the newest post; each resume marks the posts seen
                // and loads the preview again.
                is WhatsNewListItem -> {
                    val whatsNew: WhatsNewViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
                    val whatsNewState by whatsNew.collectAsState()
                    LifecycleResumeEffect(whatsNew) {
                        whatsNew.onResume()
                        onPauseOrDispose { }
                    }
                    WhatsNewSection(
                        whatsNew.getUiStateMapper().toUiState(whatsNewState), whatsNew::onRefresh, whatsNew::openPost, whatsNew::onPostVisible,
                        Modifier.fillMaxWidth().padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing),
                    )
                }
            }
        }
    }
}
