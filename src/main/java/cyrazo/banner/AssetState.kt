/*
 * Display states for the asset banner: either no asset, or one asset's name, rates and promotion
 * end.
 */
package cyrazo.banner

sealed interface AssetState {
    data object EmptyAsset : AssetState

    data class CyraZoAsset(
        val assetName: String,
        val ric: String,
        val iconUrl: String?,
        val paymentRate: Int,
        val increasedPaymentRate: Int,
        val increasedPaymentRateEndMs: Long,
    ) : AssetState
}
