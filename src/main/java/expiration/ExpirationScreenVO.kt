package expiration

import app.expiration.Expiration

import ui.selector.SelectorAdapterItem

/**
 * Immutable screen state; both selector lists carry Expiration items.
 */
data class ExpirationScreenVO(
    val isBlitzExpirationVisible: Boolean,
    val isFttExpirationVisible: Boolean,
    val blitzButtonText: String,
    val turboExpirationSelectorItems: List<SelectorAdapterItem<Expiration>>,
    val binExpirationSelectorItems: List<SelectorAdapterItem<Expiration>>,
)
