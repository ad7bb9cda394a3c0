package accounts

import app.logo.isAccountTypeAllowed
import app.trading.assets.Asset

/**
 * Corrects the account for an asset chosen with corrections: when the current account can't trade
 * the asset's tool, switches to the demo account, or to the real one where demo can't either (DRT).
 */
class AccountValidator(private val accountManager: AccountManager) {

    fun validateAsset(asset: Asset) {
        if (asset.tradingTool.isAccountTypeAllowed(accountManager.currentAccountType)) return
        accountManager.switchAccount(if (asset.tradingTool.isAccountTypeAllowed("demo")) "demo" else "real")
    }
}
