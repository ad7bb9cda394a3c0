/*
 * Shows a blocked-cashier message as soon as the view is created, built with no email, then loads
 * the default contacts in a loading job and shows the message again, built from the contact email.
 * Failures in that job go to Diagnostics.report, and a result that arrives after the view is gone
 * is dropped.
 */
package com.lorremex.trading.modules.brironia.blocked

import cashier.blocking.BlockedMessageProvider
import com.lorremex.trading.presentation.AsyncPresenter
import app.contacts2.ContactsRepository as ContactsLoader
import app.stories.scope.ScreenScope
import diagnostics.Diagnostics

class CashierBlockedPresenter(
    coroutineScopeFactory: ScreenScope,
    private val contactsLoader: ContactsLoader,
    private val cashierBlockedMapper: BlockedMessageProvider
) : AsyncPresenter<CashierBlockedFragment>(coroutineScopeFactory) {
    private val exceptionHandler = createLoadingExceptionHandler { throwable ->
        Diagnostics.report(throwable)
    }

    private fun loadContactEmail() {
        launchLoadingJob(exceptionHandler) {
            val contacts = contactsLoader.getDefaultContacts()
            (view ?: return@launchLoadingJob).showMessage(cashierBlockedMapper.buildBlockedMessage(contacts.email))
        }
    }

    override fun onViewCreated(view: CashierBlockedFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        // Shown first so a message is visible at once; the loaded one replaces it only if loading
        // succeeds.
        view.showMessage(cashierBlockedMapper.buildBlockedMessage(null))
        loadContactEmail()
    }
}
