package com.lorremex.trading.modules.brandstar.borja.modal

import app.stories.args.ViewBindingInflater as BrandStarBinder
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding as BrandStarViewBinding

/**
 * Delegates the function type to binder::bind, so invoking this binds the modal fragment.
 */
class BindModalFragmentFunction(binder: BrandStarBinder<*>) :
    (Fragment) -> BrandStarViewBinding by binder::bind
