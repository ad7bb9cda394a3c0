package com.lorremex.trading.modules.profile.auth.alert

import app.navigation.host.Fullscreen
import app.navigation.TabNavigationController
import app.auth.twofactor3.UseCases.TwoFactorSettingsNavigator
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.presentation.Presenter

class TwoFactorAuthCodesAlertPresenter(
    private val fullscreenController: Fullscreen.NavigationRouter,
    private val twoFactorAuthLauncher: TwoFactorSettingsNavigator,
    private val tabNavigationController: TabNavigationController

) : Presenter<TwoFactorAuthCodesAlertFragment>() {

    /**
     * Order matters: close the fullscreen alert, then select the account tab, then launch
     * two-factor settings last.
     */
    fun onTwoFactorAuthConfirmed() {
        fullscreenController.close()
        tabNavigationController.selectTab(TabType.ACCOUNT)
        twoFactorAuthLauncher.launch()
    }

}
