/*
 * Closed set of immutable display items whose text is held as TextSource; being sealed, a when
 * over UiModel can cover every variant without an else branch.
 */
package app.ui

import androidx.annotation.DrawableRes
import app.text.TextSource

sealed interface UiModel {

    data class Advantage(
        val text: TextSource,
        val isActive: Boolean,
    ) : UiModel

    data class Common(
        val title: TextSource,
        val value: TextSource,
    ) : UiModel

    data class Important(
        @DrawableRes
        val iconRes: Int,
        val analyticsInfo: String? = null,
        val title: TextSource,
        val text: TextSource,
        val descriptionTitle: TextSource? = null,
        val descriptionText: TextSource? = null,
    ) : UiModel

    /**
     * Nests only Important items, not other UiModel variants.
     */
    data class TopFeatures(
        val importantInfoVOs: List<Important>,
    ) : UiModel
}
