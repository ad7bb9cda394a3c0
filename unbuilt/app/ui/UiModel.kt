package app.ui

import androidx.annotation.DrawableRes
import app.text.AccountTitle

/**
 * Sealed, so every exhaustive `when` over UiModel must handle any newly added subtype.
 */
sealed interface UiModel {

    data class Advantage(
        val text: AccountTitle.TextSource,
        val isActive: Boolean,
    ) : UiModel

    data class Common(
        val title: AccountTitle.TextSource,
        val value: AccountTitle.TextSource,
    ) : UiModel

    data class Important(
        @DrawableRes
        val iconRes: Int,
        val analyticsInfo: String? = null,
        val title: AccountTitle.TextSource,
        val text: AccountTitle.TextSource,
        val descriptionTitle: AccountTitle.TextSource? = null,
        val descriptionText: AccountTitle.TextSource? = null,
    ) : UiModel

    /**
     * Holds only Important items, so other model kinds cannot be grouped here.
     */
    data class TopFeatures(
        val importantInfoVOs: List<Important>,
    ) : UiModel
}
