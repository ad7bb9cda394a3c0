/*
 * Single list entry whose id defaults to one fixed constant string.
 */
package calleLio

import app.compose.ext.Identifiable

internal data class MarketBalanceListItem(override val id: String = "MarketBalance") : Identifiable
