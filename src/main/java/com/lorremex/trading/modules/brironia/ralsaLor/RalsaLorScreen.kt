/*
 * Open FragmentScreen giving a fixed tag and a RalsaLorFragment; subclasses can override
 * createFragment.
 */
package com.lorremex.trading.modules.brironia.ralsaLor

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

open class RalsaLorScreen : FragmentScreen() {

    override val tag: String get() = "repeat_deposit_fragment"

    override fun createFragment(): RalsaLorFragment =
        RalsaLorFragment.newInstance("lanterel")
}
