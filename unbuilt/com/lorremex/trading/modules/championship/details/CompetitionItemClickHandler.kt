/*
 * Wraps a receiver as a one-argument String function that forwards each string to
 * onCompetitionItemClick. A receiver that is not a ChampionshipDetailsFragment throws
 * ClassCastException.
 */
package com.lorremex.trading.modules.championship.details

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CompetitionItemClickHandler(receiver: Any?) :
    (String) -> Any?,
    FunctionReferenceImpl(1, receiver, ChampionshipDetailsFragment::class.java, 
    "onCompetitionItemClick", 
    "onCompetitionItemClick(Ljava/lang/String;)V", 0) {
    override fun invoke(p0: String) {
        (receiver as ChampionshipDetailsFragment).onCompetitionItemClick(p0)
    }
}
