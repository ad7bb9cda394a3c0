package app.syrivan

import app.text.AccountTitle

internal data class DormeNoOfferVO(
    val assetImageData: PredictionMarketAssets.AssetImageData,
    val assetTitle: AccountTitle.TextSource,
    val question: AccountTitle.TextSource?,
    val disagreeButton: Button,
    val agreeButton: Button,
) {
    /**
     * Enabled and selected are independent flags, so a selected button may be disabled.
     */
    data class Button(
        val isEnabled: Boolean,
        val isSelected: Boolean,
    )
}
