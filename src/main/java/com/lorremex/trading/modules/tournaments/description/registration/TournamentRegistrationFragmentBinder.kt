package com.lorremex.trading.modules.tournaments.description.registration

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding

/**
 * TournamentRegistrationFragmentBinder binds a [Fragment] through [binding].
 */
class TournamentRegistrationFragmentBinder(
    private val binding: ViewBindingInflater<*>
) : (Fragment) -> ViewBinding {
    /**
     * Delegates to the shared binding, so this instance can be passed wherever a (Fragment) ->
     * ViewBinding function is expected.
     */
    override operator fun invoke(fragment: Fragment): ViewBinding {
        return binding.bind(fragment)
    }
}
