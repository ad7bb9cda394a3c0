package com.lorremex.trading.modules.cashier

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import app.cashier.CashierOpeningArguments

/** The web cashier's page for the opening arguments (CashierActivity shows it). */
class CashierScreen(private val arguments: CashierOpeningArguments) : FragmentScreen() {
    override val tag: String get() = "cashier_fragment"

    override fun createFragment(): Fragment = CashierFragment.newInstance(arguments)
}
