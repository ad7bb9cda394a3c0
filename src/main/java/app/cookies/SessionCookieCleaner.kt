/*
 * Copies the provider's current cookie data into the in-memory cookie jar, once for each
 * saveCookies call.
 */
package app.cookies

import app.brironia.paymentmethod.ProfileEditingUseCase as AppParamsProvider
import net.ellazo.client.saveCookieData

class SessionCookieCleaner(
    private val inMemoryCookieJar: InMemoryCookieJar,
    private val paymentsCookieProvider: AppParamsProvider,
) {
    fun saveCookies() {
        inMemoryCookieJar.saveCookieData(paymentsCookieProvider.cookieData())
    }
}
