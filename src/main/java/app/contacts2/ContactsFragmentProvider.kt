/*
 * Supplies the contacts screen to the navigation layer as a fragment, registered under a fixed
 * string tag.
 */
package app.contacts2

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.dashboard.contacts.ContactsFragment

class ContactsFragmentProvider : FragmentScreen() {
    override val tag: String get() = "contacts_fragment"

    override fun createFragment(): ContactsFragment = ContactsFragment()
}
