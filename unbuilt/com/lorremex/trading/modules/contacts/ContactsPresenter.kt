/*
 * Drives a contacts screen: when a view attaches, it shows the repository's cached contacts, or
 * shows loading and fetches them in a coroutine before passing the list to the view. A click on a
 * contact becomes a dial or send-to intent after an analytics event is logged. Because every view
 * call goes through a nullable reference, calls made while no view is attached do nothing.
 */
package com.lorremex.trading.modules.contacts

import contacts.ContactMenuItem
import contacts.ContactsRepository
import contacts.ContactsView
import errors.RecoverableException
import errors.ServerException
import dispatchers.DispatchersProvider
import reporting.ErrorReporter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import analytics.AppAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.CoroutineScope
import menu.MenuItemType
import menu.MenuListItem

class ContactsPresenter(
    dispatchersProvider: DispatchersProvider,
    coroutineScope: CoroutineScope,
    private val appAnalytics: AppAnalytics,
    private val contactsRepository: ContactsRepository,
) : AsyncPresenter<ContactsView>(
    dispatchersProvider = dispatchersProvider,
    coroutineScope = coroutineScope
) {

    // Only the two known load failures are handled here; anything else is rethrown.
    private val exceptionHandler = createExceptionHandler {
        // Both handled cases hide the loading indicator and report a wrapped error, leaving the
        // view without contacts; reloadContacts starts a new attempt.
        when (it) {
            is RecoverableException, is ServerException -> {
                view?.hideLoading()
                ErrorReporter.report(LoadContactsException(it))
            }
            else -> {
                throw it
            }
        }
    }

    private fun loadContacts() {
        // A cache hit skips both the loading indicator and the coroutine.
        if (contactsRepository.hasCachedContacts()) {
            showContacts(contactsRepository.cachedContacts())
        } else {
            launchLoadContacts()
        }
    }

    private fun launchLoadContacts() {
        view?.showLoading()
        launch(exceptionHandler) {
            val contacts = contactsRepository.fetchContacts()

            showContacts(contacts)
        }
    }

    fun onContactClicked(menuListItem: MenuListItem) {
        // Throws ClassCastException if the item is not a ContactMenuItem.
        val contactItem = menuListItem as ContactMenuItem
        // The item type picks the URI scheme and action: a phone item becomes a tel: URI for
        // ACTION_DIAL, an email item a mailto: URI for ACTION_SENDTO, and any other type throws
        // IllegalStateException.
        val intent = when (contactItem.itemType()) {
            MenuItemType.CONTACT_PHONE_ITEM_TYPE -> {
                appAnalytics.logEvent("phone")
                Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contactItem.contactValue(), null))
            }
            MenuItemType.CONTACT_EMAIL_ITEM_TYPE -> {
                appAnalytics.logEvent("email")
                Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contactItem.contactValue(), null))
            }
            else -> error("Not support contact type")
        }

        view?.openIntent(intent)
    }

    override fun onViewAttached(view: ContactsView) {
        super.onViewAttached(view)

        loadContacts()
    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)

        // Null state means a fresh open rather than a recreation, so restoring from saved state
        // does not count the screen again.
        if (savedState == null) {
            appAnalytics.trackScreenOpened()
        }
    }

    private fun showContacts(contacts: List<ContactMenuItem>) {
        view?.displayContacts(contacts)
    }

    /**
     * Always fetches, bypassing the cache check in loadContacts.
     */
    fun reloadContacts() {
        launchLoadContacts()
    }

    private class LoadContactsException(t: Throwable) : Throwable("Load contacts failure.", t) {
        companion object
    }

    companion object
}
