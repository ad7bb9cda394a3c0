/*
 * Adapts a view binding inflater into a function that takes a fragment and returns its
 * NavigationHolderBinding.
 */
package com.lorremex.trading.modules.navigation.tab

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentNavigationHolderBinding as NavigationHolderBinding

/**
 * Silences the naming lint for this capitalised function name.
 */
@Suppress("FunctionName")
fun NavigationHolderBindFunction(inflater: ViewBindingInflater<NavigationHolderBinding>): (Fragment) -> NavigationHolderBinding {
    return inflater::bind
}
