/*
 * Holds one cashback info list item, with a fixed default id and the percent as display text.
 */
package cashback.ui

import app.compose.ext.Identifiable

data class CashbackInfoItemVO (
    override val id: String = "CashbackUpgradeStatus",
    val cashbackPercent: String,
) : Identifiable
