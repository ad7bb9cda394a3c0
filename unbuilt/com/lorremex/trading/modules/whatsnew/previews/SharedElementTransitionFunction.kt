/*
 * Wraps a call to the setSharedElementAxisTransitions fragment extension as a no-argument
 * function. The fragment is captured at construction, and the transitions are applied only when
 * invoke runs.
 */
package com.lorremex.trading.modules.whatsnew.previews

import androidx.fragment.app.Fragment
import app.fragment.ktx.FragmentExtensionsKt
import extensions.setSharedElementAxisTransitions
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SharedElementTransitionFunction(receiver: Any) :
	FunctionReferenceImpl(
		0,
		receiver,
		FragmentExtensionsKt::class.java,
		"setSharedElementAxisTransitions",
		"setSharedElementAxisTransitions(Landroidx/fragment/app/Fragment;)V",
		1,
	),
	() -> Unit {

	override fun invoke() =
		setSharedElementAxisTransitions()

	/**
	 * The receiver must be a Fragment; it is cast again on every invoke.
	 */
	fun setSharedElementAxisTransitions() =
		(this.receiver as Fragment).setSharedElementAxisTransitions()
}
