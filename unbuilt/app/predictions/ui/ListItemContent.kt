/*
 * Renders one ordinary lazy-list row by choosing a composable from the runtime type of an
 * Identifiable item: a position card, an error row with retry, or a loading placeholder. No state
 * is kept here, and every click leaves through the supplied callbacks.
 */
package app.predictions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ext.Identifiable
import app.error.ErrorItem
import app.error.ErrorListItem
import minoMex.PredictionsLoadingItem
import app.predictions.positions.PositionDetailsCard
import app.prediction.state2.DetailedActivePredictionIntent
import app.ui.components.LoadingItem
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * 单个 LazyListItem 的内容（普通列表项）。
 */
@Composable
fun LazyItemScope.ListItemContent(
  item: Identifiable,
  onSellClick: (
    DetailedActivePredictionIntent.SellClick
  ) -> Unit,
  onPositionClick: (
    DetailedActivePredictionIntent.PositionItemClick
  ) -> Unit,
  onIntent: (DetailedActivePredictionIntent) -> Unit,
) {
  // An item matching none of the three types emits nothing, because this when has no else branch.
  when (item) {
    is PredictionMarketItem -> {
      val position = item.position
      // The card needs a view object, so the position is converted again each time this body runs.
      val vo = position.toPositionDetailsCardVO()
      // Sell button clicks go straight to onSellClick, while a realized PnL click is turned into a
      // SellClick for this position's id and sent through onIntent instead.
      PositionDetailsCard(
        vo = vo,
        onSellClick = onSellClick,
        onItemClick = onPositionClick,
        onRealizedPnlClick = {
          onIntent(DetailedActivePredictionIntent.SellClick(position.id))
        },
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = AppTheme.paddings.medium),
      )
    }

    is ErrorListItem -> {
      // Retry reports RetryClick, and fillParentMaxWidth stretches the row to the list's width; it
      // is only available because this function extends LazyItemScope.
      ErrorItem(
        onRetry = {
          onIntent(DetailedActivePredictionIntent.RetryClick)
        },
        modifier = Modifier.fillParentMaxWidth(),
      )
    }

    is LoadingItem -> {
      // Unlike the cards, the loading row has no horizontal theme padding and spans the full list
      // width.
      PredictionsLoadingItem(
        modifier = Modifier.fillParentMaxWidth(),
      )
    }
  }
}
