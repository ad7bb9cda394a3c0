package com.lorremex.trading.modules.brandstar.borja.tab

import app.stories.args.ViewBindingInflater as BrandStarBinder

import androidx.viewbinding.ViewBinding as BorjaBrandStarTabBinding

import androidx.fragment.app.Fragment

/**
 * Lets the binder be passed wherever a (Fragment) -> BorjaBrandStarTabBinding function is
 * expected.
 */
class BorjaTabFragmentBinder(private val binder: BrandStarBinder<BorjaBrandStarTabBinding>) :
    (Fragment) -> BorjaBrandStarTabBinding {
    override fun invoke(fragment: Fragment): BorjaBrandStarTabBinding = binder.bind(fragment)
}
