/*
 * Turns a receiver into a String callback. Invoke casts the receiver to
 * ChampionshipDetailsFragment and passes the string to onCompetitionItemClick, throwing
 * ClassCastException for other types.
 */
package com.lorremex.trading.modules.championship.details

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CompetitionItemClickHandlerThree(receiver: Any?) :
    (String) -> Any?,
    FunctionReferenceImpl(1, receiver, ChampionshipDetailsFragment::class.java, 
    "onCompetitionItemClick", 
    "onCompetitionItemClick(Ljava/lang/String;)V", 0) {
    override fun invoke(p0: String) {
        (receiver as ChampionshipDetailsFragment).onCompetitionItemClick(p0)
    }
}
