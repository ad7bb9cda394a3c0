/*
 * Presenter for NavigationHolderFragment that adds no members of its own.
 */
package com.lorremex.trading.modules.navigation.tab

import com.lorremex.trading.presentation.Presenter

class NavigationHolderPresenter : Presenter<NavigationHolderFragment>()
