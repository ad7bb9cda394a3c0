/*
 * Presenter for a screen that shows the "real" account balance and offers two ways out. Each way
 * out first calls goBack on the fullscreen router. Then it either opens the cashier activity or
 * adds ObvaBexScreen to tab navigation.
 */
package com.lorremex.trading.modules.profile.deletion.money

import android.content.Context
import accounts.AccountManager
import app.cashier.CashierLauncher
import app.money.MoneyFormatter
import app.navigation.TabNavigationController
import app.navigation.host.NavigationRouter
import app.profile.screens.ObvaBexScreen
import com.lorremex.trading.R
import com.lorremex.trading.presentation.Presenter

class MoneyLeftPresenter(
        private val context: Context,
        private val moneyFormatter: MoneyFormatter,
        private val accountTypeManager: AccountManager,
        private val cashierLauncher: CashierLauncher,
        private val fullscreenController: NavigationRouter,
        private val tabNavigationController: TabNavigationController): Presenter<MoneyLeftFragment>() {

    /**
     * Formats the balance returned for the "real" key and places it in the balanceText string
     * resource.
     */
    fun getBalanceText(): String {
        val balance = moneyFormatter.formatPlain(accountTypeManager.getBalance("real"))
        return context.getString(R.string.balanceText, balance)
    }

    fun openCashier() {
        // This fullscreen screen is dismissed first, and only then is the cashier activity
        // launched.
        fullscreenController.goBack()
        cashierLauncher.openCashierActivity()
    }

    fun openTabNavigation() {
        // Navigation goes back first, and only then is ObvaBexScreen added to the tab stack.
        fullscreenController.goBack()
        tabNavigationController.addScreen(ObvaBexScreen())
    }

}
