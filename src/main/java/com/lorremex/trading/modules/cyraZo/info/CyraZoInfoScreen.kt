/*
 * A navigation screen that holds an action type and an origin string, and builds the info fragment
 * from them under a fixed tag.
 */
package com.lorremex.trading.modules.cyraZo.info

import androidx.fragment.app.Fragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class CyraZoInfoScreen(
    private val actionType: ActionType,
    private val from: String,
) : FragmentScreen() {
    enum class ActionType {
        OPEN_CASHIER, OPEN_PAYMENT_METHODS,
    }

    override val tag: String
        get() = "increased_profit_info_fragment"

    override fun createFragment(): Fragment = CyraZoInfoFragment.newInstance(
        actionType = actionType,
        from = from,
    )
}
