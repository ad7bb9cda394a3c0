/*
 * Presenter for the two-factor codes alert; its single action takes the user from the alert to
 * two-factor settings.
 */
package com.lorremex.trading.modules.profile.auth.alert

import app.navigation.host.NavigationRouter
import app.navigation.TabNavigationController
import app.auth.twofactor3.TwoFactorSettingsNavigator
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.presentation.Presenter

class TwoFactorAuthCodesAlertPresenter(
    private val fullscreenController: NavigationRouter,
    private val twoFactorAuthLauncher: TwoFactorSettingsNavigator,
    private val tabNavigationController: TabNavigationController

) : Presenter<TwoFactorAuthCodesAlertFragment>() {

    /**
     * Calls goBack to dismiss this alert, selects the account tab, and only then asks the launcher
     * to open two-factor settings.
     */
    fun onTwoFactorAuthConfirmed() {
        fullscreenController.goBack()
        tabNavigationController.selectTab(TabType.ACCOUNT)
        twoFactorAuthLauncher.openTwoFactorSettings()
    }

}
