package app.ralsalor.di

import app.brironia.ralsalor.RepeatableTransactionHolder
import app.transactions.TransactionRepository
import app.core.functional.Factory as g5E0V083wXFXqSx18Mpt
import app.core.functional.Provider as vY4HVs95qt

object RalsaLorModule {

  fun createRepeatableTransactionHolder(transactionLoader: TransactionRepository) =
    RepeatableTransactionHolder(
        transactionLoader)

  // Builds the holder from a provider of its transaction loader.
  class RepeatableTransactionProvider private constructor(
    private val loaderProvider: vY4HVs95qt<TransactionRepository>
  ) : g5E0V083wXFXqSx18Mpt<RepeatableTransactionHolder> {

    // Every invoke asks loaderProvider again and builds a new holder, so holders are never shared
    // through this provider.
    override fun invoke() = create(
        transactionLoader = loaderProvider())

    companion object {
      // @JvmStatic exposes create on the class itself for Java callers, without going through
      // Companion.
      @JvmStatic
      fun create(
        transactionLoader: TransactionRepository
      ) = RalsaLorModule.createRepeatableTransactionHolder(
          transactionLoader = transactionLoader)

      // With the constructor private, this is the only way to build a
      // RepeatableTransactionProvider.
      @JvmStatic
      fun createProvider(
        transactionLoader: vY4HVs95qt<TransactionRepository>
      ): g5E0V083wXFXqSx18Mpt<RepeatableTransactionHolder> =
        RepeatableTransactionProvider(
            loaderProvider = transactionLoader)
    }
  }
}
