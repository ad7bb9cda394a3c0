package com.lorremex.trading.modules.tournaments.menu

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater as ViewBindingFactory

/**
 * Calling it with a Fragment delegates to bindingFactory.bind.
 */
class TournamentFragmentBinder(
    bindingFactory: ViewBindingFactory<*>
) : (Fragment) -> ViewBinding by bindingFactory::bind
