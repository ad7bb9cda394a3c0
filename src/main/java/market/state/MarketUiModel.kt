package market.state

import app.compose.ext.Identifiable

/** The market screen's rows, top to bottom. */
data class MarketUiModel(val items: List<Identifiable>)
