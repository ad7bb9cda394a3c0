/*
 * Builds TransactionPager objects from a TransactionRepository and a TransactionItemMapper, either
 * directly through createPager or on demand through a Provider wrapper. Each invoke of the wrapper
 * reads both upstream providers, loader first and then mapper, and passes them through
 * createRepository into createPager, so the pager constructor is called in one place.
 */
package app.transaction.di

import app.core.functional.Provider
import app.transaction.ui.TransactionItemMapper
import app.transactions.TransactionRepository
import transactions.TransactionPager

object TransactionRepositoryFactory {
  @Deprecated(
    message = "This synthesized declaration should not be used directly",
    level = DeprecationLevel.WARNING
  )
  class TransactionPagerProvider private constructor(
    private val transactionLoader: Provider<TransactionRepository>,
    private val transactionsMapper: Provider<TransactionItemMapper>
  ) : Provider<TransactionPager> {
    /**
     * Nothing is cached here, so each invoke builds a new pager from whatever the two providers
     * return at that moment.
     */
    override fun invoke() = createRepository(transactionLoader(), transactionsMapper())

    companion object {
      @JvmStatic fun createRepository(transactionLoader: TransactionRepository,
        transactionsMapper: TransactionItemMapper): TransactionPager =
          createPager(transactionLoader, transactionsMapper)

      @JvmStatic fun createProvider(
        transactionLoader: Provider<TransactionRepository>,
        transactionsMapper: Provider<TransactionItemMapper>
      ): Provider<TransactionPager> = TransactionPagerProvider(transactionLoader, transactionsMapper)
    }
  }

  fun createPager(transactionLoader: TransactionRepository,
    transactionsMapper: TransactionItemMapper): TransactionPager =
    TransactionPager(transactionLoader, transactionsMapper)
}
