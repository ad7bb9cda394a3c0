package app.ralsalor.di

import android.content.Context
import app.cashier.format.CashierMoneyFormatter
import app.brironia.country.BriroNiaCountryRepository
import app.brironia.launcher.FullscreenWrapper
import app.brironia.paymentmethod.PaymentIconResolver
import app.brironia.paymentmethod.PaymentMethodCache
import app.brironia.paymentmethod.PaymentMethodsRepository
import app.brironia.paymentmethod.PaymentsLoader
import app.brironia.ralsalor.RalsaLorMapper
import app.brironia.ralsalor.RalsaLorUseCase
import app.brironia.ralsalor.RalsaLorViewModel
import app.brironia.ralsalor.RepeatableDepositCoordinator
import app.brironia.ralsalor.RepeatableTransactionHolder
import cashier.deposit.mapper.DepositAnalyticsParams
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import deposit.amountfield.AmountFieldMapper

/**
 * Each provider passes its arguments to the constructor positionally, so the parameter order here
 * must match the constructor's parameter order.
 */
object RalsaLorModule {

    /**
     * Builds the use case from the analytics params and the payments loader; it is created per
     * call, so each caller gets a separate instance.
     */
    fun provideRalsaLorUseCase(
        paymentRequestMapper: DepositAnalyticsParams,
        paymentsLoader: PaymentsLoader
    ) = RalsaLorUseCase(
        paymentRequestMapper,
        paymentsLoader,
    )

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

    fun provideRalsaLorMapper(
        context: Context,
        cashierMoneyFormatter: CashierMoneyFormatter,
        depositAmountFieldMapper: AmountFieldMapper,
        paymentMethodIconMapper: PaymentIconResolver
    ) = RalsaLorMapper(
        context,
        cashierMoneyFormatter,
        depositAmountFieldMapper,
        paymentMethodIconMapper,
    )

    /**
     * The coordinator, use case, launcher, mapper and analytics are passed in this order; swapping
     * two parameters of different types fails at compile time.
     */
    fun provideRalsaLorViewModel(
        repeatableDepositUseCase: RepeatableDepositCoordinator,
        ralsaLorUseCase: RalsaLorUseCase,
        ralsaLorLauncher: FullscreenWrapper,
        ralsaLorMapper: RalsaLorMapper,
        paymentAnalytics: PaymentAnalytics,
    ) = RalsaLorViewModel(
        repeatableDepositUseCase,
        ralsaLorUseCase,
        ralsaLorLauncher,
        ralsaLorMapper,
        paymentAnalytics
    )
}
