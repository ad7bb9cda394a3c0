/*
 * Adapts a ContactsFragment into a one-argument function that forwards each MenuListItem to its
 * clickByContact, so the fragment's handler can be passed wherever a Function1 is expected.
 */
package com.lorremex.trading.modules.contacts

import kotlin.jvm.internal.FunctionReferenceImpl
import menu.MenuListItem

internal class ClickByContactFunction(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    ContactsFragment::class.java,
    "clickByContact",
    "clickByContact(Lcom/lorremex/trading/modules/menu/item/MenuListItem;)V",
    0
), Function1<MenuListItem, kotlin.Unit> {
    override fun invoke(p1: MenuListItem) {
        (receiver as ContactsFragment).clickByContact(p1)
    }
}
