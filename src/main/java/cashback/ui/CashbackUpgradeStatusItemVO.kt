/*
 * Holds the upgrade row's data, with the percent kept as display text.
 */
package cashback.ui

import app.compose.ext.Identifiable

data class CashbackUpgradeStatusItemVO(
    override val id: String = "CashbackUpgradeStatus",
    val cashbackPercent: String,
) : Identifiable
