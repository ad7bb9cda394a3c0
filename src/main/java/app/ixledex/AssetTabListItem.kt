/*
 * Immutable list-item model for one asset tab. It carries the tab, icon, name, optional profit,
 * trade type and enabled, selected, locked and close-button flags, and supplies identity and
 * selection state through its interfaces.
 */
package app.ixledex

import PredictionMarketAssets.AssetImageData

import app.sytaro.AssetTab

import app.compose.ext.Identifiable
import app.compose.ext.Selectable

data class AssetTabListItem(
    override val id: String,
    val assetTab: AssetTab,
    val iconImageData: AssetImageData,
    val name: String,
    val profit: Profit?,
    val type: TradeType,
    val isEnabled: Boolean,
    override val isSelected: Boolean,
    val isLocked: Boolean,
    val isCloseButtonVisible: Boolean,
) : Identifiable, Selectable {
    enum class TradeType {
        FTT,
        BLITZ,
        CFD,
        DRT;
    }

    /**
     * Both variants expose profit as a preformatted string; Increased also carries an end time in
     * milliseconds.
     */
    sealed interface Profit {
        val profit: String
        data class Normal(
            override val profit: String
        ) : Profit

        data class Increased(
            override val profit: String,
            val endTimeMs: Long,
        ) : Profit
    }
}
