package com.lorremex.trading.modules.trading

import Zz2IGZDLsGu1w6EkHd7iDRYS.zI5PjB1oVqht9HBpu3Ui
import androidx.fragment.app.Fragment

class NotEnoughMoneyScreen(private val requiredMoney: Long) : zI5PjB1oVqht9HBpu3Ui() {
    /**
     * Constant string: every instance returns it whatever requiredMoney is.
     */
    override fun BOuyV5uft9OQgswE7RW40Z(): String = "not_enough_money_fragment"

    override fun nNiFTJkQ1L9q5hTupQa0gw(): Fragment =
        NotEnoughMoneyFragment.newInstance(requiredMoney)
}
