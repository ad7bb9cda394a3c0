/*
 * Adapts VipPaywallFragment to the navigation FragmentScreen type, with a fixed tag and a new
 * fragment built from the same args on each createFragment call.
 */
package com.lorremex.trading.modules.paywall

import androidx.fragment.app.Fragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import vippaywall.PaywallArgs

class VipPaywallScreen(
    private val vipPaywallArgs: PaywallArgs,
) : FragmentScreen() {

    override val tag: String
        get() = "vip_paywall_fragment"

    override fun createFragment(): Fragment {
        return VipPaywallFragment.newInstance(vipPaywallArgs)
    }
}
