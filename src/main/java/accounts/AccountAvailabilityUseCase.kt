/*
 * Decides by trading tool which assets are available, and forwards the config's enabled flag.
 */
package accounts

import app.trading.assets.Asset
import app.logo.isCfd
import app.logo.isDrt
import app.logo.isFtt

class AccountAvailabilityUseCase(
    private val accountAvailabilityConfig: AccountAvailabilityConfig,
    private val realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase,
) {
    /**
     * CFD assets also need real CFD availability; FTT and DRT tools qualify unconditionally.
     */
    fun isAssetAvailable(asset: Asset): Boolean = with(asset) {
        (tradingTool.isCfd() && realCfdAvailabilityUseCase.isAvailable())
            || tradingTool.isFtt()
            || tradingTool.isDrt()
    }

    fun isEnabled() = accountAvailabilityConfig.isEnabled()

}
