package app.assets.usecase

import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.expiration.ExpirationsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Whether the trading screen's asset can be traded now on the current account, checked again when
 * the asset, the account type or the option type changes.
 */
class CurrentAssetAvailabilityUseCase(
    private val tabManager: AssetSelectionManager,
    private val accountTypeManager: AccountManager,
    private val expirationsManager: ExpirationsManager,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
) {
    operator fun invoke(): Flow<Boolean> = combine(
        tabManager.getCurrentAssetFlow().filterNotNull(),
        accountTypeManager.getCurrentTypeFlow(),
        expirationsManager.optionTypeFlow,
    ) { asset, accountType, _ -> assetsEnabledUseCase.isAvailable(asset, accountType) }
        .distinctUntilChanged()
}
