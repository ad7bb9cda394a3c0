/*
 * Wraps a ViewBindingInflater receiver as a (Fragment) -> ViewBinding function. invoke casts the
 * receiver and calls bindFromFragment, so a receiver of any other type throws ClassCastException.
 */
package com.lorremex.trading.modules.whatsnew.previews

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import kotlin.jvm.internal.FunctionReferenceImpl

class BindFunction(receiver: Any) :
	FunctionReferenceImpl(1, receiver, ViewBindingInflater::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0),
	(Fragment) -> ViewBinding {

	override fun invoke(fragment: Fragment): ViewBinding =
		(this.receiver as ViewBindingInflater).bindFromFragment(fragment)
}
