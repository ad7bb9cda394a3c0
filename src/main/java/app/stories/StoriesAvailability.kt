/*
 * Decides whether stories are available from a config flag, the current trading tool and the
 * current account type, either as a one-off check or as a flow that re-evaluates when the tool or
 * account type changes.
 */
package app.stories

import accounts.AccountManager
import app.logo.isDrt
import app.logo.isFtt
import tradingtool.TradingToolObserver
import com.lorremex.trading.data.types.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class StoriesAvailability(
    private val storiesAvailabilityConfig: StoriesAvailabilityConfig,
    private val tradingToolObserver: TradingToolObserver,
    private val accountTypeManager: AccountManager,
) {
    private fun isStoriesAvailable(
        tool: Config.TradingTool,
        accountType: String,
    ): Boolean {
        // All three must hold: the config flag, a tool matching isFtt or isDrt, and any account
        // type except "tournament".
        return storiesAvailabilityConfig.isEnabled() &&
            (tool.isFtt() || tool.isDrt()) &&
            accountType != "tournament"
    }

    /**
     * Reads the current values synchronously, so the result is a snapshot that does not update
     * later.
     */
    fun isCurrentUserStoriesAvailable(): Boolean {
        return isStoriesAvailable(
            tradingToolObserver.getTool(),
            accountTypeManager.currentAccountType,
        )
    }

    /**
     * Emits only after both flows have emitted once, then again on each new value from either;
     * only the account type flow is deduplicated.
     */
    fun observeStoriesAvailability(): Flow<Boolean> {
        return combine(
            tradingToolObserver.toolFlow,
            accountTypeManager.getCurrentTypeFlow().distinctUntilChanged(),
            ::isStoriesAvailable,
        )
    }
}
