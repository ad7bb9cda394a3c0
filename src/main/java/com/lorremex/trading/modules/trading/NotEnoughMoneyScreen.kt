/*
 * Navigation screen that builds a NotEnoughMoneyFragment for the stored required amount, under a
 * fixed tag.
 */
package com.lorremex.trading.modules.trading

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment

class NotEnoughMoneyScreen(private val requiredMoney: Long) : FragmentScreen() {
    override val tag: String get() = "not_enough_money_fragment"

    override fun createFragment(): Fragment =
        NotEnoughMoneyFragment.newInstance(requiredMoney)
}
