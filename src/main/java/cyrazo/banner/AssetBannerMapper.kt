/*
 * Turns asset banner state into the AssetState the banner shows, and formats remaining time
 * through the injected TimerFormatter.
 */
package cyrazo.banner

import app.datetime.TimerFormatter

class AssetBannerMapper(
    private val timerFormatter: TimerFormatter,
) {

    fun formatTime(timeMs: Long): String {
        return timerFormatter.format(timeMs)
    }

    /**
     * A null asset gives EmptyAsset; otherwise a missing personal rate makes requireNotNull throw
     * IllegalArgumentException.
     */
    fun map(state: CyraZoAssetBannerState): AssetState {
        if (state.cyraZoAsset == null) {
            return AssetState.EmptyAsset
        }

        val promotionalPaymentRate = requireNotNull(state.cyraZoAsset.personalPaymentRate)

        // Each rate takes the larger of its turbo and standard values; getValue throws if the
        // standard map has no "real" key.
        return AssetState.CyraZoAsset(
            assetName = state.cyraZoAsset.name,
            ric = state.cyraZoAsset.ric,
            iconUrl = state.cyraZoAsset.icon.url,
            // The usual rate, before the personal one that maxPaymentRate("real") applies.
            paymentRate = maxOf(state.cyraZoAsset.turboPaymentRateFor("real"), state.cyraZoAsset.paymentRatesStandard.getValue("real")),
            increasedPaymentRate = maxOf(
                promotionalPaymentRate.paymentRateTurbo,
                promotionalPaymentRate.paymentRateStandard
            ),
            increasedPaymentRateEndMs = promotionalPaymentRate.endTime.time
        )
    }
}
