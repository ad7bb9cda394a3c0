/*
 * Acts as a Fragment-to-ViewBinding function by forwarding each call to bindingFactory's bind,
 * which is bound at construction.
 */
package com.lorremex.trading.modules.tournaments.menu

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

class TournamentFragmentBinder(
    bindingFactory: ViewBindingInflater<*>
) : (Fragment) -> ViewBinding by bindingFactory::bind
