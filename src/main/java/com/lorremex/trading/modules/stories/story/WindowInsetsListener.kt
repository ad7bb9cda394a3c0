/*
 * Collects a flow of WindowInsetsCompat values and passes each one to
 * StoryFragment.onApplyWindowInsets. Equality and hashing go through a function-reference delegate
 * built from the fragment, owner class, method name and signature, so two listeners for the same
 * fragment compare equal.
 */
package com.lorremex.trading.modules.stories.story

import kotlinx.coroutines.flow.FlowCollector

import androidx.core.view.WindowInsetsCompat

import kotlin.Function
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

internal class WindowInsetsListener(
    private val fragment: StoryFragment,
) : FlowCollector<WindowInsetsCompat>, FunctionAdapter {

    override suspend fun emit(value: WindowInsetsCompat) {
        fragment.onApplyWindowInsets(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FlowCollector<*> && other is FunctionAdapter) {
            return (this.functionDelegate == other.functionDelegate)
        } else false
    }

    /**
     * A new reference is built on every call, so equals and hashCode depend on the reference's
     * value equality, not on identity.
     */
    override fun getFunctionDelegate(): Function<*> =
        AdaptedFunctionReference(
            2,
            fragment,
            StoryFragment::class.java,
            "onApplyWindowInsets",
            "onApplyWindowInsets(Landroidx/core/view/WindowInsetsCompat;)V",
            4
        )

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
