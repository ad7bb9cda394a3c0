package state

import menu.listitem.MenuEntry

/** The entries of the dashboard's more list, handed back by their rows. */
interface DashboardMoreAction : MenuEntry {
    data object ShowBonuses : DashboardMoreAction

    data object OpenCalendar : DashboardMoreAction

    data object OpenTopTraders : DashboardMoreAction
}
