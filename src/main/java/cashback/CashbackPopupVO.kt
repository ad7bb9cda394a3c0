/*
 * Popup payload pairing an identifier with display text, typed as a PopupMarker.
 */
package cashback

import app.popup2.PopupMarker

data class CashbackPopupVO(
    val id: String,
    val text: String,
) : PopupMarker
