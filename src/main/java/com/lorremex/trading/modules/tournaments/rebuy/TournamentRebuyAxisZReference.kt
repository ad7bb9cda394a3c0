/*
 * A no-argument function that, when invoked, applies the closable Z-axis transitions to the
 * wrapped fragment.
 */
package com.lorremex.trading.modules.tournaments.rebuy

import androidx.fragment.app.Fragment
import transitions.setAxisZClosableTransitions

internal class TournamentRebuyAxisZReference(private val fragment: Fragment) :
    () -> Unit {
  override fun invoke() {
    fragment.setAxisZClosableTransitions()
  }
}
