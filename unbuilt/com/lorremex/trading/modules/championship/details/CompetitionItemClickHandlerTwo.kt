/*
 * Lets a ChampionshipDetailsFragment act as a String callback. Each invoke casts the receiver and
 * calls onCompetitionItemClick, so other receiver types throw ClassCastException.
 */
package com.lorremex.trading.modules.championship.details

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CompetitionItemClickHandlerTwo(receiver: Any?) :
    (String) -> Any?,
    FunctionReferenceImpl(1, receiver, ChampionshipDetailsFragment::class.java, "onCompetitionItemClick", "onCompetitionItemClick(Ljava/lang/String;)V", 0) {
    override fun invoke(p0: String) {
        (receiver as ChampionshipDetailsFragment).onCompetitionItemClick(p0)
    }
}
