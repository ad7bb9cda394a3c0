package trading.deals.sync

import app.helpcenter.HelpCenterLauncher

/** The empty deals list's action: it opens the help center. */
class TradesHelpCenterUseCase(private val helpCenterLauncher: HelpCenterLauncher) {

    fun refreshDeals() = helpCenterLauncher.open()
}
