/*
 * Resolves the main40 color against the profile fragment's context, so the fragment must be
 * attached.
 */
package com.lorremex.trading.modules.profile

import contextutils.ColorResolver

import com.lorremex.trading.R

private class ColorProvider(val f: ProfileFragment) : Function0<Int> {
    override fun invoke() = f.requireContext().let { ColorResolver.resolve(it, R.color.main40) }
}
