/*
 * Screen entry whose createFragment builds a new TwoFactorAuthCodesAlertFragment each time, under
 * a fixed tag for this alert.
 */
package app.profile.screens

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import com.lorremex.trading.modules.profile.auth.alert.TwoFactorAuthCodesAlertFragment

class TwoFactorAuthCodesAlertScreen : FragmentScreen() {
    override val tag: String = "two_factor_auth_codes_alert_fragment"

    override fun createFragment(): TwoFactorAuthCodesAlertFragment = TwoFactorAuthCodesAlertFragment()
}
