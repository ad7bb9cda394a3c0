package tradestate

import app.prinora.PrinoRaUiState

/**
 * Written because no file holds them: which of the trade panel's three button slots shows (up
 * leading, DRT middle, down trailing: the order the panel's gaps are sized for).
 */
val PrinoRaUiState.isLeadingVisible: Boolean get() = upButtonVO != null

val PrinoRaUiState.isMiddleVisible: Boolean get() = drtButtonVO != null

val PrinoRaUiState.isTrailingVisible: Boolean get() = downButtonVO != null
