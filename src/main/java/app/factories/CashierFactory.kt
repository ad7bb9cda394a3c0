/*
 * Builds cashier collaborators by passing arguments straight into constructors, with no caching or
 * shared state, so each call returns a new instance. createCashierWidget takes the formatter and
 * the currency repository as separate arguments, so a caller can pass it the formatter made here
 * together with the same repository.
 */
package app.factories

import deposit.amountfield.DepositAmountFieldFactory
import android.content.Context
import currency.CurrencyManager as CurrencyRepository
import Formatters.Formatters
import app.hostconfig.ApiEndpoints
import app.logo.TextDrawableFactory
import app.brironia.paymentmethod.PaymentIconResolver

object CashierFactory {
    fun createCashierMoneyFormatter(currencyRepository: CurrencyRepository): Formatters {
        return Formatters(currencyRepository)
    }

    fun createCashierWidget(
        context: Context,
        textDrawer: TextDrawableFactory,
        currencyRepository: CurrencyRepository,
        cashierMoneyFormatter: Formatters
    ): DepositAmountFieldFactory {
        return DepositAmountFieldFactory(context, textDrawer, currencyRepository, cashierMoneyFormatter)
    }

    /**
     * Wraps the given endpoints in a PaymentIconResolver and configures nothing else.
     */
    fun createApiService(apiProvider: ApiEndpoints): PaymentIconResolver {
        return PaymentIconResolver(apiProvider)
    }
}
