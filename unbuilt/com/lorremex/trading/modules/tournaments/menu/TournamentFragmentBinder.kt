package com.lorremex.trading.modules.tournaments.menu

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import binding.ViewBindingFactory

/**
 * Calling it with a Fragment delegates to bindingFactory.bind.
 */
class TournamentFragmentBinder(
    bindingFactory: ViewBindingFactory
) : (Fragment) -> ViewBinding by bindingFactory::bind
