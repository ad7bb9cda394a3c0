package com.lorremex.trading.views.components.buttons.card

import android.graphics.drawable.Drawable

/** What a [CardButtonView] shows, all of it given at once to its bindState. */
object CardButtonStyle {

    /** A card on a white background, or one with only an outline. */
    enum class StyledButton { NORMAL, OUTLINED }

    /**
     * The card's image (replaced by the SVG at [imageUrl] once loaded), its label, style and
     * enabled look; a null [subLabel] or [buttonText] hides that view.
     */
    data class ViewState(
        val image: Drawable?,
        val label: CharSequence,
        val style: StyledButton,
        val enabled: Boolean,
        val subLabel: CharSequence? = null,
        val buttonText: CharSequence? = null,
        val imageUrl: String? = null,
    )
}
