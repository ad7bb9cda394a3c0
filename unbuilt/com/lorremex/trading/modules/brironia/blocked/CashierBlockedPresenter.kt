package com.lorremex.trading.modules.brironia.blocked

import cashierblocked.CashierBlockedMapper
import com.lorremex.trading.presentation.AsyncPresenter
import contactinfo.ContactsLoader
import coroutinescope.CoroutineScopeFactory
import Diagnostics.Reporter

class CashierBlockedPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val contactsLoader: ContactsLoader,
    private val cashierBlockedMapper: CashierBlockedMapper
) : AsyncPresenter<CashierBlockedFragment>(coroutineScopeFactory) {
    /**
     * A failed contacts load is reported and leaves the first message in place.
     */
    private val exceptionHandler = createLoadingExceptionHandler { throwable ->
        Reporter.report(throwable)
    }

    private fun loadContactEmail() {
        launch(exceptionHandler) {
            // If the view detaches before loading finishes, the result is dropped.
            val contacts = contactsLoader.getDefaultContacts()
            (view ?: return@launch).showMessage(cashierBlockedMapper.buildBlockedMessage(contacts.email))
        }
    }

    override fun onViewAttached(view: CashierBlockedFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        // Shows the message without an email first, so the screen is filled while contacts are
        // still loading.
        view.showMessage(cashierBlockedMapper.buildBlockedMessage(null))
        loadContactEmail()
    }
}
