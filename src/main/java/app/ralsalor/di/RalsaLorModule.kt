/*
 * Wires the repeatable-deposit feature by passing each function's arguments straight to a
 * constructor, with no caching, so every call yields a new object. The view model needs the
 * coordinator, use case and mapper built here, plus a launcher and PaymentAnalytics, so callers
 * build those first. RepeatableTransactionProvider adapts holder creation to Factory and asks its
 * Provider for a TransactionRepository on each invoke.
 */
package app.ralsalor.di

import android.content.Context
import Formatters.Formatters
import PresenterHolder.RalsaLorLauncher
import cashiercountry.BriroNiaCountryRepository
import app.brironia.paymentmethod.PaymentIconResolver
import app.brironia.paymentmethod.PaymentMethodCache
import app.brironia.paymentmethod.PaymentMethodsRepository
import app.brironia.paymentmethod.PaymentsLoader
import app.brironia.ralsalor.RalsaLorMapper
import app.brironia.ralsalor.RalsaLorUseCase
import app.brironia.ralsalor.RalsaLorViewModel
import app.brironia.ralsalor.RepeatableDepositCoordinator
import cashier.deposit.mapper.DepositAnalyticsParams
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import deposit.amountfield.DepositAmountFieldFactory
import app.brironia.ralsalor.RepeatableTransactionHolder
import app.transactions.TransactionRepository
import app.core.functional.Factory
import app.core.functional.Provider

object RalsaLorModule {

  /**
   * RepeatableTransactionProvider.create delegates here, so a change to the holder's constructor
   * needs updating only in this one place.
   */
  fun createRepeatableTransactionHolder(transactionLoader: TransactionRepository) =
    RepeatableTransactionHolder(
        transactionLoader)

    fun provideRalsaLorUseCase(
        paymentRequestMapper: DepositAnalyticsParams,
        paymentsLoader: PaymentsLoader
    ) = RalsaLorUseCase(
        paymentRequestMapper,
        paymentsLoader,
    )

    /**
     * The parameter names paymentMethodsRepository and paymentMethodRepository differ by one
     * letter but hold different types, so check types when editing.
     */
    fun provideRepeatableDepositCoordinator(
        briroNiaCountryRepository: BriroNiaCountryRepository,
        repeatableTransactionRepository: RepeatableTransactionHolder,
        paymentMethodsRepository: PaymentMethodsRepository,
        paymentMethodRepository: PaymentMethodCache,
    ) = RepeatableDepositCoordinator(
        briroNiaCountryRepository,
        repeatableTransactionRepository,
        paymentMethodsRepository,
        paymentMethodRepository
    )

    /**
     * Every argument is passed positionally, so the order has to follow RalsaLorMapper's
     * constructor.
     */
    fun provideRalsaLorMapper(
        context: Context,
        cashierMoneyFormatter: Formatters,
        depositAmountFieldMapper: DepositAmountFieldFactory,
        paymentMethodIconMapper: PaymentIconResolver
    ) = RalsaLorMapper(
        context,
        cashierMoneyFormatter,
        depositAmountFieldMapper,
        paymentMethodIconMapper,
    )

    /**
     * The parameter names follow roles rather than types; repeatableDepositUseCase, for example,
     * is the RepeatableDepositCoordinator.
     */
    fun provideRalsaLorViewModel(
        repeatableDepositUseCase: RepeatableDepositCoordinator,
        ralsaLorUseCase: RalsaLorUseCase,
        ralsaLorLauncher: RalsaLorLauncher,
        ralsaLorMapper: RalsaLorMapper,
        paymentAnalytics: PaymentAnalytics,
    ) = RalsaLorViewModel(
        repeatableDepositUseCase,
        ralsaLorUseCase,
        ralsaLorLauncher,
        ralsaLorMapper,
        paymentAnalytics
    )

  // Builds the holder from a provider of its transaction loader.
  class RepeatableTransactionProvider private constructor(
    private val loaderProvider: Provider<TransactionRepository>
  ) : Factory<RepeatableTransactionHolder> {

    // Calls loaderProvider on each invoke, so each holder gets whatever loader the provider
    // returns at that moment.
    override fun invoke() = create(
        transactionLoader = loaderProvider())

    companion object {
      // JvmStatic exposes this as a static method for Java callers, alongside createProvider.
      @JvmStatic
      fun create(
        transactionLoader: TransactionRepository
      ) = RalsaLorModule.createRepeatableTransactionHolder(
          transactionLoader = transactionLoader)

      // This is the only way to obtain an instance, because the constructor is private, and no
      // loader is fetched until invoke.
      @JvmStatic
      fun createProvider(
        transactionLoader: Provider<TransactionRepository>
      ): Factory<RepeatableTransactionHolder> =
        RepeatableTransactionProvider(
            loaderProvider = transactionLoader)
    }
  }
}
