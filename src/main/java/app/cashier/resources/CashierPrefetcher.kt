package app.cashier.resources

import app.cashier2.CashierPrefetchConfig
import app.cashier2.CashierWebResourcesRepository
import app.logo.ServerTimeProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Written because no file holds it: the cashier's web resources prefetch, as the first commit's
 * cashier module builds it. No file starts it or reads a member of it, so it has none.
 */
@Suppress("UNUSED_PARAMETER")
class CashierPrefetcher(
    scope: CoroutineScope,
    cashierPrefetchConfig: CashierPrefetchConfig,
    cashierWebResourcesRepository: CashierWebResourcesRepository,
    serverTimeProvider: ServerTimeProvider,
)
