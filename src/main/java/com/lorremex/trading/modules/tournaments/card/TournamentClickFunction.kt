/*
 * Wraps a TournamentCardFragment as a one-argument function reference to onClickTournamentItem.
 * invoke passes the Long to onClick, which casts the receiver, so any other receiver throws
 * ClassCastException.
 */
package com.lorremex.trading.modules.tournaments.card

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TournamentClickFunction(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, TournamentCardFragment::class.java, "onClickTournamentItem", "onClickTournamentItem(J)V", 0),
    Function1<Long, Any?> {

    override fun invoke(p1: Long) {
        onClick(p1)
    }

    fun onClick(j: Long) {
        (this.receiver as TournamentCardFragment).onClickTournamentItem(j)
    }
}
