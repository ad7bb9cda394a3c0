/*
 * Navigation screen for the paywall that holds its PaywallArgs and builds a fresh fragment from
 * them through newInstance, under a fixed tag.
 */
package com.lorremex.trading.modules.paywall.gotomainapp

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import vippaywall.PaywallArgs

import androidx.fragment.app.Fragment

class GoToMainAppPaywallScreen(
    private val paywallArgs: PaywallArgs
) : FragmentScreen() {
    override val tag: String get() = "go_to_main_app_paywall_fragment"
    override fun createFragment(): Fragment = GoToMainAppPaywallFragment.newInstance(paywallArgs)
}
