package menu.listitem

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.compose.ext.Identifiable
import app.text.TextSource
import app.ui.badge.BadgeStyle

/**
 * A menu row: its icon and title, the entry it hands back when clicked ([Section]), an optional
 * badge, a description under the title, a trailing arrow (coloured by [endIconBadge]: the in-app
 * update row's), and its tone (a negative row, such as signing out, is drawn in the error colour).
 */
data class DrawingToolPanelItem(
    val ItemKey: String,
    @DrawableRes val Icon: Int,
    val Title: TextSource,
    val Section: MenuEntry,
    val Badge: BadgeStyle? = null,
    val Description: TextSource? = null,
    @DrawableRes val Arrow: Int? = null,
    val tone: Tone = Tone.DEFAULT,
    val style: MenuStyle? = null,
    val endIconBadge: MenuBadge = MenuBadge.MenuBadgeNone,
) : Identifiable {
    override val id: String get() = ItemKey

    enum class Tone { DEFAULT, NEGATIVE }

    /** A row drawn with a heading's title (the dashboard's entries). */
    enum class MenuStyle { H4 }

    sealed interface MenuBadge {
        data object MenuBadgeNone : MenuBadge

        data class MenuBadgeColored(@ColorInt val color: Int) : MenuBadge
    }
}
