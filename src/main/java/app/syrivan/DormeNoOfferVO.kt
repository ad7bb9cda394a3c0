/*
 * Describes one offer card: asset image, title, an optional question and two button states.
 */
package app.syrivan

import app.text.TextSource

data class DormeNoOfferVO(
    val assetImageData: PredictionMarketAssets.AssetImageData,
    val assetTitle: TextSource,
    val question: TextSource?,
    val disagreeButton: Button,
    val agreeButton: Button,
) {
    /**
     * Enabled and selected are separate flags, so any combination of the two can occur.
     */
    data class Button(
        val isEnabled: Boolean,
        val isSelected: Boolean,
    )
}
