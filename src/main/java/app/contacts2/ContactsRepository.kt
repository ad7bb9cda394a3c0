/*
 * Loads contact details from the static-pages API and builds an offline fallback from a string
 * resource.
 */
package app.contacts2

import android.content.Context
import app.cookies.TradingApiServices
import com.lorremex.trading.data.rest.api.response.Contacts
import javax.inject.Inject
import net.ellazo.client.await
import com.lorremex.trading.R

class ContactsRepository @Inject constructor(
    private val context: Context,
    private val apiServiceProvider: TradingApiServices
) {

    // Contacts with no channels and no social links
    fun getDefaultContacts() = Contacts(
        context.getString(R.string.contacts_default),
        emptyList(),
        emptyList()
    )

    /**
     * Suspends until the API call completes and returns only its data payload; any failure from
     * await propagates to the caller.
     */
    suspend fun getContacts(): Contacts {
        val response = apiServiceProvider.staticPagesApiService.getContacts()
        return response.await().data
    }
}
