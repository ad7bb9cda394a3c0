/*
 * Marker objects identifying which menu entry a dashboard menu item represents.
 */
package app.dashboard

import menu.listitem.MenuEntry

interface PromoStatus : MenuEntry {
    data object Tournaments : PromoStatus

    data object InviteFriends : PromoStatus

    data object FendaDex : PromoStatus
}
