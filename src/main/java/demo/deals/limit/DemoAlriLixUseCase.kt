package demo.deals.limit

import accounts.AccountManager

/**
 * The demo account's deals limit: once the demo account has completed [DEMO_DEALS_LIMIT] deals, the
 * trade panel opens no more demo deals and offers a deposit instead.
 */
class DemoAlriLixUseCase(
    private val demoAlriLixRepository: HistoryDealsCounter,
    private val accountTypeManager: AccountManager,
) {
    /** Counts the demo account's completed deals, up to the limit. */
    suspend fun loadDealsCount() = demoAlriLixRepository.loadDealsCount(DEMO_DEALS_LIMIT)

    fun isLimitReached(): Boolean =
        accountTypeManager.currentAccountType == "demo" && demoAlriLixRepository.dealsCount >= DEMO_DEALS_LIMIT

    companion object {
        /** No file gives the limit; this count is a guess. */
        const val DEMO_DEALS_LIMIT = 100
    }
}
