/*
 * Defines a closed set of tab entries, each pairing a drawable resource ID with a string resource
 * ID.
 */
package ui.tabs

import uiresources.DrawableResIds
import uiresources.StringResIds

sealed class IconTextItem(
    val iconResId: Int,
    val textResId: Int
) {
    object PrimaryTab : IconTextItem(DrawableResIds.ic_tab_primary, StringResIds.tab_primary)
    object WalletTab : IconTextItem(DrawableResIds.ic_tab_wallet, StringResIds.wallet)
}
