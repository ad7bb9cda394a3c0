/*
 * Shows a soft-update popup with the small app logo and tracks an analytics event whenever the use
 * case invokes its show callback. show prepares the use case and registers that callback; hide
 * clears it by passing null.
 */
package app.popups

import UpdateUseCases.SoftUpdateUseCase
import app.common2.SoftUpdatePopupData
import app.logo.LogoPair
import app.popup2.PopupManager
import com.lorremex.trading.common.analitycs.AppAnalytics

class SoftUpdateBannerPresenter(
    private val logoProvider: LogoPair,
    private val softUpdateUseCase: SoftUpdateUseCase,
    private val appAnalytics: AppAnalytics,
    private val popupsInteractor: PopupManager
): BannerView {
    private fun showSoftUpdateBanner() {
        popupsInteractor.showPopup(SoftUpdatePopupData(appLogo = logoProvider.smallLogo))
        appAnalytics.trackUpdateSoftUpdateBanner()
    }

    override fun show() {
        softUpdateUseCase.prepare()
        softUpdateUseCase.setOnShow {
            showSoftUpdateBanner()
        }
    }

    override fun hide() {
        softUpdateUseCase.setOnShow(null)
    }
}
