package com.lorremex.trading.modules.trading.toolbar.components.balance

import android.graphics.drawable.Drawable
import com.lorremex.trading.databinding.ComponentTextTilesLabelBinding
import tournaments.TournamentPositionVO

/** The trading toolbar's account: its balance, its name and status icon, its tournament place. */
interface BalanceView {
    fun setBalanceLabel(prefix: String?, balanceType: String)
    fun setBalanceText(balance: String)
    fun animateBalance(from: Long, to: Long)
    fun setAccountIcon(icon: Drawable?, animationRes: Int?, status: AccountStatus.Level?)
    fun setTournamentUserPosition(tournamentUserPositionVO: TournamentPositionVO)
    fun hideTournament()
}

/** The account's label: its name, where it has one, before its kind. */
internal fun ComponentTextTilesLabelBinding.setData(prefix: String?, balanceType: String) {
    labelText.text = listOfNotNull(prefix, balanceType).joinToString(" ")
}
