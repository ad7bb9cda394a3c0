package expiration

import ui.selector.SelectorAdapterItem

/**
 * Immutable screen state; both selector lists carry Expirations.Expiration items.
 */
data class ExpirationScreenVO(
    val isBlitzExpirationVisible: Boolean,
    val isFttExpirationVisible: Boolean,
    val blitzButtonText: String,
    val turboExpirationSelectorItems: List<SelectorAdapterItem<Expirations.Expiration>>,
    val binExpirationSelectorItems: List<SelectorAdapterItem<Expirations.Expiration>>,
)
