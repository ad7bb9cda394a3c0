/*
 * Switches to the account tab, first closing any open sheet.
 */
package app.navigation2

import app.balance.AccountTabDestination
import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.sheet.SheetController

class AccountMenuRouter(
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
) {
    fun showAccountMenu() {
        // Dismissing first keeps the account screen from being left under an open sheet; with no
        // manipulator set, this does nothing.
        sheetController.dismiss()
        tabNavigationController.showScreen(AccountTabDestination(), TabType.ACCOUNT)
    }
}
