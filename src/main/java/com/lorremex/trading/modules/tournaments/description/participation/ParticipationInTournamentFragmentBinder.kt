package com.lorremex.trading.modules.tournaments.description.participation

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding

// Bound reference to the binder's bind, used to create the fragment's view binding.
internal fun bindParticipationInTournament(
    binder: ViewBindingInflater<*>,
): (Fragment) -> ViewBinding = binder::bind
