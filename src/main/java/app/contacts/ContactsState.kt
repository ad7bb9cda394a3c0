/*
 * Holds the server contacts payload that ContactsUiMapper turns into rows.
 */
package app.contacts

import com.lorremex.trading.data.rest.api.response.Contacts

data class ContactsState(
    val contacts: Contacts
)
