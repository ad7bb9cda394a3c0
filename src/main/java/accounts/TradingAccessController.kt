/*
 * Switches the account type when the selected asset can't be traded on the current account,
 * sometimes showing a snackbar. isDemoRestricted holds account-wide rules, isAssetRestricted adds
 * asset and option-type rules, and onAssetSelected picks the target. Every call re-reads the
 * managers.
 */
package accounts

import app.trading.assets.Asset
import app.expiration.ExpirationsManager
import app.expiration.OptionType
import app.logo.isCfd
import app.logo.isOption
import app.payments.config.PaymentAvailability
import resources.TextResourceIDs
import app.zentatra.SnackbarPresenter
import app.assets.AssetSelectionManager
import app.tournament.accounts.RenreTecUseCase
import app.tournament.accounts.TournamentAccountsViewModel
import TournamentHolder.VipPaywallUseCase

class TradingAccessController(
    private val tabManager: AssetSelectionManager,
    private val accountTypeManager: AccountManager,
    private val accountsUseCase: TournamentAccountsViewModel,
    private val paymentsAvailabilityConfig: PaymentAvailability,
    private val realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase,
    private val expirationsManager: ExpirationsManager,
    private val tradingSnackbarController: SnackbarPresenter,
    private val renreTecUseCase: RenreTecUseCase,
    private val vipPaywallUseCase: VipPaywallUseCase,
    private val accountAvailabilityUseCase: AccountAvailabilityUseCase,
) {
    /**
     * True when payments are disallowed on a non-demo account, or for a tournament account while
     * tournaments are disabled, whatever the asset.
     */
    private fun isDemoRestricted(): Boolean =
        (!paymentsAvailabilityConfig.isPaymentAllowed() && !accountTypeManager.isDemoAccount())
            || (!accountsUseCase.isTournamentEnabled() && accountTypeManager.isTournamentAccount)

    private fun isAssetRestricted(
        asset: Asset?,
        optionType: OptionType
    ): Boolean {
        val isCfd = asset?.tradingTool.isCfd()
        // Any one clause restricts, e.g. a CFD on a tournament account, a BLITZ option on a
        // tournament account, or an enabled paywall on any non-demo account.
        return isDemoRestricted()
            || (isCfd && accountTypeManager.isRealAccount && realCfdAvailabilityUseCase.isUnavailable())
            || (isCfd && accountTypeManager.isTournamentAccount)
            || (isOption(asset?.tradingTool) && (optionType == OptionType.BLITZ) && accountTypeManager.isTournamentAccount)
            || (vipPaywallUseCase.isPaywallEnabled() && !accountTypeManager.isDemoAccount())
    }

    // Switches to an account type that can trade the selected asset
    fun onAssetSelected(asset: Asset? = tabManager.currentAsset) {
        // Read once so the restriction check and the BLITZ branch see the same option type.
        val optionType = expirationsManager.optionType
        if (asset != null && isAssetRestricted(asset, optionType)) {
            // Checked first: with the paywall and account availability both on, any restricted
            // asset goes to demo, without the CFD snackbar.
            if (vipPaywallUseCase.isPaywallEnabled() && accountAvailabilityUseCase.isEnabled()) {
                renreTecUseCase.switchAccountType("demo")
            } else if (asset.tradingTool.isCfd()) {
                renreTecUseCase.switchAccountType("demo")
                tradingSnackbarController.showTextRes(TextResourceIDs.demo_account_after_open_cfd)
            } else if (isOption(asset.tradingTool) && optionType == OptionType.BLITZ) {
                // Reached only when neither earlier branch applies; other restricted assets leave
                // the account type unchanged.
                renreTecUseCase.switchAccountType("real")
            }
        }
    }
}
