/*
 * When the view is dropped while detached, the presenter unlocks its form before the base
 * presenter handles the drop.
 */
package com.lorremex.trading.presentation

import app.stories.scope.ScreenScope

abstract class FormSnackbarPresenter<Self : FormSnackbarPresenter<Self, F>, F : FormSnackbarFragment<F, Self>>(coroutineScopeFactory: ScreenScope) :
    AsyncPresenter<F>(coroutineScopeFactory) {
    override fun onDropView() {
        if (isViewDetached()) {
            view?.unlockForm()
        }

        super.onDropView()
    }
}
