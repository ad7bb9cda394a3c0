package com.lorremex.trading.modules.challenge.onedaypromo.invitation

import app.stories.args.ViewBindingInflater

// Bound reference to the binder's bind(Fragment), used to create the invitation view binding
internal fun bindingOf(binder: ViewBindingInflater<*>): (androidx.fragment.app.Fragment) -> androidx.viewbinding.ViewBinding = binder::bind
