/*
 * Builds TransactionRepository objects from a TradingApiServices, either directly through
 * createTransactionRepository or on demand through a Provider wrapper. Each invoke of the wrapper
 * reads its upstream provider and passes the result through createLoader into
 * createTransactionRepository, so the repository constructor is called in one place.
 */
package app.transaction.di

import app.core.functional.Provider
import app.cookies.TradingApiServices
import app.transactions.TransactionRepository

object TransactionLoaderFactory {
  @Deprecated(
    message = "This synthesized declaration should not be used directly",
    level = DeprecationLevel.WARNING
  )
  /**
   * The constructor is private, so instances come only from createProvider.
   */
  class TransactionLoaderProvider private constructor(
    private val apiServiceProvider: Provider<TradingApiServices>
  ) : Provider<TransactionRepository> {
    override fun invoke() = createLoader(apiServiceProvider())

    companion object {
      @JvmStatic fun createLoader(
        apiServiceProvider: TradingApiServices
      ): TransactionRepository = createTransactionRepository(apiServiceProvider)

      @JvmStatic fun createProvider(
        apiServiceProvider: Provider<TradingApiServices>
      ): Provider<TransactionRepository> = TransactionLoaderProvider(apiServiceProvider)
    }
  }

  fun createTransactionRepository(
    apiServiceProvider: TradingApiServices): TransactionRepository =
      TransactionRepository(apiServiceProvider)
}
