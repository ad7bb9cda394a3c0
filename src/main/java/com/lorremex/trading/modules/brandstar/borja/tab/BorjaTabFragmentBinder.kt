package com.lorremex.trading.modules.brandstar.borja.tab

import app.stories.args.ViewBindingInflater

import androidx.viewbinding.ViewBinding

import androidx.fragment.app.Fragment

/**
 * Lets the binder be passed wherever a (Fragment) -> ViewBinding function is
 * expected.
 */
class BorjaTabFragmentBinder(private val binder: ViewBindingInflater<ViewBinding>) :
    (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding = binder.bind(fragment)
}
