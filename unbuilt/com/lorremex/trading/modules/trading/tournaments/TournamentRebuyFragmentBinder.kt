/*
 * Wraps a TournamentFragmentBinding as a plain function from Fragment to TournamentViewBinding.
 */
package com.lorremex.trading.modules.trading.tournaments

import androidx.fragment.app.Fragment
import binding.TournamentFragmentBinding
import databinding.TournamentViewBinding

/**
 * TournamentRebuyFragmentBinder is responsible for binding a [Fragment] through [binding.TournamentFragmentBinding].
 */
class TournamentRebuyFragmentBinder(
    private val binding: TournamentFragmentBinding
) : (Fragment) -> TournamentViewBinding {
    /**
     * Keeps no state of its own; every call goes straight to the wrapped binding.
     */
    override operator fun invoke(fragment: Fragment): TournamentViewBinding {
        return binding.bind(fragment)
    }
}
