package com.lorremex.trading.modules.navigation.sheet

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import app.sheet.BottomSheetHost

class BottomSheetNavigator(
    private val host: BottomSheetHost
) {
    // Opens a new sheet unless one is already shown and the screen should replace its content.
    fun show(screen: FragmentScreen, isOverTop: Boolean) {
        // isOverTop always opens a new sheet above any current one; without it, an open sheet
        // swaps its screen in place.
        val bottomSheet = host.navigationBottomSheet

        if (bottomSheet == null || isOverTop) {
            NavigationHolderBottomSheet.newInstance(screen).show(
                host.fragmentManager,
                screen.tag
            )
        } else bottomSheet.showScreen(screen)
    }

    fun dismissSheet() {
        host.navigationBottomSheet?.dismiss()
    }
}
