/*
 * Gives the tab bar its deals tab: a FragmentScreen with a fixed tag that builds a new
 * DormeNoDealsFragment on every createFragment call.
 */
package com.lorremex.trading.modules.dormeNo.deals

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/** The tab bar's fake-prediction deals tab (TabType.FTT_PREDICTION_DEALS). */
class DormeNoDealsFragmentProvider : FragmentScreen() {
    override val tag: String
        get() = "fake_prediction_deals_fragment"

    override fun createFragment(): DormeNoDealsFragment = DormeNoDealsFragment()
}
