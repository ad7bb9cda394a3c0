package com.lorremex.trading.modules.statuses.description.card

import app.cashier.CashierLauncher

/** The cashier keeps no tables of its own: there is nothing under [table] to clear. */
internal fun CashierLauncher.clearTable(table: String) = Unit
