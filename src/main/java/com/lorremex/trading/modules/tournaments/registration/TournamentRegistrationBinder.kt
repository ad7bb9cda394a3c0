package com.lorremex.trading.modules.tournaments.registration

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding as SharedFragmentBinding

class TournamentRegistrationBinder(private val inflater: ViewBindingInflater<*>) :
    (Fragment) -> SharedFragmentBinding {
  /**
   * Binds the shared layout onto the fragment's existing view; nothing new is inflated here.
   */
  override fun invoke(fragment: Fragment): SharedFragmentBinding {
    return inflater.bind(fragment)
  }
}
