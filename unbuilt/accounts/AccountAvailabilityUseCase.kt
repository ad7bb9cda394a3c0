package accounts

import assets.Asset
import instruments.isCfd
import instruments.isDrt
import instruments.isOption

class AccountAvailabilityUseCase(
    private val accountAvailabilityConfig: AccountAvailabilityConfig,
    private val realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase,
) {
    /**
     * Options and DRT are always available; CFDs only when real CFD is available; anything else
     * returns false.
     */
    fun isAssetAvailable(asset: Asset): Boolean = with(asset) {
        (isCfd(tradingTool) && realCfdAvailabilityUseCase.isAvailable())
            || isOption(tradingTool)
            || isDrt(tradingTool)
    }

    fun isEnabled() = accountAvailabilityConfig.isEnabled()

}
