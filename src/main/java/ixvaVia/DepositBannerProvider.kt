/*
 * Decides whether the deposit bonus banner is shown and builds its state. The banner is enabled
 * only when the remote-config flag is on and the current profile's country code is "IN".
 * visibilityFlow re-runs that check for each non-null profile state, while getBanner checks once
 * and pairs the result with 20 times the standard-trade minimum.
 */
package ixvaVia

import kotlinx.coroutines.flow.filterNotNull
import currency.CurrencyManager as CurrencyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.profile2.StatusUseCase
import app.remoteconfig.RemoteConfig

class DepositBannerProvider(
    private val depositBannerMapper: DepositBannerStateMapper,
    private val profileRepository: StatusUseCase,
    private val remoteConfigLoader: RemoteConfig,
    private val currencyRepository: CurrencyRepository,
) {

    /**
     * The emitted profile is ignored and only triggers a fresh read of config and current profile,
     * so a config change alone emits nothing.
     */
    val visibilityFlow: Flow<Boolean> = profileRepository.monolithProfileState
        .filterNotNull()
        .map { isIndiaBannerEnabled() }

    fun getBanner(): DepositBannerState = depositBannerMapper.createState(
        isVisible = isIndiaBannerEnabled(),
        deposit = standardTradeMax
    )

    private val standardTradeMin: Long
        get() = currencyRepository.getLimits("standard_trade").min

    /**
     * Read on every access, e.g. a minimum of 5 gives a deposit of 100.
     */
    private val standardTradeMax: Long
        get() = standardTradeMin * DEFAULT_LIMIT

    fun isIndiaBannerEnabled(): Boolean = remoteConfigLoader.isBonusesDepositBannerEnabled
            && profileRepository.currentMonolithProfile.countryIso == "IN"

    companion object {
        // Banner amount as a multiple of the standard trade minimum
        private const val DEFAULT_LIMIT = 20L
    }
}
