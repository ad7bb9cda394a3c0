/*
 * Fetches the contact list from the v2 endpoint as one Retrofit call.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.ContactsResponse
import retrofit2.Call
import retrofit2.http.GET

internal interface ContactsApi {

  @GET("v2/contacts")
  fun getContacts(): Call<ContactsResponse>
}
