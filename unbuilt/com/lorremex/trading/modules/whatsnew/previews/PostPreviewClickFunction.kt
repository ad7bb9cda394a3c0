/*
 * Presents a WhatsNewPostPreviewsPresenter as a (WhatsNewPostPreviewAdapterItem, SharedElement) ->
 * Unit callback. invoke routes both arguments, in order, through onPostPreviewClick to the
 * presenter method of the same name.
 */
package com.lorremex.trading.modules.whatsnew.previews

import app.whatsnew.preview.WhatsNewPostPreviewAdapterItem
import Zz2IGZDLsGu1w6EkHd7iDRYS.SharedElement
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PostPreviewClickFunction(receiver: Any) :
	FunctionReferenceImpl(
		2,
		receiver,
		WhatsNewPostPreviewsPresenter::class.java,
		"onPostPreviewClick",
		"onPostPreviewClick(Lcom/lorremex/trading/modules/whatsnew/previews/adapter/WhatsNewPostPreviewAdapterItem;Lcom/lorremex/trading/modules/navigation/SharedElement;)V",
		0,
	),
	(WhatsNewPostPreviewAdapterItem, SharedElement) -> Unit {

	override fun invoke(
		p1: WhatsNewPostPreviewAdapterItem,
		p2: SharedElement,
	) =
		onPostPreviewClick(p1, p2)

	/**
	 * The receiver is typed only as Any, so a wrong receiver shows up here as ClassCastException
	 * on the first click.
	 */
	fun onPostPreviewClick(
		p1: WhatsNewPostPreviewAdapterItem,
		p2: SharedElement,
	) =
		(this.receiver as WhatsNewPostPreviewsPresenter)
			.onPostPreviewClick(p1, p2)
}
