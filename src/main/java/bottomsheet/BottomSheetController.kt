package bottomsheet

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import app.sheet.SheetController

/** Opens a screen in the app's bottom sheet. */
class BottomSheetController(private val sheetController: SheetController) {
    fun show(screen: FragmentScreen) = sheetController.showScreen(screen)
}
