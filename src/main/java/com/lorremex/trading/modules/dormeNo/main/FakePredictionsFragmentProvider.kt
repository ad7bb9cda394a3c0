/*
 * Gives the tab bar its predictions tab: a FragmentScreen with a fixed tag that builds a new
 * FakePredictionsFragment on every createFragment call.
 */
package com.lorremex.trading.modules.dormeNo.main

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/** The tab bar's fake predictions tab (TabType.FTT_PREDICTIONS). */
class FakePredictionsFragmentProvider : FragmentScreen() {
    override val tag: String
        get() = "fake_predictions_fragment"

    override fun createFragment(): FakePredictionsFragment = FakePredictionsFragment()
}
