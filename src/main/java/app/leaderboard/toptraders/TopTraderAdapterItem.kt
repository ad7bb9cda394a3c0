/*
 * Immutable row model for a top-trader list entry: preformatted text, plus the color,
 * text-appearance and flag resource ids and icon visibility, keyed by id.
 */
package app.leaderboard.toptraders

import app.delegate.DelegateItem

internal data class TopTraderAdapterItem(
    override val id: String,
    val position: String,
    val userNickname: String,
    val profit: String,
    val backgroundColorRes: Int,
    val textAppearanceRes: Int,
    val positionColorRes: Int,
    val positionBackgroundColorRes: Int,
    val userIconColorRes: Int,
    val isUserIconVisible: Boolean,
    val userIdColorRes: Int,
    val profitColorRes: Int,
    val flagIconRes: Int,
) : DelegateItem
