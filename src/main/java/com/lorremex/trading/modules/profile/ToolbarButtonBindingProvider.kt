/*
 * Inflates the profile toolbar button binding under the profile fragment's root view, which must
 * already exist.
 */
package com.lorremex.trading.modules.profile

import contextutils.ColorResolver

import app.stories.args.ViewBindingInflater

import android.view.ViewGroup

import com.lorremex.trading.databinding.ViewProfileToolbarButtonBinding

private class ToolbarButtonBindingProvider(val f: ProfileFragment) : Function0<ViewProfileToolbarButtonBinding> {
    /**
     * The root view gives only the parent context and layout params, and the button is not
     * attached to it.
     */
    override fun invoke() = f.requireView()
        .let { it as ViewGroup }
        .let { ViewBindingInflater(ViewProfileToolbarButtonBinding::class.java).inflate(ColorResolver.layoutInflater(it.context), it, false) }
}
