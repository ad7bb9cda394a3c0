/*
 * Builds the trading state from the selected asset, account type and option type, either once from
 * the managers' current values or as a flow rebuilt whenever any source emits. Both paths share
 * one factory, so equal inputs give equal states.
 */
package trading.state

import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.assets.CfdAsset
import app.trading.assets.TradingAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import app.expiration.ExpirationsManager
import app.expiration.OptionType
import kotlin.time.Duration.Companion.milliseconds

class TradingStateProvider(
    private val tabManager: AssetSelectionManager,
    private val accountTypeManager: AccountManager,
    private val expirationsManager: ExpirationsManager
) {

    private fun getTradingState(
        asset: Asset?,
        accountType: String,
        optionType: OptionType
    ): TradingState {
        return when (asset) {
            is BinAsset -> OptionTradingState(asset, accountType, optionType)
            is CfdAsset -> CfdTradingState(asset, accountType)
            is TradingAsset -> TabTradingState(asset, accountType)
            // With no asset selected, the state still carries the account type.
            null -> UndefinedTradingState(accountType)
        }
    }

    fun currentTradingState() = getTradingState(
        asset = tabManager.currentAsset,
        accountType = accountTypeManager.currentAccountType,
        optionType = expirationsManager.optionType
    )

    /**
     * Combine emits only once all three flows have produced a value, identical consecutive states
     * are dropped, and a 10 ms debounce lets sources changing together emit just the last state.
     */
    fun observeTradingState(): Flow<TradingState> {
        return combine(
            tabManager.getCurrentAssetFlow(),
            accountTypeManager.getCurrentTypeFlow(),
            expirationsManager.optionTypeFlow,
            ::getTradingState
        ).distinctUntilChanged()
            .debounce(10.milliseconds)
    }
}
