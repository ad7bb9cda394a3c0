/*
 * Keeps the latest contacts in a MutableStateFlow that starts at null and exposes it read-only as
 * contactsFlow. Each load method replaces the whole value with what ContactsRepository returns,
 * and the private setter means only these methods change it. Factory defers building until invoke.
 */
package app.contacts2

import kotlinx.coroutines.flow.MutableStateFlow
import com.lorremex.trading.data.rest.api.response.Contacts
import app.flow2.observable
import kotlin.jvm.JvmStatic
import app.core.functional.Provider

class ContactsRepository2 constructor(private val contactsLoader: ContactsRepository) {
  private val mutableContacts: MutableStateFlow<Contacts?> = MutableStateFlow(null)

  val contactsFlow: kotlinx.coroutines.flow.StateFlow<Contacts?> = mutableContacts

  // Reads and writes go through the value held by mutableContacts.
  var contacts: Contacts? by observable(mutableContacts)
    private set

  /**
   * Does not suspend; until either loader has run, contacts and contactsFlow stay null.
   */
  fun loadDefaultContacts() {
    contacts = contactsLoader.getDefaultContacts()
  }

  /**
   * If getContacts throws, the assignment never happens and the previous value, possibly null,
   * remains.
   */
  public suspend fun refresh() {
    contacts = contactsLoader.getContacts()
  }

  public class Factory : Provider<ContactsRepository2> {
    private val loaderProvider: Provider<ContactsRepository>

    private constructor(loaderProvider: Provider<ContactsRepository>) {
      this.loaderProvider = loaderProvider
    }

    /**
     * Each invoke builds a fresh ContactsRepository2 with its own null-initialised flow.
     */
    override fun invoke(): ContactsRepository2 = create(loaderProvider())

    public companion object {
      @JvmStatic
      public fun create(contactsLoader: ContactsRepository): ContactsRepository2 =
          ContactsRepository2(contactsLoader)

      @JvmStatic
      public fun create(contactsLoader: Provider<ContactsRepository>):
          Provider<ContactsRepository2> = Factory(contactsLoader)
    }
  }
}
