package com.lorremex.trading.presentation

import contracts.CoroutineScopeFactory

abstract class FormSnackbarPresenter<Self : FormSnackbarPresenter<Self, F>, F : FormSnackbarFragment<F, Self>>(coroutineScopeFactory: CoroutineScopeFactory) :
    AsyncPresenter<F>(coroutineScopeFactory) {
    /**
     * The form is unlocked before the base cancellation handling runs.
     */
    override fun onCancelled() {
        if (isViewDetached) {
            getOrThrow().unlockForm()
        }

        super.onCancelled()
    }
}
