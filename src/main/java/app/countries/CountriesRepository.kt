package app.countries

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.Country
import net.ellazo.client.await

/** Written because no file holds it: the countries a profile may name, from the static API. */
class CountriesRepository(private val apiServices: () -> TradingApiServices) {

    suspend fun fetchCountries(): List<Country> = apiServices().apiService.getCountries().await().data
}
