package com.lorremex.trading.modules.brandstar.borja.modal

import binder.BrandStarBinder
import androidx.fragment.app.Fragment
import bindings.BrandStarViewBinding

/**
 * Delegates the function type to binder::bind, so invoking this binds the modal fragment.
 */
class BindModalFragmentFunction(binder: BrandStarBinder) :
    (Fragment) -> BrandStarViewBinding by binder::bind
