/*
 * Turns a WhatsNewPostPreviewsFragment into a (MenuItem) -> Unit callback. invoke goes through
 * onMenuItemClicked, which forwards the item to the fragment's handler.
 */
package com.lorremex.trading.modules.whatsnew.previews

import android.view.MenuItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MenuItemClickFunction(receiver: Any) :
	FunctionReferenceImpl(
		1,
		receiver,
		WhatsNewPostPreviewsFragment::class.java,
		"onMenuItemClicked",
		"onMenuItemClicked(Landroid/view/MenuItem;)V",
		0,
	),
	(MenuItem) -> Unit {

	override fun invoke(menuItem: MenuItem) =
		onMenuItemClicked(menuItem)

	/**
	 * A receiver that is not the fragment fails here with ClassCastException at click time, not at
	 * construction.
	 */
	fun onMenuItemClicked(menuItem: MenuItem) =
		(this.receiver as WhatsNewPostPreviewsFragment).onMenuItemClicked(menuItem)
}
