/*
 * Describes the cashback screen for navigation with a fixed tag, creating its fragment with the
 * origin string.
 */
package com.lorremex.trading.modules.cashback.main

import androidx.fragment.app.Fragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class CashbackScreen(private val from: String) : FragmentScreen() {
    override val tag: String
        get() = "cashback_fragment"

    /**
     * Each call returns a new fragment instance.
     */
    override fun createFragment(): Fragment = CashbackFragment.newInstance(from)
}
