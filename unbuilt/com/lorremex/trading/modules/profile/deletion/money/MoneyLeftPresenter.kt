package com.lorremex.trading.modules.profile.deletion.money

import android.content.Context
import accounts.AccountManager
import app.cashier.CashierLauncher
import formatting.MoneyFormatter
import app.navigation.MainNavigationPresenter
import app.navigation.host.NavigationRouter
import app.profile.screens.ObvaBexScreen
import resources.StringResources
import com.lorremex.trading.presentation.Presenter

class MoneyLeftPresenter(
        private val context: Context,
        private val moneyFormatter: MoneyFormatter,
        private val accountTypeManager: AccountManager,
        private val cashierLauncher: CashierLauncher,
        private val fullscreenController: NavigationRouter,
        private val tabNavigationController: MainNavigationPresenter): Presenter<MoneyLeftFragment>() {

    fun getBalanceText(): String {
        // Only the balance of the "real" account type is shown.
        val balance = moneyFormatter.formatPlain(accountTypeManager.getBalanceByType("real"))
        return context.getString(StringResources.balanceText, balance)
    }

    fun openCashier() {
        // This fullscreen screen is closed before the cashier opens.
        fullscreenController.hide()
        cashierLauncher.open()
    }

    fun openTabNavigation() {
        fullscreenController.hide()
        // The deletion flow continues as a screen added to tab navigation.
        tabNavigationController.addScreen(ObvaBexScreen())
    }

}
