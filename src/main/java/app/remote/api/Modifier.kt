/*
 * Declares three Retrofit GET calls that return locale, country and config responses.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.ConfigResponse
import com.lorremex.trading.data.rest.api.response.CountriesResponse
import com.lorremex.trading.data.rest.api.response.LocalesResponse
import retrofit2.http.GET
import retrofit2.Call

interface Modifier {
    @GET("locales")
    fun getLocales(): Call<LocalesResponse>

    @GET("countries")
    fun getCountries(): Call<CountriesResponse>

    /**
     * The leading slash makes this path resolve from the host root rather than from the base URL's
     * path.
     */
    @GET("/platform/v3/config")
    fun getConfig(): Call<ConfigResponse>
}
