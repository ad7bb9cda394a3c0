/*
 * Forwards each CombinedLoadStates emitted by a paging flow to the fragment's setLoadState. As a
 * FunctionAdapter it exposes an adapted reference to that method, and equality and hashing follow
 * that reference.
 */
package com.lorremex.trading.modules.whatsnew.previews

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

internal class LoadStateCollector(
	private val fragment: WhatsNewPostPreviewsFragment,
) : FlowCollector<CombinedLoadStates>, FunctionAdapter {
	override suspend fun emit(value: CombinedLoadStates) {
		fragment.setLoadState(value)
	}

	/**
	 * Two collectors are equal when their delegates match, as when both are bound to the same
	 * fragment. Anything that is not both a FlowCollector and a FunctionAdapter is unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (other is FlowCollector<*> && other is FunctionAdapter) {
			return getFunctionDelegate() == other.getFunctionDelegate()
		}
		return false
	}

	/**
	 * A new reference is built on each call, so equals and hashCode depend on it comparing by
	 * value.
	 */
	override fun getFunctionDelegate(): Function<*> =
		AdaptedFunctionReference(
			2,
			fragment,
			WhatsNewPostPreviewsFragment::class.java,
			"setLoadState",
			"setLoadState(Landroidx/paging/CombinedLoadStates;)V",
			4,
		)

	override fun hashCode(): Int =
		getFunctionDelegate().hashCode()
}
