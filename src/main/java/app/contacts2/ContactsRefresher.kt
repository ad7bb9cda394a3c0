/*
 * Picks the contacts source for each refresh from the reviewer-mode flag and mirrors the
 * repository's state flow and current value, adding no state of its own. Factory builds instances
 * from providers, so dependencies are fetched only when invoke runs.
 */
package app.contacts2

import com.lorremex.trading.data.rest.api.response.Contacts
import kotlin.jvm.JvmStatic
import reviewer.ReviewerModeDomain
import app.core.functional.Provider

class ContactsRefresher constructor(
  private val contactsRepository: ContactsRepository2,
  private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {
  val contacts: kotlinx.coroutines.flow.StateFlow<Contacts?> =
      contactsRepository.contactsFlow

  val currentContacts: Contacts?
    get() = contactsRepository.contacts

  public suspend fun refresh() {
    // The flag is read on every call, so a change between calls switches the source on the next
    // refresh.
    if (reviewerModeAvailabilityUseCase.isReviewer) {
      contactsRepository.loadDefaultContacts()
    } else {
      contactsRepository.refresh()
    }
  }

  /**
   * Stores providers rather than instances; because the constructor is private, callers obtain a
   * Factory through the companion's provider-taking create.
   */
  public class Factory : Provider<ContactsRefresher> {
    private val repositoryProvider: Provider<ContactsRepository2>

    private val availabilityProvider: Provider<ReviewerModeDomain>

    private constructor(repositoryProvider: Provider<ContactsRepository2>,
        availabilityProvider: Provider<ReviewerModeDomain>) {
      this.repositoryProvider = repositoryProvider
      this.availabilityProvider = availabilityProvider
    }

    /**
     * Each invoke calls both providers and builds a new ContactsRefresher; whether dependencies
     * are shared is up to those providers.
     */
    override fun invoke(): ContactsRefresher = create(repositoryProvider(), availabilityProvider())

    public companion object {
      @JvmStatic
      public fun create(contactsRepository: ContactsRepository2,
          reviewerModeAvailabilityUseCase: ReviewerModeDomain): ContactsRefresher =
          ContactsRefresher(contactsRepository, reviewerModeAvailabilityUseCase)

      @JvmStatic
      public fun create(contactsRepository: Provider<ContactsRepository2>,
          reviewerModeAvailabilityUseCase: Provider<ReviewerModeDomain>):
          Provider<ContactsRefresher> =
          Factory(contactsRepository, reviewerModeAvailabilityUseCase)
    }
  }
}
