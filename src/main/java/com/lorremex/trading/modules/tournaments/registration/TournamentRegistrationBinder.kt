/*
 * Adapts a ViewBindingInflater into a Fragment-to-ViewBinding function, so invoking it binds the
 * given fragment through the inflater.
 */
package com.lorremex.trading.modules.tournaments.registration

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding

class TournamentRegistrationBinder(private val inflater: ViewBindingInflater<*>) :
    (Fragment) -> ViewBinding {
  override fun invoke(fragment: Fragment): ViewBinding {
    return inflater.bind(fragment)
  }
}
