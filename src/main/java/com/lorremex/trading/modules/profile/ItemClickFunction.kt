/*
 * Forwards each menu item click to the profile fragment's onItemClick handler.
 */
package com.lorremex.trading.modules.profile

import menu.MenuListItem

private class ItemClickFunction(val f: ProfileFragment) : Function1<MenuListItem, Unit> {
    override fun invoke(p0: MenuListItem) = f.onItemClick(p0)
}
