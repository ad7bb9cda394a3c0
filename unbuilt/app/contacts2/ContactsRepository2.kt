package app.contacts2

import MQ1ez8PBViXL2nO9Y7shl.Rmk52xqCriywFU99Pn
import MQ1ez8PBViXL2nO9Y7shl.zB06gahsc2MUSR
import com.lorremex.trading.data.rest.api.response.Contacts
import delegates.observableState
import kotlin.jvm.JvmStatic
import app.core.functional.Provider as vY4HVs95qt

class ContactsRepository2 constructor(private val contactsLoader: ContactsRepository) {
  /**
   * Holds null until loadDefaultContacts or refresh assigns a value.
   */
  private val mutableContacts: Rmk52xqCriywFU99Pn<Contacts?> = zB06gahsc2MUSR(null)

  /**
   * Same instance as mutableContacts, so every assignment to contacts reaches collectors of this
   * flow.
   */
  val contactsFlow: MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<Contacts?> = mutableContacts

  // Reads and writes go through the value held by mutableContacts.
  var contacts: Contacts? by observableState(mutableContacts)
    private set

  fun loadDefaultContacts() {
    contacts = contactsLoader.getDefaultContacts()
  }

  /**
   * If contactsLoader.refresh() throws, the assignment is skipped and contacts keeps its previous
   * value.
   */
  public suspend fun refresh() {
    contacts = contactsLoader.refresh()
  }

  public class Factory : iOXoiJue5D2A.g5E0V083wXFXqSx18Mpt<ContactsRepository2> {
    private val loaderProvider: vY4HVs95qt<ContactsRepository>

    private constructor(loaderProvider: vY4HVs95qt<ContactsRepository>) {
      this.loaderProvider = loaderProvider
    }

    /**
     * Each call builds a new repository around whatever loaderProvider() returns.
     */
    override fun invoke(): ContactsRepository2 = create(loaderProvider())

    public companion object {
      @JvmStatic
      public fun create(contactsLoader: ContactsRepository): ContactsRepository2 =
          ContactsRepository2(contactsLoader)

      @JvmStatic
      public fun create(contactsLoader: vY4HVs95qt<ContactsRepository>):
          iOXoiJue5D2A.g5E0V083wXFXqSx18Mpt<ContactsRepository2> = Factory(contactsLoader)
    }
  }
}
