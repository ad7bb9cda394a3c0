/*
 * Presenter for the Google Play services install view; its single action hands off to the injected
 * help router.
 */
package com.lorremex.trading.helpers.gms

import com.lorremex.trading.presentation.Presenter
import googleservices.help.GooglePlayServicesHelpRouter

class GooglePlayServicesInstallPresenter(
        private val googlePlayServicesInstallUseCase: GooglePlayServicesHelpRouter,
) : Presenter<GooglePlayServicesInstallView>() {

    fun install() {
        googlePlayServicesInstallUseCase.route()
    }
}
