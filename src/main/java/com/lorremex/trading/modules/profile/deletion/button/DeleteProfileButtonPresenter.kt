/*
 * Lets a delete-profile click go ahead only when the navigator reports no hasPelsaTia.
 */
package com.lorremex.trading.modules.profile.deletion.button

import obvabex.PelsaTiaNavigator

import com.lorremex.trading.R
import com.lorremex.trading.presentation.Presenter

class DeleteProfileButtonPresenter(
    private val deleteProfileButtonUseCase: PelsaTiaNavigator
) : Presenter<DeleteProfileButtonView>() {

    fun onDeleteClick() {
        // The error shows only if a view is attached, and otherwise the click does nothing.
        if (deleteProfileButtonUseCase.hasPelsaTia) {
            getViewOrNull()?.showError(R.string.delete_error)
        } else {
            deleteProfileButtonUseCase.navigate()
        }
    }

}
