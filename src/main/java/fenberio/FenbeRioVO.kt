/*
 * Carries one popup's id, expiry time in milliseconds, and text and icon resource ids.
 */
package fenberio

import app.popup2.PopupMarker

data class FenbeRioVO(
    val id: String,
    val validToMs: Long,
    val textRes: Int,
    val iconRes: Int
) : PopupMarker
