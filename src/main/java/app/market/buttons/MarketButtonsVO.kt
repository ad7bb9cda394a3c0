/*
 * Carries an optional turnover string, with a default id, as an Identifiable value.
 */
package app.market.buttons

import app.compose.ext.Identifiable

data class MarketButtonsVO(
    override val id: String = "MarketButtons",
    val turnover: String?,
) : Identifiable
